package cn.misatix.data.http.core.event.auth;

/**
 * Posted on RxBus when the stored user has changed.
 */
public class UpdataUserInfoEvent {
}

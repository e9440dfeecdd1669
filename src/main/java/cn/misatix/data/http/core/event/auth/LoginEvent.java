package cn.misatix.data.http.core.event.auth;

/**
 * Posted on RxBus when the user has logged in.
 */
public class LoginEvent {
}

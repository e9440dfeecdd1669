package cn.misatix.data.http.core.event;

/**
 * Posted on RxBus after the update check has stored the update status.
 */
public class AppHaveNewVersionEvent {
}

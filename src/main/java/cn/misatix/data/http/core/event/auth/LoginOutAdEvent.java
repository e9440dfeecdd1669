package cn.misatix.data.http.core.event.auth;

/**
 * Posted on RxBus when the My page shows the logged-out state: the tabs load their ads again.
 */
public class LoginOutAdEvent {
}

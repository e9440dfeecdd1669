package cn.misatix.data.http.core.event.other;

/**
 * Posted when the privacy consent is given on the browse-only screen: the app then starts as a
 * consented launch.
 */
public class InitAppEvent {
}

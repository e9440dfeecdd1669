package cn.belvotor.photo.scanner.pro;

/**
 * Event without payload, posted through {@link RxBus}.
 */
public class EmptyEvent {
}

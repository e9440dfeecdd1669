/*
 * Process-wide event bus: post pushes any object into one serialized PublishProcessor, and
 * toObservable returns that stream filtered to one class, subclasses included.
 */
package cn.belvotor.photo.scanner.pro;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    public final FlowableProcessor<Object> eventBus;

    public RxBus() {
        eventBus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return Holder.getInstance();
    }

    public void post(Object object) {
        //只要有事件发送出去，我们有observer订阅肯定会收到
        eventBus.onNext(object);
    }

    /**
     * Only events posted after subscribing arrive; earlier posts are not replayed.
     */
    public <T> Flowable<T> toObservable(Class<T> tClass) {
        return eventBus.ofType(tClass);
    }


    /**
     * 单例模式容器
     */
    public static class Holder {
        public static final RxBus instance = new RxBus();

        public static RxBus getInstance() {
            return instance;
        }
    }
}

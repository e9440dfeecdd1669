/*
 * When run, calls finish on the OO0O0OO field of the j object given at construction; the task
 * holds no other state.
 */
package cn.belvotor.photo.scanner.pro;

import com.alipay.sdk.widget.j;

/**
 * 具体实现结束任务的类
 */
public class FinishRunnable implements Runnable {

    /**
     * 持有要结束的页面的对象
     */
    public final j owner;


    /**
     * 构造方法
     *
     * @param owner 持有要结束的页面的j对象
     */
    public FinishRunnable(j owner) {
        this.owner = owner;
    }

    /**
     * 执行结束任务
     */
    @Override
    public void run() {
        this.owner.OO0O0OO.finish();
    }
}

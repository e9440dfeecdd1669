/*
 * Handles the cancel button of the SSL error prompt. It calls cancel on the prompt's handler,
 * passes false to j.O00000Oo with the owner, stores the cancel result in ResultHolder and finishes
 * the owner's OO0O0OO, in that order.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.DialogInterface;

import com.alipay.sdk.widget.j;

/**
 * 取消点击事件监听类
 */
public class SslCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * 提示框的实现类
     */
    public final SslErrorPrompt prompt;

    /**
     * 构造方法
     *
     * @param prompt 提示框的实现类
     */
    public SslCancelClickListener(SslErrorPrompt prompt) {
        this.prompt = prompt;
    }

    /**
     * 取消继续执行操作
     *
     * @param dialog dialog实现类
     * @param which  标识符
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.prompt.handler.cancel();
        j.O00000Oo(this.prompt.owner, false);
        ResultHolder.setResult(ResultHolder.cancelResult());
        this.prompt.owner.OO0O0OO.finish();
    }
}

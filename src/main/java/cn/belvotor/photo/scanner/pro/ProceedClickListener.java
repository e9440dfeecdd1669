package cn.belvotor.photo.scanner.pro;

import android.content.DialogInterface;

import com.alipay.sdk.widget.j;

/**
 * 确定点击事件监听类
 */
public class ProceedClickListener implements DialogInterface.OnClickListener {

    /**
     * 提示框的实现类
     */
    public final SslErrorPrompt prompt;


    /**
     * 构造方法
     *
     * @param prompt 提示框的实现类
     */
    public ProceedClickListener(SslErrorPrompt prompt) {
        this.prompt = prompt;
    }

    /**
     * 确定执行下一步操作
     *
     * @param dialog dialog实现类
     * @param which  标识符
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Passes true through j.O00000Oo for the owner before proceeding; the cancel listener
        // passes false.
        j.O00000Oo(this.prompt.owner, true);

        // 执行下一步
        this.prompt.handler.proceed();

        // The dialog is dismissed only after proceed(), and the page is not finished here.
        dialog.dismiss();
    }
}

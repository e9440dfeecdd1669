/*
 * A dialog that offers a goods name, a struck-through old price and the new price with the
 * currency symbol. A pay button reports its type (1 or 2) to the listener. The close icon
 * dismisses the dialog and reports a cancel.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * Offers the first plan at its promotion price when the user leaves the plans screen; the user
 * picks how to pay (1 WeChat, 2 Alipay) or closes it.
 */
public class PromotionDialog extends Dialog {
    private OnComboSelectListener listener;

    public PromotionDialog(Context context, Activity activity, String price, String truePrice, String goodsName) {
        super(context);
        setContentView(R.layout.dialog_promotion);
        // Back presses and outside taps do nothing, so the close icon is the only built-in way
        // out.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goodsName);
        TextView oldPrice = findViewById(R.id.tv_old_price);
        // The old price is shown as passed in, without the currency symbol that the new price
        // gets.
        oldPrice.setText(price);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findViewById(R.id.tv_price)).setText(PriceUtil.currencySymbol() + truePrice);
        findViewById(R.id.tv_pay_wechat).setOnClickListener(v -> select(1));
        findViewById(R.id.tv_pay_alipay).setOnClickListener(v -> select(2));
        // The dialog is dismissed before cancel is called, so the listener runs with it already
        // closed.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    /**
     * Picking a payment leaves the dialog open, and nothing is reported when no listener is set.
     */
    private void select(int payType) {
        if (listener != null) {
            listener.onComboSelected(payType);
        }
    }

    public void setOnDialogClickListener(OnComboSelectListener listener) {
        this.listener = listener;
    }

    public interface OnComboSelectListener {
        void onComboSelected(int comboType);

        void cancel();
    }
}

/*
 * Binds each MyItemDataBean to one row of item_my_data: title, subtitle, icon and a click listener
 * on the row container, with an optional text color.
 */
package cn.belvotor.photo.scanner.pro.ui.my.adapter;

import androidx.annotation.NonNull;

import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.data.http.core.bean.my.MyItemDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyItemAdapter extends BaseQuickAdapter<MyItemDataBean, BaseViewHolder> {

    public MyItemAdapter() {
        super(R.layout.item_my_data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyItemDataBean item) {
        helper.setText(R.id.tv_title, item.getText());
        helper.setText(R.id.tv_sub, item.getText_sub());
        helper.setImageResource(R.id.iv_icon, item.getImgres());
        // A null listener clears the one a recycled row view had.
        helper.getView(R.id.ll_item).setOnClickListener(item.getOnClickListener());
        // A value of -1 means no color was chosen, so both text views keep the color they already
        // have; any other value is applied to title and subtitle alike.
        if (item.getTextColor() != -1) {
            helper.setTextColor(R.id.tv_title, item.getTextColor());
            helper.setTextColor(R.id.tv_sub, item.getTextColor());
        }
    }
}

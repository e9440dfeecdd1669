/*
 * Lists usage-count entries in the fixed item_my_number_of_use layout, one row per entry with its
 * title and its count.
 */
package cn.belvotor.photo.scanner.pro.ui.my.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.belvotor.photo.scanner.pro.R;
import cn.misatix.data.http.core.bean.my.NumberOfUseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NumberOfUseAdapter extends BaseQuickAdapter<NumberOfUseBean, BaseViewHolder> {



    public NumberOfUseAdapter(@Nullable List<NumberOfUseBean> data) {
        super(R.layout.item_my_number_of_use,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NumberOfUseBean item) {
        helper.setText(R.id.tv_name,item.getTilte());
        // The count gets the 次 suffix, so a count of 5 is shown as 5次.
        helper.setText(R.id.tv_num,item.getNum()+"次");

    }



}

/*
 * Binds each membership privilege entry into its grid cell. The title goes into the name text, the
 * icon URL is loaded through PictureLoader with circular crop options, and a small tag label
 * appears only when the item carries mark text.
 */
package cn.belvotor.photo.scanner.pro.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.belvotor.photo.scanner.pro.ImageOptionsFactory;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.PictureLoader;
import cn.belvotor.photo.scanner.pro.ui.my.viewholder.ComboDesViewHolder;
import cn.misatix.data.http.core.bean.my.GoodListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * description :套餐特权
 */
public class ComboDesAdapter extends BaseQuickAdapter<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean, ComboDesViewHolder> {


    public ComboDesAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboDesViewHolder helper, GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean item) {


        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getTitle());
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The image request is started on every bind, so a recycled cell shows the icon of the
        // item it now holds.
        PictureLoader.with(getContext()).load(item.getIcon_url()).apply(ImageOptionsFactory.circleOptions()).into(iv_icon);

        TextView tv_exclusive = helper.getView(R.id.tv_exclusive);
        // Both branches set visibility because holders are reused: without the GONE branch a cell
        // could keep the tag from an earlier item.
        if (!TextUtils.isEmpty(item.getText_mark())){
            tv_exclusive.setVisibility(View.VISIBLE);
            tv_exclusive.setText(item.getText_mark());
        }else {
            tv_exclusive.setVisibility(View.GONE);
        }


    }


}

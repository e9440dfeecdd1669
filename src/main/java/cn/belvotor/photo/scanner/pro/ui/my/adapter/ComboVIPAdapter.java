/*
 * Binds each purchasable price option into a grid cell: name, true price, a secondary price line,
 * an optional marketing badge and a selected frame. The selection is read from item.isSelec(),
 * which the owning screen sets, so the adapter itself keeps no selection state.
 */
package cn.belvotor.photo.scanner.pro.ui.my.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.my.viewholder.ComboVIPViewHolder;
import cn.misatix.data.http.core.bean.my.GoodListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ComboVIPAdapter extends BaseQuickAdapter<GoodListBean.GoodsPriceArrayBean, ComboVIPViewHolder> {



    public ComboVIPAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsPriceArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboVIPViewHolder helper, GoodListBean.GoodsPriceArrayBean item) {
        // A null item leaves the holder as it was.
        if(item == null){
            return;
        }

        String itemLog = "item:";
        itemLog +=item.getGoods_name();



        helper.setText(R.id.tv_combo, item.getGoods_name());

        helper.setText(R.id.tv_price, item.getGoods_true_price());

        //原价
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        // Price detail text takes priority and is drawn plain in orange, with setFlags(0) clearing
        // any strike-through left on a reused view. Without it the original price is struck
        // through in gray, and with neither the line is emptied.
        if(!TextUtils.isEmpty(item.getGoods_price_detail())){
            tv_old_price.setText(item.getGoods_price_detail());

            tv_old_price.getPaint().setFlags(0);
            tv_old_price.setTextColor(getContext().getResources().getColor(R.color.text_gray_FE6402));
        }else if(!TextUtils.isEmpty(item.getGoods_price())){

            tv_old_price.setText(item.getGoods_price());

            // setFlags replaces every paint flag at once, which is why anti-aliasing is switched
            // back on in the next step.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_old_price.getPaint().setAntiAlias(true);
            tv_old_price.setTextColor(getContext().getResources().getColor(R.color.text_gray_666666));
        }else {
            tv_old_price.setText("");
        }


        //推荐
        LinearLayout ll_container_hot = helper.getView(R.id.ll_container_hot);
        TextView tv_hot_title = helper.getView(R.id.tv_hot_title);
        // The badge container is hidden when the label is empty and shown with the label text
        // otherwise.
        if(TextUtils.isEmpty(item.getGoods_marketing_label())){
            ll_container_hot.setVisibility(View.GONE);
        }else {
            ll_container_hot.setVisibility(View.VISIBLE);
            tv_hot_title.setText(item.getGoods_marketing_label());
        }

        //选择标识
        ImageView iv_selec = helper.getView(R.id.iv_selec);
        LinearLayout ll_container = helper.getView(R.id.ll_container);
        // The selected option gets the selected background and check mark, and every other option
        // gets the normal background with the mark gone.
        if(item.isSelec()){
            ll_container.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_comb_s));
            iv_selec.setVisibility(View.VISIBLE);
        }else {
            ll_container.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_comb_n));
            iv_selec.setVisibility(View.GONE);
        }


    }


}

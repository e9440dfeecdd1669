/*
 * Binds a list of purchase records to list rows. getCount reports the list size, and getView
 * inflates a fresh row for each position and fills in its date, purchase text and avatar. The list
 * is stored as given, not copied, so the count follows the caller's list.
 */
package cn.belvotor.photo.scanner.pro;

import cn.belvotor.photo.scanner.pro.app.App;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.misatix.data.http.core.bean.other.PurchaseHistoryBean;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 用户购买记录
 */
public class PurchaseHistoryAdapter extends BaseListAdapter {

    public List<PurchaseHistoryBean> records;

    public PurchaseHistoryAdapter(List<PurchaseHistoryBean> list) {
        this.records = list;
    }

    @Override
    public View getView(int position, Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_history, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.dateText.setText(records.get(position).getDate_text());
        viewHolder.contentText.setText(records.get(position).getPurchase_text());
        // The avatar is requested only for a non-empty URL; otherwise no load starts and the
        // freshly inflated image view keeps its layout image. PictureLoader is given
        // def_marquee_header as its default image.
        if (!TextUtils.isEmpty(records.get(position).getAvator())) {
            ((ImageRequest) PictureLoader.with(App.getContext())
                    .url(records.get(position).getAvator())
                    .defaultImage(R.mipmap.def_marquee_header)).into(viewHolder.avatarView);
        }
        return view;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    public class ViewHolder {
        public TextView dateText, contentText;
        public QMUIRadiusImageView avatarView;
        public ViewHolder(View itemView) {
            dateText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
            avatarView = itemView.findViewById(R.id.iv_heard);
        }
    }
}

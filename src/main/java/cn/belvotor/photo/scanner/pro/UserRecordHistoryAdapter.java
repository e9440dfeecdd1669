/*
 * Binds a list of user operation records to list rows. getCount returns the list size, and getView
 * inflates a new row per position and fills in its date, its operation description and, when
 * present, its avatar. The list is kept as passed in, not copied, so a null list makes getCount
 * throw NullPointerException.
 */
package cn.belvotor.photo.scanner.pro;

import cn.belvotor.photo.scanner.pro.app.App;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.misatix.data.http.core.bean.other.UserOperationRecordBean;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 用户操作记录
 */
public class UserRecordHistoryAdapter extends BaseListAdapter {

    public List<UserOperationRecordBean> records;

    public UserRecordHistoryAdapter(List<UserOperationRecordBean> list) {
        this.records = list;
    }

    @Override
    public View getView(int position, Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_record_history, null);
        UserRecordHistoryAdapter.ViewHolder viewHolder = new UserRecordHistoryAdapter.ViewHolder(view);
        viewHolder.dateText.setText(records.get(position).getDate_text());
        viewHolder.contentText.setText(records.get(position).getOperation_desc());
        // A null or empty avatar URL skips loading, so the freshly inflated image view keeps its
        // layout image. Otherwise PictureLoader loads the URL into the view with
        // def_marquee_header as the default image.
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

    /**
     * Declares a callback that receives a row's view.
     */
    public interface ItemBindCallback {

        void onBind(View itemView);
    }
}

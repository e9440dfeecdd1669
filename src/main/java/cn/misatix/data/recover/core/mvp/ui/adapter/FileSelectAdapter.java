/*
 * Lists FileSelectBean rows with the name, size and modification date read from each bean's File,
 * and keeps each bean's selected flag in step with its box. After every box change it counts the
 * selected beans across the whole list. It then passes the item and that total to a
 * RecoverListView listener.
 */
package cn.misatix.data.recover.core.mvp.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import cn.belvotor.photo.scanner.pro.DateFormatter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RecoverListView;
import cn.belvotor.photo.scanner.pro.SizeFormatter;
import cn.misatix.data.http.core.bean.other.FileSelectBean;

/**
 * The rows of a file recovery list: name, size and date, and a box to choose the file.
 */
public class FileSelectAdapter extends BaseQuickAdapter<FileSelectBean, BaseViewHolder> {
    /**
     * May stay null; box changes then still update the bean but report nothing.
     */
    private RecoverListView selectListener;

    public FileSelectAdapter() {
        super(R.layout.item_file_select, new ArrayList<>());
    }

    public void setOnSelectListener(RecoverListView listener) {
        this.selectListener = listener;
    }

    /**
     * Replaces the whole list; selection flags travel with the beans.
     */
    public void updateData(List<FileSelectBean> files) {
        setList(files);
    }

    /**
     * A row's height in pixels, for scrolling by rows.
     */
    public int getItemHeight() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.file_item_height);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileSelectBean item) {
        holder.setText(R.id.tv_name, item.getFile().getName());
        // The length and last-modified time are read from the file system on every bind.
        holder.setText(R.id.tv_info, SizeFormatter.formatSize(item.getFile().length()) + "  "
                + DateFormatter.format(item.getFile().lastModified()));
        CheckBox check = holder.getView(R.id.ck_select);
        // Cleared before setChecked so that restoring a recycled row's state does not flip the
        // wrong bean.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isSelected());
        check.setOnCheckedChangeListener((button, checked) -> {
            item.setSelected(checked);
            if (selectListener != null) {
                // Recounted over all rows each time. For example, with 2 of 5 rows already chosen,
                // checking a third reports 3.
                int count = 0;
                for (FileSelectBean bean : getData()) {
                    count += bean.isSelected() ? 1 : 0;
                }
                selectListener.onFileSelected(item, count);
            }
        });
    }
}

/*
 * Binds a list of channel name strings to item_channel rows, tracking one selected position and a
 * flag for the last row. The list is held by reference. addItem and removeSelectedItem therefore
 * change the caller's list, then call notifyDataSetChanged to redraw.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    public int selectedPosition;
    public boolean showAddItem;

    public static class ViewHolder {
        public TextView textView;
    }

    public void setShowAddItem(boolean show) {
        this.showAddItem = show;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View itemView = View.inflate(this.context, R.layout.item_channel, null);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewHolder.textView = itemView.findViewById(R.id.tv_content);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // When showAddItem is false, the last row shows empty text instead of its item.
        if (!this.showAddItem && position == getCount() - 1) {
            viewHolder.textView.setText("");
        } else {
            viewHolder.textView.setText(getItem(position));
        }
        // The selected row's text is cleared too, overriding whatever was set just above.
        if (this.selectedPosition == position) {
            viewHolder.textView.setText("");
        }
        return itemView;
    }

    public void addItem(String item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        return this.items.get(position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void removeSelectedItem() {
        // Needs a real selection first. With the initial -1, List.remove(int) throws
        // IndexOutOfBoundsException. Afterwards the selection is reset to -1.
        this.items.remove(this.selectedPosition);
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ChannelAdapter(List<String> list, Context context) {
        // -1 means no row is selected. showAddItem starts true, so every row shows its text.
        this.selectedPosition = -1;
        this.showAddItem = true;
        this.items = list;
        this.context = context;
    }
}

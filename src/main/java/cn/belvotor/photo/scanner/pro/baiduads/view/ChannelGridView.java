package cn.belvotor.photo.scanner.pro.baiduads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ChannelGridView extends GridView {

    public ChannelGridView(Context context) {
        super(context);
    }

    public ChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full content height so it can sit inside a scrolling parent
        int expandSpec =  MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, because the top
        // two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}

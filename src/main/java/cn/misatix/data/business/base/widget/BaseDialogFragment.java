/*
 * Subclasses give a layout id and a setup hook; onCreateView inflates the layout and runs
 * initViews on it before returning it.
 */
package cn.misatix.data.business.base.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that shows getLayoutId() and hands the inflated view to initViews.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery, so the view is not added to
        // container twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    public abstract int getLayoutId();

    /**
     * Runs inside onCreateView, before getView() returns this view, so look up views through the
     * root passed in.
     */
    public abstract void initViews(View view);
}

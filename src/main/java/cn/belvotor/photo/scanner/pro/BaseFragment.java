/*
 * Base for fragments that inflate the layout from getLayoutId, bind views with ButterKnife, call
 * initData and initView once the view is created, and run lazyLoad once per view lifetime on the
 * first resume.
 */
package cn.belvotor.photo.scanner.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;
    public boolean dataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initView, and both run after ButterKnife binding so that bound
        // fields are already set, and once the fragment holds its view (getView()).
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes lazyLoad run again on the first onResume after the view is
        // created anew.
        dataLoaded = false;
        // Unbinder.EMPTY has nothing to unbind, and nulling the field makes a second onDestroyView
        // skip this block.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            lazyLoad();
            // The flag is set only after lazyLoad returns, so if lazyLoad throws the flag stays
            // false and the next onResume tries again.
            dataLoaded = true;
        }
    }

    public void initData() {

    }

    public void initView() {

    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    public abstract void lazyLoad();
}

/*
 * Ties a presenter to the fragment's view lifecycle and answers BaseView calls through the host
 * activity. onCreateView calls inject and then attaches any presenter before the base class builds
 * the layout. onDestroyView detaches the presenter before the base class tears the view down.
 * Toasts and finishing go to getActivity(); loading dialogs go there only when that activity also
 * implements BaseView.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment base with a presenter: inject() sets presenter, which is attached to this view before
 * the layout is bound and detached with the view.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    public P presenter;
    public Activity mActivity;
    public long lastClickTime;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set here and never cleared in this class, whereas the helpers below read getActivity()
        // and check it for null.
        mActivity = activity;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must set presenter in inject; if it stays null, both attach and detach are
        // skipped.
        inject();
        if (presenter != null) {
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    public abstract void inject();

    @Override
    public void lazyLoad() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Calls at 1000 and 1300 ms: the second returns true and leaves lastClickTime at 1000. A
        // call at 1600 ms then returns false, since 600 is not under 500.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    @Override
    public void showToast(String msg) {
        // getActivity() is null once the fragment is detached, and the message is then dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public FragmentActivity getViewContext() {
        return getActivity();
    }

    @Override
    public void finishView() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showDialog() {
        // instanceof is also false for null, so nothing happens when the fragment is detached or
        // the host has no dialog of its own.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showDialog();
        }
    }

    @Override
    public void dismissDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissDialog();
        }
    }
}

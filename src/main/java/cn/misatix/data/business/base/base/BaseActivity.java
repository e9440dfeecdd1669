package cn.misatix.data.business.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.belvotor.photo.scanner.pro.ActivityStackManager;
import cn.belvotor.photo.scanner.pro.BasePresenter;
import cn.belvotor.photo.scanner.pro.BaseView;

/**
 * Activity base of every screen. onCreate runs the window hooks, sets the layout, binds the views,
 * then setStatusBarColor (which may set bound views), initToolbar, inject (which sets presenter),
 * attaches the presenter and runs initEventAndData.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    public T presenter;
    public Activity mActivity;
    public Activity context;
    public BaseActivity<T> baseActivity;
    public View statusBarView;
    public Unbinder unbinder;
    public Dialog loadingDialog;
    private long lastClickTime;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        context = this;
        baseActivity = this;
        ActivityStackManager.getInstance().addActivity(this);
        onPreInit();
        onCreateInit();
        applyWindowStyle();
        initStatusBar();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setStatusBarColor();
        initToolbar();
        inject();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        dismissDialog();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void inject();

    public abstract void initEventAndData();

    public void onPreInit() {
    }

    public void onCreateInit() {
    }

    public void applyWindowStyle() {
    }

    public void initStatusBar() {
    }

    public void setStatusBarColor() {
    }

    public void initToolbar() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The user went to buy VIP at this time; the screen may check on return.
     */
    public boolean vipClicked;
    public long vipClickTime;

    public void setVipClicked(boolean clicked) {
        vipClicked = clicked;
    }

    public void setVipClickTime(long time) {
        vipClickTime = time;
    }

    /**
     * Dark status bar icons for a light screen, light ones otherwise.
     */
    public void setStatusBarDark(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The waiting view while an ad loads (the same as the loading dialog).
     */
    public void showAdLoading() {
        showDialog();
    }

    public void hideAdLoading() {
        dismissDialog();
    }

    public void setLastClick(long time) {
        lastClickTime = time;
    }

    /**
     * Lays the screen under a see-through status bar, or gives the bar back its own colour.
     */
    public void setTranslucentBar(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

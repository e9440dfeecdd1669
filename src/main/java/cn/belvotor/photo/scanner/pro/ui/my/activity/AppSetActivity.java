/*
 * Settings screen with a back arrow, plus logout and account-deletion controls that are shown only
 * while SimplifyUtil.checkLogin is true.
 */
package cn.belvotor.photo.scanner.pro.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.RxPresenter;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.event.auth.UpdataUserInfoEvent;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPUserUitl;

/**
 * 设置: logging out forgets the stored user, and the My page then shows the logged-out state; a
 * logged-in user may also delete the account.
 */
public class AppSetActivity extends BaseActivity<RxPresenter<AppSetActivity>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_set;
    }

    @Override
    public void inject() {
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, getWindow(), R.color.bg_app, R.color.bg_app);
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText("设置");
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        View delete = findViewById(R.id.tv_del_user);
        View logout = findViewById(R.id.btn_logout);
        // Visibility is decided once, at creation. The logout button copies the delete button's
        // visibility, so both appear or both stay hidden.
        delete.setVisibility(SimplifyUtil.checkLogin() ? View.VISIBLE : View.GONE);
        logout.setVisibility(delete.getVisibility());
        delete.setOnClickListener(v -> startActivity(DelUserActivity.class));
        logout.setOnClickListener(v -> {
            // The stored user is cleared before the event is posted, so any subscriber that reads
            // the stored user on UpdataUserInfoEvent already finds it cleared.
            SPUserUitl.clear();
            RxBus.getDefault().post(new UpdataUserInfoEvent());
            finish();
        });
    }
}

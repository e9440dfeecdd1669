/*
 * Shows a fixed list of today's available use counts for photo scanning, repair and colorization,
 * read from SimplifyAccountNumUtil. It also offers a link to ComboActivity. initEventAndData
 * builds the list and adapter once, so the counts do not refresh while the activity stays open.
 */
package cn.belvotor.photo.scanner.pro.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvotor.photo.scanner.pro.NumberUsedContract;
import cn.belvotor.photo.scanner.pro.NumberUsedPresenter;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.my.adapter.NumberOfUseAdapter;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.my.NumberOfUseBean;
import cn.misatix.data.http.core.utils.SimplifyAccountNumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日可用次数
 */
public class NumberUsedActivity extends BaseActivity<NumberUsedPresenter> implements NumberUsedContract.NumberUsedView {

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, getWindow(), R.color.bg_app, R.color.bg_app);
        // The title is set here, so tvNavigationBarCenter must already be bound whenever
        // setStatusBarColor is called.
        tvNavigationBarCenter.setText("今日可用次数");
    }

    @Override
    public void initEventAndData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter receives a freshly built list, and this class has no later path that updates
        // it.
        List<NumberOfUseBean> list = buildUsageList();
        NumberOfUseAdapter adapter = new NumberOfUseAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取次数数据
     */
    private List<NumberOfUseBean> buildUsageList() {
        List<NumberOfUseBean> list = new ArrayList<>();
        // The order of the adds is the display order, and each count is read once at this point.
        list.add(new NumberOfUseBean("照片扫描仪", SimplifyAccountNumUtil.getPicScanNum()));
        list.add(new NumberOfUseBean("照片修复", SimplifyAccountNumUtil.getPicRepairNum()));
        list.add(new NumberOfUseBean("照片上色", SimplifyAccountNumUtil.getPicAddColorNum()));
        return list;
    }

    @Override
    public void inject() {
        if (presenter == null) {
            // Guarded so a repeated inject call keeps the existing presenter.
            presenter = new NumberUsedPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_of_use;
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_navigation_bar_right})
    public void onViewClicked(View view) {
        // Fast repeat clicks are ignored before the id switch.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                //返回
                this.finish();
                break;
            case R.id.tv_navigation_bar_right:
                Bundle bundle = new Bundle();
                // ComboActivity receives key_type as the string "1", not as an int.
                bundle.putString("key_type", "1");
                startActivity(ComboActivity.class, bundle);
                break;
        }
    }
}

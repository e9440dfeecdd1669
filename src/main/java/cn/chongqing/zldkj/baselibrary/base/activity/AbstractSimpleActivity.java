package cn.chongqing.zldkj.baselibrary.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen without a presenter: the layout is set, its views are bound in onViewCreated, the
 * title bar is set up, then the data is shown.
 */
public abstract class AbstractSimpleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        onViewCreated();
        initToolbar();
        initEventAndData();
    }

    public abstract int getLayoutId();

    public abstract void onViewCreated();

    public abstract void initToolbar();

    public abstract void initEventAndData();
}

/*
 * Builds one tool screen from the Bundle made by buildExtras: a title, two optional descriptions
 * and a row of equal-width example images. Tapping pick goes to the presenter, which may send the
 * user to login first. In selectImage, the first chosen image and the type from the extras are
 * passed to process, and showResult displays the saved file.
 */
package cn.chongqing.zldkj.baselibrary.scaner.mvp.piccommoncreate;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.belvotor.photo.scanner.pro.HttpManager;
import cn.belvotor.photo.scanner.pro.R;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.PicCreateContract;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.PicCreatePresenter;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.ListUtils;

/**
 * An AI photo tool (colourise 2, stretch repair 7, HD portrait 10, style 11): its title, example
 * pictures and descriptions come from the extras; the picked photo is processed and the result
 * saved.
 */
public class PicCommonCreateActivity extends BaseActivity<PicCreatePresenter> implements PicCreateContract.View {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_EXAMPLES = "key_examples";
    public static final String KEY_DESC1 = "key_desc1";
    public static final String KEY_DESC2 = "key_desc2";
    public ImageView resultView;

    /**
     * examples holds drawable resource ids, later passed to setImageResource.
     */
    public static Bundle buildExtras(String title, int type, ArrayList<Integer> examples, String desc1, String desc2) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_TYPE, type);
        bundle.putIntegerArrayList(KEY_EXAMPLES, examples);
        bundle.putString(KEY_DESC1, desc1);
        bundle.putString(KEY_DESC2, desc2);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_common_create;
    }

    @Override
    public void inject() {
        // An existing presenter is kept; a new one is created only when none is set.
        if (presenter == null) {
            presenter = new PicCreatePresenter();
        }
    }

    @Override
    public void initEventAndData() {
        // getExtras returns null for an intent without extras, and the next line would then throw,
        // so the screen must be started with buildExtras.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText(extras.getString(KEY_TITLE));
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        setText(R.id.tv_desc1, extras.getString(KEY_DESC1));
        setText(R.id.tv_desc2, extras.getString(KEY_DESC2));
        LinearLayout examples = findViewById(R.id.ll_examples);
        ArrayList<Integer> pictures = extras.getIntegerArrayList(KEY_EXAMPLES);
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            ImageView example = new ImageView(this);
            example.setImageResource(pictures.get(i));
            // Width 0 with weight 1 splits the row evenly: three examples each take a third.
            examples.addView(example, new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.example_height), 1f));
        }
        resultView = findViewById(R.id.iv_result);
        findViewById(R.id.tv_pick).setOnClickListener(v -> presenter.onAddPicClick());
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        // A null or empty description hides its TextView.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void selectImage() {
        HttpManager.with(this).image().onResult(result -> {
            if (ListUtils.isNullOrEmpty(result)) {
                showToast("图片异常");
                return;
            }
            // Only the first picked image is used. A missing KEY_TYPE gives 0, which process
            // treats as a repair kind because only 2 selects colour.
            presenter.process(this, getIntent().getIntExtra(KEY_TYPE, 0), result.get(0).getPath());
        }).start();
    }

    @Override
    public void showResult(String path) {
        resultView.setVisibility(View.VISIBLE);
        // The saved file is shown through a file Uri, and the result view is made visible first.
        resultView.setImageURI(Uri.fromFile(new File(path)));
    }
}

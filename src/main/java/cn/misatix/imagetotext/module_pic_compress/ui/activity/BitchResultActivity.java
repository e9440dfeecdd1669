/*
 * Shows the outcome of compressing several photos: a list of results, the summed sizes before and
 * after, the folder of the first saved file, and a bar whose width grows to the after/before
 * ratio. initEventAndData reads the list under RESULT_KEY, fills the adapter and text views, then
 * starts the bar animation after a 500 ms delay. Each animation frame resizes the after image
 * through its layout params. initEventAndData relies on views looked up in initView, which only
 * initToolbar calls.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.chongqing.zldkj.baselibrary.base.activity.AbstractSimpleActivity;
import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;
import cn.misatix.imagetotext.module_pic_compress.ui.adapter.CompressResultAdapter;


import java.io.File;
import java.util.ArrayList;

import cn.belvotor.photo.scanner.pro.SizeFormatter;

import cn.belvotor.photo.scanner.pro.StatusBarUtil;

public class BitchResultActivity extends AbstractSimpleActivity implements View.OnClickListener {

    public static final String RESULT_KEY = "BITCH_COMPRESSED_RESULT_KEY";

    public RecyclerView resultRecycler;

    public TextView resultText;

    public TextView beforeSizeText;

    public TextView afterSizeText;

    public TextView pathText;

    public ImageView afterImage;

    public ImageView beforeImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bitch_result;
    }

    @Override
    public void initEventAndData() {
        ArrayList<CompressResult> resultList = getIntent().getExtras().getParcelableArrayList(RESULT_KEY);
        // An empty list leaves the layout defaults in place and starts no animation.
        if (resultList.isEmpty())
            return;
        CompressResultAdapter resultAdapter = new CompressResultAdapter();
        resultAdapter.setNewInstance(resultList);
        resultRecycler.setAdapter(resultAdapter);
        resultText.setText("压缩照片已保存至相册（共"+resultList.size()+"张）");
        long beforeSize = 0;
        long afterSize = 0;
        // These totals feed both the size texts and the bar ratio.
        for (CompressResult result : resultList){
            beforeSize += result.getCompressBeforeSize();
            afterSize += result.getCompressAfterSize();
        }
        beforeSizeText.setText(SizeFormatter.formatSize(beforeSize));
        afterSizeText.setText(SizeFormatter.formatSize(afterSize));
        // The storage folder comes from the first result only.
        File file = new File(resultList.get(0).getResultPath());
        String parentPath = file.getParent();
        pathText.setText("存储路径："+parentPath);

        // The lambda needs effectively final copies of the running totals.
        long finalAfterSize = afterSize;
        long finalBeforeSize = beforeSize;
        // The delay gives layout time to run, so beforeImage.getWidth() returns its laid-out width
        // rather than 0.
        afterImage.postDelayed(() -> {
            startBarAnimation(finalAfterSize, finalBeforeSize);
        }, 500);
    }

    private void startBarAnimation(long afterSize, long beforeSize) {

        // Width is after/before times the before image's width, with a floor of 50 px so a tiny
        // result stays visible. For example, 2000000 bytes before, 500000 after and an 800 px
        // before image give 0.25 × 800 = 200 px.
        float afterTargetWidth = (float) afterSize / beforeSize * beforeImage.getWidth();
        if (afterTargetWidth < 50)
            afterTargetWidth = 50;
        // Grows from 0 to the target over one second, slowing toward the end.
        ValueAnimator afterAnimator = ValueAnimator.ofFloat(0, afterTargetWidth);
        afterAnimator.setDuration(1000);
        afterAnimator.setInterpolator(new DecelerateInterpolator());
        afterAnimator.addUpdateListener(this::updateAfterImageWidth);
        afterAnimator.start();
    }

    private void updateAfterImageWidth(ValueAnimator valueAnimator){

        // The animator can still tick after the screen starts finishing, so those updates are
        // dropped.
        if (isFinishing() || afterImage == null) {
            return;
        }

        float width = (float) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = afterImage.getLayoutParams();
        // Changing the width alone has no effect until requestLayout asks for a new layout pass.
        layoutParams.width = (int) width;
        afterImage.requestLayout();
    }

    @Override
    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.C_1393FC), 1f);
        initView();
    }

    public final void initView() {
        resultRecycler = findViewById(R.id.mCompressResultRlv);
        resultText = findViewById(R.id.mResultTv);
        beforeSizeText = findViewById(R.id.mCompressBeforeSizeTv);
        afterSizeText = findViewById(R.id.mCompressAfterSizeTv);
        pathText = findViewById(R.id.mPathTv);
        afterImage = findViewById(R.id.mCompressAfterIv);
        beforeImage = findViewById(R.id.mCompressBeforeIv);
        findViewById(R.id.mFinishTv).setOnClickListener(this);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mFinishTv || id == R.id.iv_navigation_bar_left) {
            finish();
        }
    }
}

/*
 * Shows the outcome of compressing one image, read from a one-element CompressResult list under
 * RESULT_KEY. It displays a preview of the output, its size, dimensions and path, the current
 * time, and the before and after sizes. Half a second after setup, a bar for the output grows to a
 * width in proportion to how much the file shrank. Views are bound in onViewCreated, and initView
 * is empty.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.chongqing.zldkj.baselibrary.base.activity.AbstractSimpleActivity;
import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;

import cn.belvotor.photo.scanner.pro.SizeFormatter;

import cn.belvotor.photo.scanner.pro.StatusBarUtil;

public class SingleResultActivity extends AbstractSimpleActivity implements View.OnClickListener {
    //view
    public ImageView previewView, beforeImageView, afterImageView, leftButton;
    public TextView pathView, infoView, beforeTextView, afterTextView, beforeSizeView, afterSizeView, finishView;

    public static final String RESULT_KEY = "SINGLE_RESULT_KEY";

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_result;
    }

    @Override
    public void initEventAndData() {
        Bundle bundle = getIntent().getExtras();
        ArrayList<CompressResult> results = bundle.getParcelableArrayList(RESULT_KEY);
        // Anything but exactly one result leaves the screen without content.
        if (results.size() != 1) return;
        CompressResult result = results.get(0);

        //设置照片预览
        Uri imageUri = Uri.fromFile(new File(result.getResultPath()));
        previewView.setImageURI(imageUri);

        //设置文件信息
        String info = "大小：" + SizeFormatter.formatSize(result.getCompressAfterSize()) + "     " + result.getWidth() + "X" + result.getHeight() + "\n" + "日期：" + TimeUtils.getNowString();
        // The date shown is the time this screen loads, not the file's own timestamp.
        infoView.setText(info);

        //设置路径信息
        pathView.setText("路径：" + result.getResultPath());

        beforeSizeView.setText(SizeFormatter.formatSize(result.getCompressBeforeSize()));
        afterSizeView.setText(SizeFormatter.formatSize(result.getCompressAfterSize()));

        //设置滚动动画
        afterImageView.postDelayed(() -> animateImageWidth(result), 500);
    }

    @Override
    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.C_1393FC), 1.0f);
        initView();
    }

    public final void initView() {

    }

    /**
     * 滚动压缩图片动画
     */
    private void animateImageWidth(CompressResult result) {
        //根据压缩比例计算压缩后图片的宽度
        float previewResizeWidth = beforeImageView.getWidth();
        // The target width is the before-bar's width scaled by after size over before size.
        // Example: 2,000,000 bytes shrunk to 500,000 on a 400 px bar gives 0.25 * 400 = 100 px.
        // Results below 50 px are raised to 50 so the bar stays visible.
        float previewResizePx = ((float) result.getCompressAfterSize() / result.getCompressBeforeSize()) * previewResizeWidth;
        if (previewResizePx < 50) previewResizePx = 50;

        // Over one second with deceleration, each frame writes the truncated animated value as
        // afterImageView's width and requests a new layout; updates stop once the activity is
        // finishing.
        ValueAnimator animator = ValueAnimator.ofFloat(0, previewResizePx).setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                if (isFinishing()) return;
                if (afterImageView != null) {
                    afterImageView.getLayoutParams().width = ((Float) animator.getAnimatedValue()).intValue();
                    afterImageView.requestLayout();
                }
            }
        });
        animator.start();
    }

    @Override
    public void onViewCreated() {
        previewView = findViewById(R.id.mCompressedImagePreviewIv);
        pathView = findViewById(R.id.mPathTv);
        infoView = findViewById(R.id.mCompressInfoTv);
        beforeTextView = findViewById(R.id.mCompressBeforeTv);
        beforeImageView = findViewById(R.id.mCompressBeforeIv);
        beforeSizeView = findViewById(R.id.mCompressBeforeSizeTv);
        afterTextView = findViewById(R.id.mCompressAfterTv);
        afterImageView = findViewById(R.id.mCompressAfterIv);
        afterSizeView = findViewById(R.id.mCompressAfterSizeTv);
        finishView = findViewById(R.id.mFinishTv);
        leftButton = findViewById(R.id.iv_navigation_bar_left);

        findViewById(R.id.mFinishTv).setOnClickListener(this);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The finish text and the back icon both just close the screen.
        if (id == R.id.mFinishTv || id == R.id.iv_navigation_bar_left) {
            finish();
        }
    }
}

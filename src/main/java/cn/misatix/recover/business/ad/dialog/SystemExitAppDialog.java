/*
 * Shows an exit confirmation dialog that can hold an ad view. The caller hands over the callback
 * and ad view through setAdParams before display; initViews hides the ad container, wires both
 * buttons and, if an ad view exists and all three SimplifyUtil checks return false, detaches it
 * from any old parent, wraps it and adds it to the container. On the ad's first pre-draw its size
 * is fixed once. showAdView and clearAdView later swap in or remove the ad using the same
 * container.
 */
package cn.misatix.recover.business.ad.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.misatix.data.business.base.widget.BaseDialogFragment;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.recover.business.ad.R;

import adview.AdViewUtil;
import org.jetbrains.annotations.NotNull;

public class SystemExitAppDialog extends BaseDialogFragment {

    public LinearLayout adContainer;
    public View adView;
    /**
     * May be null; both buttons check it before calling.
     */
    public ExitCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_app;
    }

    @Override
    public void initViews(View v) {
        adContainer = v.findViewById(R.id.ll_channel_ad);
        adContainer.setVisibility(View.GONE);
        // Cancel only notifies the callback and leaves dismissing the dialog to it.
        v.findViewById(R.id.tv_dialog_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                });
        v.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm dismisses the dialog before notifying the callback.
                        dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });

        if (adView != null) {
            if (adContainer != null) {
                // The ad is shown only when checkMode, checkIsGoh and isCloseAd all return false;
                // otherwise the container stays GONE.
                if (!SimplifyUtil.checkMode() && !SimplifyUtil.checkIsGoh() && !SimplifyUtil.isCloseAd()) {
                    adView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            RelativeLayout.LayoutParams layoutParams;
                            //移除观察者
                            adView.getViewTreeObserver().removeOnPreDrawListener(this);
                            //获取view绘制的高度
                            int viewHeight1 = adView.getHeight();
                            // A height of 0 leaves the layout untouched. At density 2.0 a 1000px
                            // ad is 500dp, above 420, so it becomes 310x420dp (620x840px); a 600px
                            // ad is 300dp and keeps its wrapped height at 620px wide. Either way
                            // it gets a 10dp top margin.
                            if (viewHeight1 > 0) {
                                if (getContext() == null) {
                                    // Returning true lets drawing go on even when the fragment is
                                    // no longer attached.
                                    return true;
                                }
                                // 广告高度超过420dp时限制为420dp
                                if (pxToDp(getContext(), viewHeight1) > 420) {
                                    layoutParams = new RelativeLayout.LayoutParams(dpToPx(getContext(), 310), dpToPx(getContext(), 420));
                                } else {
                                    layoutParams = new RelativeLayout.LayoutParams(dpToPx(getContext(), 310), ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                                layoutParams.topMargin = dpToPx(getContext(), 10);
                                adView.setLayoutParams(layoutParams);
                            }
                            return true;
                        }
                    });
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    // A view can have only one parent, so a reused ad view is removed from its old
                    // parent before being wrapped and added.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    View view = AdViewUtil.wrapAdView(getActivity(), adView);
                    adContainer.addView(view);
                }


            }
        }
    }

    /**
     * Must be called before initViews runs, because initViews reads both fields only once.
     */
    public void setAdParams(ExitCallback callback, View adView) {
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 替换并显示广告视图
     */
    public void showAdView(View adView) {
        // Unlike initViews, this path adds no height-limiting listener; before initViews the
        // container is null, so the view is only stored.
        this.adView = adView;
        if (this.adView != null) {
            if (adContainer != null) {
                if (!SimplifyUtil.checkMode() && !SimplifyUtil.checkIsGoh() && !SimplifyUtil.isCloseAd()) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    ViewGroup parent = (ViewGroup) this.adView.getParent();
                    if (parent != null) {
                        parent.removeView(this.adView);
                    }
                    View view = AdViewUtil.wrapAdView(getActivity(), this.adView);
                    adContainer.addView(view);
                }

            }
        }
    }

    /**
     * adView is cleared only when the container exists, that is, after initViews.
     */
    public void clearAdView() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
            adContainer.removeAllViews();
            adView = null;
        }
    }

    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 310dp at density 2.75 gives 852.5 + 0.5, so 853.
        return (int) (dp * scale + 0.5f);
    }


    public final int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way: 1000px at density 2.0 gives 500.5, so 500.
        return (int) (px / scale + 0.5f);
    }

    /**
     * cancel comes from the cancel button; onConfirm is called after the dialog is dismissed.
     */
    public interface ExitCallback {
        void cancel();

        void onConfirm();
    }

    /**
     * True if no ad view was set or after clearAdView has cleared it.
     */
    public boolean isAdViewEmpty() {
        return adView == null;
    }

    //接口回调
    public interface OnDialogActionListener {

        void onPositive();

        void onNegative();
    }
}

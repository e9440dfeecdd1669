/*
 * Shows a home screen behind a privacy-consent gate. initToolbar sets the status bar and channel
 * and calls initView, and initEventAndData shows a loading dialog and asks the presenter for the
 * common list. When onCommonListLoaded fires, the dialog closes and showHomeLayout inflates a home
 * layout into the container, adjusts its sections by page status, and requests ads, which come
 * back through showBanners into setupBanner. Taps, container clicks and the recover callback open
 * the privacy dialog. Its agree path stores consent and posts InitAppEvent, while its cancel path
 * stores refusal and moves to an exit dialog.
 */
package cn.belvotor.photo.scanner.pro.ui.other;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvotor.photo.scanner.pro.ActivityStackManager;
import cn.belvotor.photo.scanner.pro.ConfirmDialog;
import cn.belvotor.photo.scanner.pro.DensityUtil;
import cn.belvotor.photo.scanner.pro.HomeContract;
import cn.belvotor.photo.scanner.pro.HomePresenter;
import cn.belvotor.photo.scanner.pro.PrivacyDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.main.GetAdBean;
import cn.misatix.data.http.core.event.other.InitAppEvent;
import cn.misatix.data.http.core.utils.HttpDataChannelUtil;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;


import java.util.List;

import util.ChannelUtil;

public class OnlyLookActivity extends BaseActivity<HomePresenter> implements HomeContract.HomeContractView, View.OnClickListener {

    /**
     * Both dialogs are created on first use and then reused; their listeners are re-registered on
     * every show.
     */
    public PrivacyDialog privacyDialog;
    public ConfirmDialog exitDialog;

    @Override
    public void initEventAndData() {
        showDialog();
        presenter.getCommonList();
    }

    @Override
    public void initToolbar() {
        StatusBarUtil.setStatusBar(this);
        HttpDataChannelUtil.setChannel(ChannelUtil.getChannel(mActivity));
        initView();
    }

    public LinearLayout containerLayout;
    public LinearLayout coverLayout;

    /**
     * containerLayout must be set before showHomeLayout, which adds the home view into it;
     * coverLayout is only made visible when the user agrees in the privacy dialog.
     */
    public final void initView() {
        containerLayout = findViewById(R.id.ll_container);
        coverLayout = findViewById(R.id.ll_cover);
        containerLayout.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_only_look;
    }

    @Override
    public void inject() {
        // Keeps an already-set presenter, creating a HomePresenter only when none exists.
        if (presenter == null) {
            presenter = new HomePresenter();
        }
    }

    @Override
    public void onCommonListLoaded() {
        // Closes the loading dialog opened in initEventAndData before the home screen is built.
        dismissDialog();
        showHomeLayout();
    }

    /**
     * Inflated by showHomeLayout; setupBanner looks the banner up inside it, so it stays null
     * until the common list has loaded.
     */
    public View homeView;

    @Override
    public void showBanners(List<GetAdBean> list) {
        setupBanner(list);
    }

    @Override
    public void onRecoverClick(View v) {
        showPrivacyDialog();
    }

    /**
     * The home banner's ads, which the presenter hands to showBanners and so to setupBanner.
     * Errors leave the banner unset.
     */
    public void loadAds() {
        presenter.loadData();
    }

    /**
     * homeView must already be inflated.
     */
    public final void setupBanner(List<GetAdBean> list) {
        Banner banner = homeView.findViewById(R.id.banner);
        if (banner != null) {
            // Pages switch every 4000 ms.
            banner.setDelayTime(4000);
            // 设置banner样式
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(6);

            //设置为圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DensityUtil.dpToPx(8));
                }
            });
            banner.setClipToOutline(true);
            banner.setOffscreenPageLimit(1);

            // 设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each element of list arrives here as path, so list must hold GetAdBean
                    // objects; Glide loads its pic_url into the page's ImageView.
                    GetAdBean adBean = (GetAdBean) path;
                    Glide.with(context).load(adBean.getPic_url()).into(imageView);
                }
            });
            banner.setImages(list); // 设置图片地址
            banner.start();
        }
    }



    public final void showHomeLayout() {
        // Page status picks both the layout and which sections are shown: status 1 uses
        // fragment_home_page_1, and any other value uses fragment_home_page_new.
        int pageStatus = SimplifyUtil.getPageStatus();
        if (pageStatus == 1) {
            homeView = LayoutInflater.from(this).inflate(R.layout.fragment_home_page_1, null, false);
        } else {
            homeView = LayoutInflater.from(this).inflate(R.layout.fragment_home_page_new, null, false);
        }
        containerLayout.addView(homeView);
        LinearLayout ll_container_zphf = homeView.findViewById(R.id.ll_container_zphf);
        LinearLayout ll_container_seek = homeView.findViewById(R.id.ll_container_seek);
        LinearLayout ll_pic_scan1 = homeView.findViewById(R.id.ll_pic_scan);
        View v_line_seek = homeView.findViewById(R.id.v_line_seek);
        LottieAnimationView animationView = homeView.findViewById(R.id.animation);
        TextView btn_pic_rec = homeView.findViewById(R.id.btn_pic_rec);
        TextView tv_button_text = homeView.findViewById(R.id.tv_button_text);
        TextView tv_button_text2 = homeView.findViewById(R.id.tv_button_text2);
        // Only this view is null-checked, so a layout without tv_button_text2 is tolerated; the
        // other lookups are used unchecked in the cases that need them.
        if (tv_button_text2 != null) {
            tv_button_text2.setText(SimplifyUtil.getButtonText());
        }
        // Example: status 4 shows the zphf container and pic scan row, hides the seek container
        // and its divider, and loops the small scan animation. Status 8 hides zphf, seek and the
        // divider and only sets the button text. Unlisted values change nothing.
        switch (pageStatus) {
            case 1:
                btn_pic_rec.setVisibility(View.GONE);
                homeView.findViewById(R.id.btn_pic_rec2).setVisibility(View.GONE);
                animationView.setAnimation("data2.json");
                animationView.loop(true);
                animationView.playAnimation();
                break;
            case 2:
            case 3:
                ll_container_zphf.setVisibility(View.VISIBLE);
                ll_container_seek.setVisibility(View.GONE);
                v_line_seek.setVisibility(View.GONE);
                animationView.setAnimation("home_btn_scan_small1.json");
                animationView.loop(true);
                animationView.playAnimation();
                tv_button_text.setText(SimplifyUtil.getButtonText());
                break;
            case 4:
                ll_container_zphf.setVisibility(View.VISIBLE);
                ll_container_seek.setVisibility(View.GONE);
                v_line_seek.setVisibility(View.GONE);
                animationView.setAnimation("home_btn_scan_small1.json");
                animationView.loop(true);
                animationView.playAnimation();
                ll_pic_scan1.setVisibility(View.VISIBLE);
                tv_button_text.setText(SimplifyUtil.getButtonText());
                break;
            case 5:
            case 7:
                ll_container_zphf.setVisibility(View.GONE);
                ll_container_seek.setVisibility(View.VISIBLE);
                v_line_seek.setVisibility(View.VISIBLE);
                ll_pic_scan1.setVisibility(View.GONE);
                tv_button_text.setText(SimplifyUtil.getButtonText());
                break;
            case 6:
                ll_container_zphf.setVisibility(View.GONE);
                ll_container_seek.setVisibility(View.VISIBLE);
                v_line_seek.setVisibility(View.VISIBLE);
                ll_pic_scan1.setVisibility(View.VISIBLE);
                tv_button_text.setText(SimplifyUtil.getButtonText());
                break;
            case 8:
                ll_container_zphf.setVisibility(View.GONE);
                ll_container_seek.setVisibility(View.GONE);
                v_line_seek.setVisibility(View.GONE);
                tv_button_text.setText(SimplifyUtil.getButtonText());
            default:
                break;
        }

        // Ads are requested only after homeView exists, because setupBanner reads the banner from
        // it.
        loadAds();
    }


    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    public float touchStartY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getY();
        }
        // Every ACTION_UP is consumed here and not passed on to child views. Only a release within
        // 50 px vertically of the press opens the privacy dialog: a press at 300 and release at
        // 340 opens it, while 300 to 360 does not.
        if ((ev.getAction() == MotionEvent.ACTION_UP)) {
            if (Math.abs(ev.getY() - touchStartY) < 50) {
                showPrivacyDialog();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Built once and made non-cancelable, including for outside touches. Confirm returns to the
     * privacy dialog, and cancel calls ActivityStackManager's finishAll.
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(mActivity, "我们非常重视对您个人信息的保护，承诺严格按照隐私政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务", "退出应用", "再次查看");
            exitDialog.setButtonStyle(2);
            exitDialog.setCancelable(false);
            exitDialog.setCancelOnTouchOutside(false);
        }
        exitDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                showPrivacyDialog();
            }

            @Override
            public void onCancel() {
                exitDialog.dismiss();
                ActivityStackManager.getInstance().finishAll();
            }
        });
        exitDialog.show();
    }

    /**
     * Reuses one PrivacyDialog that is set non-cancelable, also for outside touches, so its
     * listener callbacks are the way out.
     */
    public final void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCancelable(false);
            privacyDialog.setCancelOnTouchOutside(false);
        }
        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                // The cover is shown before the dialog closes. Consent is then stored under
                // is_agree_privacy, and InitAppEvent is posted on the default RxBus for its
                // subscribers.
                coverLayout.setVisibility(View.VISIBLE);
                privacyDialog.dismiss();
                //初始化应用
                SPCommonUtil.set("is_agree_privacy", true);
                RxBus.getDefault().post(new InitAppEvent());
            }

            @Override
            public void onCancel() {
                privacyDialog.dismiss();
                // Refusal is stored too, overwriting any earlier true, before the exit dialog is
                // shown.
                SPCommonUtil.set("is_agree_privacy", false);
                //进入退出dialog
                showExitDialog();
            }
        });
        privacyDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Container clicks open the same privacy dialog as the taps handled in dispatchTouchEvent.
        showPrivacyDialog();
    }
}

/*
 * Lists the archive files that a storage scan finds and lets the user filter them, select them,
 * and then recover or export, share or delete them. Scan paths, title, mode and theme come from
 * the intent extras. The ScanViewModel runs the scan and posts ImageScan states to
 * ScanStateObserver, which fills the adapter and drives the progress texts and animations. The
 * filter drawer's check boxes collect sort, time, size and format choices into fields, and
 * applyFilter hands those fields to the presenter; showFilterResult then puts the returned list on
 * screen. Bottom-bar taps pass the adapter's list to the presenter, and handleSelectedFiles and
 * checkRecoverFiles apply the free-use limits and confirm dialogs before the presenter acts;
 * fileKind, saveFileType and fileFormats are the hooks a subclass overrides to list another kind
 * of file.
 */
package cn.misatix.data.recover.core.mvp.reccover.zip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvotor.photo.scanner.pro.AdFreeDialog;
import cn.belvotor.photo.scanner.pro.AdPlayHelper;
import cn.belvotor.photo.scanner.pro.AdScanHelper;
import cn.belvotor.photo.scanner.pro.AppInfo;
import cn.belvotor.photo.scanner.pro.AppLinkHelper;
import cn.belvotor.photo.scanner.pro.ColorUtil;
import cn.belvotor.photo.scanner.pro.ConfirmDialog;
import cn.belvotor.photo.scanner.pro.DateFormatter;
import cn.belvotor.photo.scanner.pro.DeleteConfirmDialog;
import cn.belvotor.photo.scanner.pro.FeedbackDialog;
import cn.belvotor.photo.scanner.pro.FormatConstants;
import cn.belvotor.photo.scanner.pro.FormatListUtil;
import cn.belvotor.photo.scanner.pro.GuideBuilder;
import cn.belvotor.photo.scanner.pro.GuideDialog;
import cn.belvotor.photo.scanner.pro.GuideViewBuilder;
import cn.belvotor.photo.scanner.pro.NoviceGuideHelper;
import cn.belvotor.photo.scanner.pro.PraiseCallback;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RecoverListView;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.SaveResultHelper;
import cn.belvotor.photo.scanner.pro.ScanViewModel;
import cn.belvotor.photo.scanner.pro.ScopedStorageChecker;
import cn.belvotor.photo.scanner.pro.ScreenUtil;
import cn.belvotor.photo.scanner.pro.StatusBarUtil;
import cn.belvotor.photo.scanner.pro.TimePickerDialog;
import cn.belvotor.photo.scanner.pro.VideoAdDialog;
import cn.belvotor.photo.scanner.pro.VipAdDialog;
import cn.belvotor.photo.scanner.pro.ZipRecoverContract;
import cn.belvotor.photo.scanner.pro.ZipRecoverPresenter;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.bean.other.FileSelectBean;
import cn.misatix.data.http.core.event.ShareFileEvent;
import cn.misatix.data.http.core.event.adevent.InitScanResultAdEvent;
import cn.misatix.data.http.core.event.adevent.PreLoadAdEvent;
import cn.misatix.data.http.core.event.adevent.ShowAdEvent;
import cn.misatix.data.http.core.event.adevent.ShowScanResultAdEvent;
import cn.misatix.data.http.core.utils.ListUtils;
import cn.misatix.data.http.core.utils.SimplifyAccountNumUtil;
import cn.misatix.data.http.core.utils.SimplifySetConfigUtil;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.recover.core.mvp.ui.adapter.FileSelectAdapter;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;
import cn.misatix.data.recover.core.recover.entity.ImageScan;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the presenter's view and the adapter's selection listener at once, and it
 * handles its own clicks and filter check changes, choosing the branch by view id.
 */
public class ZipRecoverListOldActivity extends BaseActivity<ZipRecoverPresenter> implements ZipRecoverContract.ZipRecoverView,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, RecoverListView {
    /**
     * Each filter section of the drawer has one group. selectFilterCheck walks a group so that
     * exactly one box in it stays checked. initView fills sort with five boxes, time with five,
     * size with five and format with thirteen.
     */
    public List<CheckBox> sortChecks = new ArrayList<>();
    public List<CheckBox> timeChecks = new ArrayList<>();
    public List<CheckBox> sizeChecks = new ArrayList<>();
    public List<CheckBox> formatChecks = new ArrayList<>();

    /**
     * sortCheck is the default sort choice (sortType -1), and clearFilterChecks checks it again.
     */
    public CheckBox sortCheck;
    public CheckBox l2sCheck;
    public CheckBox s2lCheck;
    public CheckBox timeL2sCheck;
    public CheckBox timeS2lCheck;

    /**
     * timeAllCheck, like sizeAllCheck and formatAllCheck, is a group default that
     * clearFilterChecks restores.
     */
    public CheckBox timeAllCheck;
    public CheckBox time7Check;
    public CheckBox time30Check;
    public CheckBox timeOver30Check;
    public CheckBox timeDiyCheck;

    public CheckBox sizeAllCheck;
    public CheckBox size1mCheck;
    public CheckBox size5mCheck;
    public CheckBox size10mCheck;
    public CheckBox sizeOver10mCheck;

    public CheckBox formatAllCheck;
    public CheckBox formatZipCheck;
    public CheckBox format7zCheck;
    public CheckBox formatWimCheck;
    public CheckBox formatZipxCheck;
    public CheckBox formatXpiCheck;
    public CheckBox formatOdsCheck;
    public CheckBox formatRarCheck;
    public CheckBox formatTarCheck;
    public CheckBox formatSwmCheck;
    public CheckBox formatJarCheck;
    public CheckBox formatOdtCheck;
    public CheckBox formatEpubCheck;

    /**
     * Read from key_source_type, with 2 as the default. It picks the code the confirmed exit
     * dialog posts: 1 gives 6, 3 gives 8, and any other value gives 7.
     */
    public int sourceType;
    /**
     * 0:恢复，其他:导出
     */
    public int type = 1;
    /**
     * Raw screen Y of the last accepted scrollbar drag step; the thumb's touch listener measures
     * each move from here.
     */
    public float lastTouchY;
    /**
     * Built by showFilterDialog on first use and reused after that.
     */
    public Dialog filterDialog;
    public DrawerLayout drawerLayout;
    public ImageView scrollbar;
    /**
     * Created in initEventAndData after initView. The search, back-key, selection-count and
     * success paths check it for null because it does not exist before that point.
     */
    public AdScanHelper scanHelper;

    /**
     * The adapter holds what the list shows. After filtering this can be a subset of
     * scanViewModel.getFiles(), and selection counts and bottom-bar actions read the adapter's
     * data.
     */
    public FileSelectAdapter fileAdapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyContainer;
    public AppBarLayout appBarLayout;

    public TextView recoverText;
    public LinearLayout recoverLayout;
    public LinearLayout recover2Layout;
    public TextView recover2Text;
    public TextView scanStatusText;
    public TextView progressText2;
    public LottieAnimationView scanAnimView;
    public LottieAnimationView finishAnimView;

    /**
     * Taken from key_title and put in the toolbar only when it is not empty.
     */
    public String title = null;
    /**
     * Word used in the action buttons, toasts and confirm texts. readIntentExtras swaps it for
     * "恢复" when type is 0.
     */
    public String actionLabel = "导出";
    /**
     * True after the toolbar's right button selected everything. That button and
     * onSelectAllChanged flip it; a reset, a filter result or a recovery clears it.
     */
    public boolean allSelected = false;
    /**
     * The last count handed to updateRecoverButtons; the delete confirmation text quotes it.
     */
    public int selectedCount;
    public TextView selectNumText;
    public TextView selectNum2Text;
    /**
     * Total file count from setTotalCount. While it is 0, the CHANGE state leaves the percentage
     * texts and the bar as they are.
     */
    public int totalCount = 0;
    public TextView progressText;
    public TextView picNumText;
    public TextView picNum1Text;
    /**
     * Time of the last scrollbar move that reached the 10 px threshold.
     */
    public long lastDragTime;
    public TextView rightText;
    /**
     * Replaced by the view model's list on every CHANGE state; the search panel receives it when
     * it opens.
     */
    public List<FileSelectBean> fileList = new ArrayList<>();
    /**
     * From key_for_paths. startScan falls back to the external storage root when it is null or
     * empty.
     */
    public List<String> scanPaths = new ArrayList<>();


    public TextView toolbarTitleText;
    public PraiseCallback ratingDialog;
    public FeedbackDialog feedbackDialog;
    public ConfirmDialog recoverConfirmDialog;
    public VideoAdDialog videoAdDialog;
    public VipAdDialog vipAdDialog;
    public ConfirmDialog rescanDialog;
    public GuideDialog vipGuideDialog;
    public AdFreeDialog adFreeDialog;
    public ConfirmDialog exitDialog;
    public DeleteConfirmDialog deleteConfirmDialog;
    public RelativeLayout toolbarLayout;
    /**
     * Becomes true once the app bar has collapsed to within 10 px of its full range, which is when
     * the top copy of the action bar is shown.
     */
    public boolean toolbarHidden = false;

    public LinearLayout topBottomLayout;
    public TextView rescanText;
    public TextView deleteText;
    public ImageView navBackIcon;
    public LinearLayout timeLayout;
    public LinearLayout settingLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView shareText;
    public ImageView bottomShareIcon;
    public ImageView bottomDeleteIcon;
    public TextView filterText;
    public ImageView showGalleryIcon;
    public ImageView searchIcon;

    /**
     * -1 for the default sort box, and 0 to 3 for the four other sort boxes in their sortChecks
     * order; passed to presenter.filter as it is.
     */
    public int sortType = -1;
    /**
     * Time bounds in epoch milliseconds. timeEnd starts at creation time and is moved to now when
     * the all-time or last-7-days box is checked, when the custom box is checked, or when the
     * drawer opens with all-time checked.
     */
    public long timeStart = 0L;
    public long timeEnd = System.currentTimeMillis();
    /**
     * Size bounds in bytes. The all and over-10 MB choices, both without an upper limit, set
     * sizeMax to -1.
     */
    public long sizeMin = 0L;
    public long sizeMax = -1L;
    /**
     * "全部" is the all-formats value, the same one formatsFor tests for; the other format boxes set
     * a lowercase extension.
     */
    public String formatFilter = "全部";
    /**
     * Only assigned here, so every filter call passes true.
     */
    public boolean ascending = true;

    public NoviceGuideHelper noviceGuide;
    /**
     * Built while the object is being constructed, so fileKind runs before a subclass's own fields
     * are set. An override must return its text without reading those fields.
     */
    public String tipText = "如果您的" + fileKind() + "较多，可点击右上角【筛选】按钮查找.";
    public String scanDoneText = "扫描完成，共扫描到";

    /**
     * False while scanning, when tv_right acts as the stop button. Once it is true, tv_right
     * toggles select-all.
     */
    public boolean scanFinished = false;
    /**
     * This one instance is added with observeForever in initViewModel and removed in unobserveScan
     * and onDestroy; removeObserver needs the same object.
     */
    public Observer<ImageScan> scanObserver = new ScanStateObserver();
    public ScanViewModel scanViewModel;
    public ViewModelProvider viewModelProvider;
    /**
     * Read from key_for_dark and applied to the status bar in onPreInit.
     */
    public boolean darkMode = false;
    /**
     * Set in onActivityResult when a result carries a file-scheme URI.
     */
    public String receivedFilePath;

    /**
     * The helper and its close listener are created once, but the title and content are set on
     * every call because the count changes between scans. With 12 files the title is scanDoneText
     * + "12个" + fileKind(), i.e. "扫描完成，共扫描到12个压缩包".
     */
    private void showNoviceGuide() {
        if (noviceGuide == null) {
            noviceGuide = new NoviceGuideHelper(this);
            noviceGuide.setListener(new NoviceGuideHelper.NoviceGuideListener() {
                @Override
                public void onClose() {
                    // On close, the filter-button guide appears only while
                    // isFirstShowNoviceGuidance is true; 0 is then stored under
                    // is_first_show_novice_guidance, just as showFilterGuide does.
                    if (SimplifyUtil.isFirstShowNoviceGuidance()) {
                        GuideBuilder.from(ZipRecoverListOldActivity.this)
                                .setLabel("guide1")
                                .setAlwaysShow(true)
                                .addPage(GuideViewBuilder.newInstance()
                                        .addHighLight(filterText)
                                        .setLayoutRes(R.layout.view_guide_filter, new int[0]))
                                .show();
                        SPCommonUtil.set("is_first_show_novice_guidance", 0);
                    }

                }
            });
        }
        // Counts the view model's full result list, not the possibly filtered adapter list.
        int size = scanViewModel.getFiles().size();
        noviceGuide.setTitle(scanDoneText + size + "个" + fileKind());
        noviceGuide.setContent(tipText);
        noviceGuide.setCancelable(false);
        noviceGuide.show();
    }

    /**
     * Returns the screen to its scanning state before a new scan: progress 0, tv_right as stop,
     * view-model data cleared, filter, search and rescan hidden, and the selection cleared through
     * updateRecoverButtons(0) and unselectAll. startScan and the confirmed rescan dialog call it;
     * it does not start a scan itself.
     */
    private void resetScanView() {
        progressText.setText("0");
        progressText2.setText("已扫描到0%");
        progressBar.setProgress(0);

        scanFinished = false;
        rightText.setText("停止扫描");
        scanStatusText.setText("正在扫描中");
        scanViewModel.clearData();

        recyclerView.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        rescanText.setVisibility(View.GONE);
        filterText.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);

        recoverText.setText("立即" + actionLabel);
        recover2Text.setText("立即" + actionLabel);

        selectNumText.setText("");
        selectNumText.setVisibility(View.GONE);
        selectNum2Text.setVisibility(View.GONE);

        updateRecoverButtons(0);

        allSelected = false;
        scanViewModel.unselectAll();

        // Closes a result guide still open from the previous scan.
        if (noviceGuide != null) {
            noviceGuide.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_zip_list_old;
    }

    @Override
    public void initEventAndData() {
        // initView must run first, because it finds the views that scanHelper and the view model's
        // observer use. scanHelper receives type as readIntentExtras left it.
        initView();
        scanHelper = new AdScanHelper(3, type, this, presenter);

        initViewModel();
        // The preload event is posted only when checkIsGoh is false.
        if (!SimplifyUtil.checkIsGoh()) {
            RxBus.getDefault().post(new PreLoadAdEvent(this));
        }

    }

    /**
     * initView sets its maximum to 100, so every progress value written to it is a percentage.
     */
    public ProgressBar progressBar;

    @Override
    public void onClick(View v) {
        // isFastClick drops a tap that comes too soon after the previous one.
        if (isFastClick()) {
            return;
        }
        // A tap on the drawer panel itself is caught by this branch and does nothing.
        if (v.getId() == R.id.ll_setting) {
        } else if (v.getId() == R.id.tv_starttime) {
            // A start date is rejected when the start of that day lies after timeEnd. Otherwise
            // timeStart becomes the start of that day, so files from the whole first day count.
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (date, view) -> {
                if (AdPlayHelper.getDayStart(date) > timeEnd) {
                    showToast("请选择正确的最晚时间");
                    return;
                }
                startTimeText.setText(DateFormatter.format(date.getTime()));
                timeStart = AdPlayHelper.getDayStart(date);
            });
            timePickerDialog.build().show();
        } else if (v.getId() == R.id.tv_endtime) {
            // An end date before timeStart is rejected. Otherwise timeEnd becomes the end of the
            // picked day. Neither picker applies the filter; tv_time_sure does that.
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (date, view) -> {
                if (date.getTime() < timeStart) {
                    showToast("请选择正确的最晚时间");
                    return;
                }
                endTimeText.setText(DateFormatter.format(date.getTime()));
                timeEnd = AdPlayHelper.getDayEnd(date);
            });
            timePickerDialog.build().show();
        } else if (v.getId() == R.id.iv_close) {
            drawerLayout.closeDrawers();
        } else if (v.getId() == R.id.tv_clear) {
            clearFilterChecks();
        } else if (v.getId() == R.id.tv_sure) {
            applyFilter();
        } else if (v.getId() == R.id.tv_time_sure) {
            applyFilter();
        } else if (v.getId() == R.id.iv_navback || v.getId() == R.id.tv_title) {
            showExitDialog();
        } else if (v.getId() == R.id.tv_right) {
            // Before the scan ends, this button stops it: the view model stops, the finish
            // animation plays, filter and rescan appear, and scanFinished is set so that the next
            // tap toggles selection.
            if (!scanFinished) {
                stopScanAnim();
                filterText.setVisibility(View.VISIBLE);
                scanStatusText.setText("扫描已停止");
                scanViewModel.stopScan();
                rightText.setText("全选");
                rescanText.setVisibility(View.VISIBLE);
                scanFinished = true;
                return;
            }
            // Once rows exist, each tap flips allSelected between selecting and unselecting
            // everything in the view model. onImageSelected then asks the presenter to recount the
            // adapter's selection.
            if (ListUtils.isNullOrEmpty(fileAdapter.getData())) {
                showToast("暂无数据");
                return;
            }
            allSelected = !allSelected;
            if (allSelected) {
                rightText.setText("全不选");
                scanViewModel.selectAll();
            } else {
                rightText.setText("全选");
                scanViewModel.unselectAll();
            }
            onImageSelected(null, 0);
        } else if (v.getId() == R.id.tv_rescan) {
            showRescanDialog();
        } else if (v.getId() == R.id.ll_recover || v.getId() == R.id.ll_recover2) {
            // The second argument is one of the codes handleSelectedFiles branches on: 3 shares, 2
            // deletes, and any other value, here 1, recovers or exports.
            presenter.checkSelectedFiles(fileAdapter.getData(), 1);
        } else if (v.getId() == R.id.ll_share) {
            presenter.checkSelectedFiles(fileAdapter.getData(), 3);
        } else if (v.getId() == R.id.ll_delete) {
            presenter.checkSelectedFiles(fileAdapter.getData(), 2);
        } else if (v.getId() == R.id.tv_filter) {
            // The drawer opens only after the scan has found files. With the all-time box checked,
            // timeEnd moves to now so that files written since that choice are not cut off.
            if (ListUtils.isNullOrEmpty(scanViewModel.getFiles())) {
                showToast("暂无数据");
                return;
            }
            drawerLayout.openDrawer(Gravity.END);
            if (timeAllCheck.isChecked()) {
                timeEnd = System.currentTimeMillis();
            }
        } else if (v.getId() == R.id.iv_close) {
            drawerLayout.closeDrawers();
        } else if (v.getId() == R.id.iv_search) {
            // Each time the search panel opens, it gets the current fileList.
            if (scanHelper != null) {
                scanHelper.showSearch();
                scanHelper.setData(this, fileList);
            }
        }
    }

    /**
     * Always filters the view model's full list, not the list on screen, so a new choice replaces
     * the earlier result instead of narrowing it. The loading state is shown before the presenter
     * call.
     */
    private void applyFilter() {
        drawerLayout.closeDrawers();
        showLoading();
        presenter.filter(scanViewModel.getFiles(), sortType, timeStart, timeEnd, sizeMin, sizeMax, formatFilter, ascending);
    }

    /**
     * Checking each default box fires onCheckedChanged, which sets the fields and runs
     * applyFilter. This happens once for each group whose default was not already checked, because
     * a CompoundButton calls its listener only when its state changes.
     */
    private void clearFilterChecks() {
        sortCheck.setChecked(true);
        timeAllCheck.setChecked(true);
        sizeAllCheck.setChecked(true);
        formatAllCheck.setChecked(true);
    }

    /**
     * Places the thumb in proportion to the scroll offset. Example: range 2000, extent 500, offset
     * 300 and a 100 px thumb give factor (500 - 100) / (2000 - 500) ≈ 0.267 and Y = 80. At offset
     * 1500 the thumb reaches Y = 400, with its bottom at the list's bottom.
     */
    private void updateScrollbar() {
        int scrollerHeight = recyclerView.computeVerticalScrollRange();
        int rangeHeight = recyclerView.computeVerticalScrollExtent();
        int scrollHeight = recyclerView.computeVerticalScrollOffset();
        int height = rangeHeight - scrollbar.getHeight();
        // This is float division, so a zero divisor gives infinity or NaN rather than an
        // exception, and the next line does not use the factor in that case.
        final float factor = height * 1.0f / (scrollerHeight - rangeHeight);
        // A list that fits on one screen has nothing to scroll: the thumb stays at the top.
        scrollbar.setY(scrollerHeight > rangeHeight ? scrollHeight * factor : 0);
    }

    /**
     * The kind of file this list finds, as its texts name it. The lists of other kinds are this
     * screen with their own kind, formats and result type.
     */
    protected String fileKind() {
        return "压缩包";
    }

    /**
     * The result type SaveResultHelper words its tip by: 5 archives.
     */
    protected int saveFileType() {
        return 5;
    }

    /**
     * The formats to scan for. The config value "全部" selects every zip format. Any other value
     * is used as a single lowercase format.
     */
    protected List<String> fileFormats() {
        return formatsFor(SimplifySetConfigUtil.getScanerZipFormat(), FormatConstants.ZIP_FORMATS);
    }

    /**
     * Returns a new list on each call. A configured value of "RAR" gives ["rar"], and "全部" gives
     * every entry of all. configured must not be null, since equals is called on it.
     */
    protected static List<String> formatsFor(String configured, String[] all) {
        List<String> fileFormats = new ArrayList<>();
        if (configured.equals("全部")) {
            fileFormats.addAll(FormatListUtil.toList(all));
        } else {
            fileFormats.add(configured.toLowerCase());
        }
        return fileFormats;
    }

    /**
     * The factory receives the App instance, and the provider keeps the view model across this
     * activity's configuration changes. The observer is attached before initScan, and formats are
     * set before presenter.prepare, the last step.
     */
    private void initViewModel() {
        viewModelProvider = ViewModelProviders.of(this, new ScanViewModel.ScanViewModelFactory(App.getInstance()));
        scanViewModel = viewModelProvider.get(ScanViewModel.class);
        // observeForever does not remove the observer on destroy, so onDestroy removes it (as
        // unobserveScan does when the exit dialog is confirmed).
        scanViewModel.getScanLiveData().observeForever(scanObserver);
        scanViewModel.initScan();
        scanViewModel.setFormats(fileFormats());
        presenter.prepare();
    }



    private void initView() {
        // Both count labels get "个", the counting word the texts use for files.
        TextView tvUnit = findViewById(R.id.tv_unit);
        tvUnit.setText("个");
        TextView tvUnit1 = findViewById(R.id.tv_unit1);
        tvUnit1.setText("个");

        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbarLayout = findViewById(R.id.rl_toolbar);
        navBackIcon = findViewById(R.id.iv_navback);
        toolbarTitleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        topBottomLayout = findViewById(R.id.ll_top_bottom);
        recoverLayout = findViewById(R.id.ll_recover);
        recoverText = findViewById(R.id.tv_recover);
        scrollbar = findViewById(R.id.scrollbar);
        scanAnimView = findViewById(R.id.lottieAnimationView);
        finishAnimView = findViewById(R.id.lottieAnimationView2);
        emptyContainer = findViewById(R.id.ll_container_empty);
        scanStatusText = findViewById(R.id.tv_scan_status);
        progressText = findViewById(R.id.tv_progress);
        selectNumText = findViewById(R.id.tv_selec_num);
        picNumText = findViewById(R.id.tv_picNum);
        rescanText = findViewById(R.id.tv_rescan);
        picNum1Text = findViewById(R.id.tv_picNum1);
        recover2Layout = findViewById(R.id.ll_recover2);
        recover2Text = findViewById(R.id.tv_recover2);
        progressText2 = findViewById(R.id.tv_progress2);
        selectNum2Text = findViewById(R.id.tv_selec_num2);
        deleteText = findViewById(R.id.tv_delete);

        progressBar = findViewById(R.id.progress);
        // The 100 matches the percentages the observer writes, from 1 to 99 while scanning and 100
        // at the end.
        progressBar.setMax(100);
        recyclerView = findViewById(R.id.recycler_view);
        drawerLayout = findViewById(R.id.drawerlayout);
        // Locked closed, so a swipe cannot open the drawer; the filter button opens it with
        // openDrawer, which DrawerLayout still allows under this lock.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        timeLayout = findViewById(R.id.ll_time);
        settingLayout = findViewById(R.id.ll_setting);
        shareText = findViewById(R.id.tv_share);
        bottomShareIcon = findViewById(R.id.iv_bottom_share);
        bottomDeleteIcon = findViewById(R.id.iv_bottom_delete);
        // Share and delete start grey; updateRecoverButtons recolours them as the selection
        // changes.
        shareText.setTextColor(getResources().getColor(R.color.text_AEAEAE));
        deleteText.setTextColor(getResources().getColor(R.color.text_AEAEAE));

        filterText = findViewById(R.id.tv_filter);
        showGalleryIcon = findViewById(R.id.iv_show_gallery);
        sortCheck = findViewById(R.id.ck_sort);
        l2sCheck = findViewById(R.id.ck_l2s);
        s2lCheck = findViewById(R.id.ck_s2l);
        timeL2sCheck = findViewById(R.id.ck_time_l2s);
        timeS2lCheck = findViewById(R.id.ck_time_s2l);
        timeAllCheck = findViewById(R.id.ck_time_all);
        time7Check = findViewById(R.id.ck_time_7);
        time30Check = findViewById(R.id.ck_time_30);
        timeOver30Check = findViewById(R.id.ck_time_over_30);
        timeDiyCheck = findViewById(R.id.ck_time_diy);
        startTimeText = findViewById(R.id.tv_starttime);
        endTimeText = findViewById(R.id.tv_endtime);
        sizeAllCheck = findViewById(R.id.ck_size_all);
        size1mCheck = findViewById(R.id.ck_size_1m);
        size5mCheck = findViewById(R.id.ck_size_5m);
        size10mCheck = findViewById(R.id.ck_size_10m);
        sizeOver10mCheck = findViewById(R.id.ck_size_over_10m);
        formatAllCheck = findViewById(R.id.ck_format_all);
        formatZipCheck = findViewById(R.id.ck_format_zip);
        format7zCheck = findViewById(R.id.ck_format_7z);
        formatWimCheck = findViewById(R.id.ck_format_wim);
        formatZipxCheck = findViewById(R.id.ck_format_zipx);
        formatXpiCheck = findViewById(R.id.ck_format_xpi);
        formatOdsCheck = findViewById(R.id.ck_format_ods);

        formatRarCheck = findViewById(R.id.ck_format_rar);
        formatTarCheck = findViewById(R.id.ck_format_tar);
        formatSwmCheck = findViewById(R.id.ck_format_swm);
        formatJarCheck = findViewById(R.id.ck_format_jar);
        formatOdtCheck = findViewById(R.id.ck_format_odt);
        formatEpubCheck = findViewById(R.id.ck_format_epub);
        searchIcon = findViewById(R.id.iv_search);
        // The search icon may be missing from the layout, hence the check. It starts hidden.
        if (searchIcon != null) {
            searchIcon.setOnClickListener(this);
            searchIcon.setVisibility(View.GONE);
        }

        // selectFilterCheck walks each group in the order given here.
        sortChecks.add(sortCheck);
        sortChecks.add(l2sCheck);
        sortChecks.add(s2lCheck);
        sortChecks.add(timeL2sCheck);
        sortChecks.add(timeS2lCheck);

        timeChecks.add(timeAllCheck);
        timeChecks.add(time7Check);
        timeChecks.add(time30Check);
        timeChecks.add(timeOver30Check);
        timeChecks.add(timeDiyCheck);

        sizeChecks.add(sizeAllCheck);
        sizeChecks.add(size1mCheck);
        sizeChecks.add(size5mCheck);
        sizeChecks.add(size10mCheck);
        sizeChecks.add(sizeOver10mCheck);

        formatChecks.add(formatAllCheck);
        formatChecks.add(formatZipCheck);
        formatChecks.add(format7zCheck);
        formatChecks.add(formatWimCheck);
        formatChecks.add(formatZipxCheck);
        formatChecks.add(formatXpiCheck);
        formatChecks.add(formatOdsCheck);

        formatChecks.add(formatRarCheck);
        formatChecks.add(formatTarCheck);
        formatChecks.add(formatSwmCheck);
        formatChecks.add(formatJarCheck);
        formatChecks.add(formatOdtCheck);
        formatChecks.add(formatEpubCheck);

        // Every filter box reports to onCheckedChanged, which ignores unchecks.
        sortCheck.setOnCheckedChangeListener(this);
        l2sCheck.setOnCheckedChangeListener(this);
        s2lCheck.setOnCheckedChangeListener(this);

        timeL2sCheck.setOnCheckedChangeListener(this);
        timeS2lCheck.setOnCheckedChangeListener(this);

        timeAllCheck.setOnCheckedChangeListener(this);
        time7Check.setOnCheckedChangeListener(this);
        time30Check.setOnCheckedChangeListener(this);
        timeOver30Check.setOnCheckedChangeListener(this);
        timeDiyCheck.setOnCheckedChangeListener(this);

        sizeAllCheck.setOnCheckedChangeListener(this);
        size1mCheck.setOnCheckedChangeListener(this);
        size5mCheck.setOnCheckedChangeListener(this);
        size10mCheck.setOnCheckedChangeListener(this);
        sizeOver10mCheck.setOnCheckedChangeListener(this);

        formatAllCheck.setOnCheckedChangeListener(this);
        formatZipCheck.setOnCheckedChangeListener(this);
        format7zCheck.setOnCheckedChangeListener(this);
        formatWimCheck.setOnCheckedChangeListener(this);
        formatZipxCheck.setOnCheckedChangeListener(this);
        formatXpiCheck.setOnCheckedChangeListener(this);
        formatOdsCheck.setOnCheckedChangeListener(this);
        formatRarCheck.setOnCheckedChangeListener(this);
        formatTarCheck.setOnCheckedChangeListener(this);
        formatSwmCheck.setOnCheckedChangeListener(this);
        formatJarCheck.setOnCheckedChangeListener(this);
        formatOdtCheck.setOnCheckedChangeListener(this);
        formatEpubCheck.setOnCheckedChangeListener(this);

        // The drawer panel takes four fifths of the screen width; a 1080 px screen gives 864 px.
        int screenWidth = ScreenUtil.getScreenWidth();
        ViewGroup.LayoutParams lp = settingLayout.getLayoutParams();
        lp.width = screenWidth * 4 / 5;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        settingLayout.setLayoutParams(lp);

        settingLayout.setOnClickListener(this);
        filterText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_time_sure).setOnClickListener(this);

        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_delete).setOnClickListener(this);

        // With no title, the layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            toolbarTitleText.setText(title);
        }
        // 0 stars shows a thank-you toast and keeps the dialog open. More than 0 and up to 4 stars
        // opens feedback, and more than 4 opens the guide dialog that goes to the market page. The
        // two dialogs are assigned below, but the listener runs only on a later tap, when they
        // exist.
        ratingDialog = new PraiseCallback(this);
        ratingDialog.setOnDialogClickListener(new PraiseCallback.RatingDialogListener() {
            @Override
            public void onRating(float starNum) {
                if (starNum == 0) {
                    showToast("您的鼓励是对我们最大的支持");
                } else if (starNum <= 4 && starNum > 0) {
                    ratingDialog.dismiss();
                    feedbackDialog.show();
                } else {
                    ratingDialog.dismiss();
                    vipGuideDialog.show();
                }
            }

            @Override
            public void cancel() {

            }
        });

        vipGuideDialog = new GuideDialog(this);
        vipGuideDialog.setOnDialogClickListener(new GuideDialog.GuideDialogListener() {
            @Override
            public void onConfirm() {
                AdPlayHelper.goToMarket(baseActivity);
            }

            @Override
            public void cancel() {

            }
        });
        feedbackDialog = new FeedbackDialog(this);
        feedbackDialog.setTitle("意见反馈");
        // An empty opinion keeps the dialog open and shows a toast; the contact info may be empty.
        feedbackDialog.setOnDialogClickListener((opinion, contactInfo) -> {
            if (TextUtils.isEmpty(opinion)) {
                showToast("反馈内容不能为空");
                return;
            }
            feedbackDialog.dismiss();
            presenter.feedBackAdd(contactInfo, opinion);
        });

        recoverText.setText("立即" + actionLabel);
        recover2Text.setText("立即" + actionLabel);

        // The adapter starts with the empty fileList and is refilled through updateData by the
        // observer and by filter results.
        fileAdapter = new FileSelectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setNewData(fileList);
        // A row tap opens the file and does not change the selection. Selection changes arrive
        // through setOnSelectListener.
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileSelectBean item = (FileSelectBean) adapter.getItem(position);
            if (item != null) {
                ScopedStorageChecker.openFile(this, item.getFile());
            }
        });

        fileAdapter.setOnSelectListener(this);

        navBackIcon.setOnClickListener(this);
        toolbarTitleText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rescanText.setOnClickListener(this);

        // verticalOffset runs from 0 down to minus the total scroll range. Under one fixed package
        // name, the toolbar background fades in with alpha offset / range. With a range of 300,
        // the top action bar appears once the offset passes 290 and hides again below 290; at
        // exactly 290 nothing changes.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offset = Math.abs((float) verticalOffset);
                if (AppInfo.getPackageName().equals("cn.yunzhimi.topspeed.recovery")) {

                    toolbarLayout.setBackgroundColor(ColorUtil.getColorWithAlpha(getResources().getColor(R.color.bg_scan_navbar), offset / appBarLayout.getTotalScrollRange()));
                }
                if (!toolbarHidden) {
                    if (offset > (appBarLayout.getTotalScrollRange() - 10)) {
                        toolbarHidden = true;
                        topBottomLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (offset < appBarLayout.getTotalScrollRange() - 10) {
                        toolbarHidden = false;
                        topBottomLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        recoverLayout.setOnClickListener(this);
        recover2Layout.setOnClickListener(this);
        // Every list scroll, including the ones dragScrollList causes, moves the thumb.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateScrollbar();
            }
        });
        // Moves under 10 px are ignored, and lastTouchY is kept, so small moves add up until they
        // reach 10 px. Each accepted move scrolls the list and shifts the thumb by the same
        // amount, clamped between 0 and the list height minus the thumb height. Returning true
        // keeps the gesture's later events coming to this listener.
        scrollbar.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offset = event.getRawY() - lastTouchY;
                    long now = System.currentTimeMillis();
                    if (Math.abs(offset) < 10) {
                        return true;
                    }
                    lastDragTime = now;
                    dragScrollList(offset);
                    lastTouchY = event.getRawY();
                    if (scrollbar.getY() + offset + scrollbar.getMeasuredHeight() >= recyclerView.getHeight()) {
                        scrollbar.setY(recyclerView.getHeight() - scrollbar.getMeasuredHeight());
                    } else if (scrollbar.getY() + offset <= 0) {
                        scrollbar.setY(0);
                    } else {
                        scrollbar.setY(scrollbar.getY() + offset);
                    }
                    return true;
                default:
                    return true;
            }
            return true;
        });
        // The scan animation starts with the views, before any scan has begun.
        startScanAnim();
    }

    /**
     * Turns a thumb move into a list move by the ratio of scrollable content to thumb track. With
     * range 2000, extent 500 and a 100 px thumb, a 20 px drag gives 1500 / 400 × 20 = 75 px; with
     * 60 px rows that is 1 row, so scrollBy runs. A 700 px drag gives 2625 px, 43 rows, so the
     * list jumps 43 rows past the first visible one.
     */
    private void dragScrollList(float offset) {
        // Skipped while the list is computing a layout, so no scroll is applied in the middle of
        // one.
        if (recyclerView.isComputingLayout()) {
            return;
        }

        int scrollerHeight = recyclerView.computeVerticalScrollRange();
        int rangeHeight = recyclerView.computeVerticalScrollExtent();
        int height = scrollerHeight - rangeHeight;
        int realHeight = rangeHeight - scrollbar.getHeight();
        int realOffset = (int) (height * 1.0f / realHeight * offset);
        try {
            // A row height of 0 throws an ArithmeticException here; the catch logs it, and that
            // drag step is lost.
            int rows = realOffset / fileAdapter.getItemHeight();
            if (Math.abs(rows) < 40) {
                recyclerView.scrollBy(0, realOffset);
            } else {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                recyclerView.scrollToPosition(first + rows);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The observer is removed first, so states posted while the scan stops no longer reach this
     * finishing screen.
     */
    private void unobserveScan() {
        scanViewModel.getScanLiveData().removeObserver(scanObserver);
        scanViewModel.stopScan();
    }

    /**
     * The dialog is created once, but its listener is set again on each call.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(baseActivity, "退出后再次进入需重新扫描，确认退出吗？", "取消", "确认");
        }
        exitDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                exitDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                // The ad event is posted only when checkIsGoh and checkMode are both false. The
                // scan is then stopped and the activity finishes either way.
                if (!SimplifyUtil.checkIsGoh() && !SimplifyUtil.checkMode()) {
                    if (sourceType == 1) {
                        RxBus.getDefault().post(new ShowAdEvent(6, "RECOVER_zip"));
                    } else if (sourceType == 3) {
                        RxBus.getDefault().post(new ShowAdEvent(8, "RECOVER_zip"));
                    } else {
                        RxBus.getDefault().post(new ShowAdEvent(7, "RECOVER_zip"));
                    }
                }
                unobserveScan();
                finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Confirming resets the view, starts the animation and rescans the same scanPaths. totalCount
     * is not recounted here; only startScan asks for that.
     */
    private void showRescanDialog() {
        if (rescanDialog == null) {
            rescanDialog = new ConfirmDialog(baseActivity, "您确认重新扫描吗？", "取消", "确认");
        }
        rescanDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                rescanDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                rescanDialog.dismiss();
                resetScanView();

                startScanAnim();
                restartScan();
            }
        });
        rescanDialog.show();
    }

    /**
     * Both dialogs are created once. On each call, the VIP dialog gets a new OfferListener with
     * this type. Cancelling the video dialog opens the VIP dialog, and its link action opens the
     * service page.
     */
    private void showAdUnlockDialog(String content, int type) {
        if (videoAdDialog == null) {
            videoAdDialog = new VideoAdDialog(baseActivity);
        }
        if (vipAdDialog == null) {
            vipAdDialog = new VipAdDialog(baseActivity);
        }
        OfferListener offers = new OfferListener(this);
        vipAdDialog.setListener(offers, type, "RECOVER_zip");
        videoAdDialog.setOnDialogClickListener(new VideoAdDialog.VideoAdListener() {
            @Override
            public void onOpenLink() {
                offers.onOpenLink();
            }

            @Override
            public void cancel() {
                vipAdDialog.show();
            }
        });
        videoAdDialog.setContent(content);
        videoAdDialog.show();
    }

    /**
     * What the list screens' offers do (VIP, ad-free and video ad dialogs): open VIP, watch an ad,
     * or open the service link. The photo list gives its offers the same.
     */
    public static class OfferListener implements VipAdDialog.VipAdListener, AdFreeDialog.AdFreeListener {
        /**
         * The activity is used for toasts, for starting the browser and for recording the VIP tap.
         */
        private final BaseActivity<?> activity;

        public OfferListener(BaseActivity<?> activity) {
            this.activity = activity;
        }

        /**
         * Without a login, it shows a toast and opens the login page. With one, it records the VIP
         * tap and its time on the activity and opens the market page.
         */
        @Override
        public void onOpenVip() {
            if (!SimplifyUtil.checkLogin()) {
                activity.showToast(activity.getString(R.string.toast_login_give_vip));
                openLink(AppLinkHelper.getLoginUrl());
                return;
            }
            activity.setVipClicked(true);
            activity.setVipClickTime(System.currentTimeMillis());
            AdPlayHelper.goToMarket(activity);
        }

        @Override
        public void onWatchAd() {
            // Only the two video ad-free types show the ad loading view. A Handler on the current
            // thread's looper hides it after 5000 ms. Any other stored type does nothing.
            String adFreeType = (String) SPCommonUtil.get("ad_free_reorecover_type", "");
            if ("video_full".equals(adFreeType) || "video_incentive".equals(adFreeType)) {
                activity.showAdLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideAdLoading();
                    }
                }, 5000);

            }
        }

        @Override
        public void onOpenLink() {
            openLink(AppLinkHelper.getServiceUrl());
        }

        /**
         * An empty link is skipped; otherwise an ACTION_VIEW intent opens it.
         */
        private void openLink(String link) {
            if (TextUtils.isEmpty(link)) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(link));
            activity.startActivity(intent);
        }

        @Override
        public void cancel() {

        }
    }

    /**
     * The dialog and its listener are created once; later calls change only the content text.
     */
    private void showAdFreeDialog(String content) {
        if (adFreeDialog == null) {
            adFreeDialog = new AdFreeDialog(this);
            adFreeDialog.setListener(new OfferListener(this), "RECOVER_zip");
        }
        adFreeDialog.setContent(content);
        adFreeDialog.show();
    }


    /**
     * Shows the looping scan animation and hides the finish view. The cached composition is reused
     * across rescans.
     */
    private void startScanAnim() {
        scanAnimView.setVisibility(View.VISIBLE);
        finishAnimView.setVisibility(View.GONE);
        scanAnimView.setImageAssetsFolder("images");
        scanAnimView.setAnimation("scan_anim.json");
        scanAnimView.setCacheComposition(true);
        scanAnimView.loop(true);
        scanAnimView.playAnimation();
        if (finishAnimView != null && finishAnimView.isAnimating()) {
            finishAnimView.cancelAnimation();
        }
    }

    /**
     * Always ends by playing the finish animation, whether or not the scan animation was running.
     */
    private void stopScanAnim() {
        if (scanAnimView != null && scanAnimView.isAnimating()) {
            scanAnimView.cancelAnimation();
        }
        showScanFinishAnim();
    }

    private void showScanFinishAnim() {
        scanAnimView.setVisibility(View.GONE);
        finishAnimView.setVisibility(View.VISIBLE);
        finishAnimView.setImageAssetsFolder("images");
        finishAnimView.setAnimation("scan_finsh_anim.json");
        finishAnimView.playAnimation();
    }

    /**
     * Handles each scan state on the main thread, as LiveData delivers it. START_SCAN and CHANGE
     * fill the list and progress, END_SCAN and STOP show the result step, and CHECK redraws rows.
     */
    public class ScanStateObserver implements Observer<ImageScan> {
        @Override
        public void onChanged(ImageScan scan) {
            // Clears the view model's data and gives the adapter the emptied list.
            if (scan.getState() == ImageScan.ImageScanState.START_SCAN) {
                scanViewModel.clearData();
                rescanText.setVisibility(View.GONE);
                scanStatusText.setText("正在扫描中");
                if (fileAdapter != null) {
                    fileAdapter.updateData(scanViewModel.getFiles());
                }
            } else if (scan.getState() == ImageScan.ImageScanState.CHANGE) {
                // fileList and both counts follow the view model at once, but the adapter update
                // waits 200 ms on the list's queue, using the items captured now.
                List<FileSelectBean> items = scanViewModel.getFiles();
                fileList = items;
                if (!ListUtils.isNullOrEmpty(items)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                }
                if (fileAdapter != null) {
                    recyclerView.postDelayed(() -> fileAdapter.updateData(items), 200);
                    picNumText.setText("" + fileList.size());
                    picNum1Text.setText("" + fileList.size());
                    int progress = scan.getProgress();

                    // The progress count of files so far is set against totalCount: 2 of 400 gives
                    // 0, shown as 1, and 400 of 400 gives 100, shown as 99. Only END_SCAN shows
                    // 100.
                    if (totalCount != 0) {
                        int currentProgress = (progress * 100) / totalCount;
                        currentProgress = currentProgress == 0 ? 1 : currentProgress;
                        currentProgress = currentProgress >= 100 ? 99 : currentProgress;
                        progressText.setText(String.valueOf(currentProgress));
                        progressText2.setText("已扫描到" + currentProgress + "%");
                        progressBar.setProgress(currentProgress);
                    }
                }
            } else if (scan.getState() == ImageScan.ImageScanState.ADD_DATA) {

            } else if (scan.getState() == ImageScan.ImageScanState.END_SCAN) {
                // Marks the scan done, sets 100 %, shows the filter button and plays the finish
                // animation. When shouldShowResult allows it, the result follows: a result ad
                // event with the same title and tip if the three SimplifyUtil checks pass,
                // otherwise the novice guide.
                scanStatusText.setText("扫描完成");
                rightText.setText("全选");
                scanFinished = true;
                progressText.setText(String.valueOf(100));
                progressText2.setText("已扫描到100%");
                filterText.setVisibility(View.VISIBLE);
                progressBar.setProgress(100);
                stopScanAnim();

                int size = scanViewModel.getFiles().size();
                if (scanViewModel.shouldShowResult()) {
                    if (!SimplifyUtil.checkIsGoh() && !SimplifyUtil.checkMode() && SimplifyUtil.isShowAdRecoverComplete()) {
                        RxBus.getDefault().post(new ShowScanResultAdEvent(15, scanDoneText + size + "个" + fileKind(), ZipRecoverListOldActivity.this, tipText));
                    } else {
                        showNoviceGuide();
                    }
                }
                // An empty result shows the empty view in place of the list.
                if (ListUtils.isNullOrEmpty(scanViewModel.getFiles())) {
                    recyclerView.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                }

            } else if (scan.getState() == ImageScan.ImageScanState.CHECK) {
                // Only redraws rows, so selection changes made in the view model's items become
                // visible.
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
            } else if (scan.getState() == ImageScan.ImageScanState.CLICK) {

            } else if (scan.getState() == ImageScan.ImageScanState.STOP) {
                // Same result step as END_SCAN, but progress, labels and scanFinished are left
                // alone; the tv_right stop path in onClick sets those itself.
                stopScanAnim();
                int size = scanViewModel.getFiles().size();
                if (scanViewModel.shouldShowResult()) {
                    if (!SimplifyUtil.checkIsGoh() && !SimplifyUtil.checkMode() && SimplifyUtil.isShowAdRecoverComplete()) {
                        RxBus.getDefault().post(new ShowScanResultAdEvent(15, scanDoneText + size + "个" + fileKind(), ZipRecoverListOldActivity.this, tipText));
                    } else {
                        showNoviceGuide();
                    }
                }
            }
        }
    }

    /**
     * Writes the keys readIntentExtras reads except key_source_type, so a screen started with just
     * this bundle gets sourceType 2. paths must be a List that is also Serializable, such as an
     * ArrayList, or the cast fails.
     */
    public static Bundle buildArguments(List<String> paths, String title, int type, boolean darkMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_paths", (Serializable) paths);
        bundle.putString("key_title", title);
        bundle.putInt("key_type", type);
        bundle.putBoolean("key_for_dark", darkMode);

        return bundle;
    }

    /**
     * Shows the same filter guide as the novice guide's close handler and stores the same flag.
     */
    @Override
    public void showFilterGuide() {
        GuideBuilder.from(this)
                .setLabel("guide1")
                .setAlwaysShow(true)
                .addPage(GuideViewBuilder.newInstance()
                        .addHighLight(filterText)
                        .setLayoutRes(R.layout.view_guide_filter, new int[0]))
                .show();
        SPCommonUtil.set("is_first_show_novice_guidance", 0);
    }

    /**
     * The result-ad init event uses the same three checks as the later result ad. Extras are read
     * before setStatusBarDark, so darkMode already holds the intent's value.
     */
    @Override
    public void onPreInit() {
        if (!SimplifyUtil.checkIsGoh() && !SimplifyUtil.checkMode() && SimplifyUtil.isShowAdRecoverComplete()) {
            RxBus.getDefault().post(new InitScanResultAdEvent(15 , this));
        }
        StatusBarUtil.setStatusBar(this);
        readIntentExtras();
        setStatusBarDark(darkMode);
    }

    /**
     * Without extras, every field keeps its default, including type 1 and the export label. With
     * extras, a missing key_type reads as 0, so actionLabel becomes the recover word. onNewIntent
     * calls this again.
     */
    private void readIntentExtras() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            scanPaths = (List<String>) extras.getSerializable("key_for_paths");
            title = extras.getString("key_title");
            type = extras.getInt("key_type", 0);
            darkMode = extras.getBoolean("key_for_dark", false);
            sourceType = extras.getInt("key_source_type", 2);
            if (type == 0) {
                actionLabel = "恢复";
            }
        }

    }

    /**
     * An existing presenter is kept; one is created only when none is set.
     */
    @Override
    public void inject() {
        if (presenter==null){
            presenter = new ZipRecoverPresenter();
        }
    }

    /**
     * The paths are set before startScan, so the scan uses the current scanPaths.
     */
    public void restartScan() {
        startScanAnim();
        scanViewModel.setScanPaths(scanPaths);
        scanViewModel.startScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with a file-scheme URI is kept, as its path.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();

            if ("file".equalsIgnoreCase(uri.getScheme())) {
                receivedFilePath = uri.getPath();
                Toast.makeText(this, receivedFilePath+"11111", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes and resets an open search panel; otherwise it opens the exit dialog.
        // super.onKeyDown is not reached for back, so the default back handling does not run, and
        // leaving goes through the dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (scanHelper != null) {
                if (scanHelper.isShowing()) {
                    scanHelper.hide();
                    scanHelper.reset();
                } else {
                    showExitDialog();
                }
            } else {
                showExitDialog();
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntentExtras();
    }

    /**
     * At 0 or below, the action, share and delete controls take their unselected look. With a
     * selection, the count shows as, for example, "(3)", and action and delete take the selected
     * look. Share looks active only for exactly one file, matching the one-file rule in shareFile
     * and handleSelectedFiles.
     */
    @Override
    public void updateRecoverButtons(int selectedNum) {
        if (scanHelper != null) {
            scanHelper.setSelectedCount(selectedNum, this);
        }

        selectedCount = selectedNum;
        if (selectedNum <= 0) {
            selectNumText.setVisibility(View.GONE);
            selectNum2Text.setVisibility(View.GONE);
            recoverText.setTextColor(getResources().getColor(R.color.text_rec_n));
            recover2Text.setTextColor(getResources().getColor(R.color.text_rec_n));

            recoverLayout.setBackgroundResource(R.drawable.shape_filter_bottom_confirm_n);
            recover2Layout.setBackgroundResource(R.drawable.shape_filter_bottom_confirm_n);
            bottomShareIcon.setImageResource(R.mipmap.ic_filter_bottom_share_unselect);
            bottomDeleteIcon.setImageResource(R.mipmap.ic_filter_bottom_delete_unselect);
            deleteText.setTextColor(getResources().getColor(R.color.text_AEAEAE));
            shareText.setTextColor(getResources().getColor(R.color.text_AEAEAE));
        } else {
            selectNumText.setVisibility(View.VISIBLE);
            selectNum2Text.setVisibility(View.VISIBLE);
            recoverText.setTextColor(getResources().getColor(R.color.text_rec_s));
            recover2Text.setTextColor(getResources().getColor(R.color.text_rec_s));
            selectNumText.setText("(" + selectedNum + ")");
            selectNum2Text.setText("(" + selectedNum + ")");

            recoverLayout.setBackgroundResource(R.drawable.shape_filter_bottom_confirm_s);
            recover2Layout.setBackgroundResource(R.drawable.shape_filter_bottom_confirm_s);
            deleteText.setTextColor(getResources().getColor(R.color.text_gray_333333));
            bottomDeleteIcon.setImageResource(R.mipmap.ic_filter_bottom_delete_select);
            if (selectedNum > 1) {
                bottomShareIcon.setImageResource(R.mipmap.ic_filter_bottom_share_unselect);
                shareText.setTextColor(getResources().getColor(R.color.text_AEAEAE));
            } else {
                bottomShareIcon.setImageResource(R.mipmap.ic_filter_bottom_share_select);
                shareText.setTextColor(getResources().getColor(R.color.text_gray_333333));
            }
        }
    }

    /**
     * The observer is removed and the view model released before super.onDestroy. A turned
     * screen keeps its view model, whose scan the new screen starts again, so it is not released.
     */
    @Override
    public void onDestroy() {
        scanViewModel.getScanLiveData().removeObserver(scanObserver);
        if (!isChangingConfigurations()) {
            scanViewModel.release();
        }
        if (scanHelper != null) {
            scanHelper.release();

        }
        super.onDestroy();
    }

    /**
     * Only checking a box reacts. The unchecks that selectFilterCheck makes fire this method again
     * with false and are ignored. Each choice applies the filter at once, except the custom time
     * box, which shows the date pickers and waits for tv_time_sure.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        long now = System.currentTimeMillis();
        if (isChecked) {
            int viewId = buttonView.getId();
            if (viewId == R.id.ck_sort) {
                selectFilterCheck(sortCheck, sortChecks);
                sortType = -1;
            } else if (viewId == R.id.ck_l2s) {
                selectFilterCheck(l2sCheck, sortChecks);
                sortType = 0;
            } else if (viewId == R.id.ck_s2l) {
                selectFilterCheck(s2lCheck, sortChecks);
                sortType = 1;
            } else if (viewId == R.id.ck_time_l2s) {
                selectFilterCheck(timeL2sCheck, sortChecks);
                sortType = 2;
            } else if (viewId == R.id.ck_time_s2l) {
                selectFilterCheck(timeS2lCheck, sortChecks);
                sortType = 3;
            } else if (viewId == R.id.ck_time_all) {
                selectFilterCheck(timeAllCheck, timeChecks);
                timeLayout.setVisibility(View.GONE);
                timeStart = 0;
                timeEnd = now;
            } else if (viewId == R.id.ck_time_7) {
                selectFilterCheck(time7Check, timeChecks);
                timeLayout.setVisibility(View.GONE);
                // 7 days is 604,800,000 ms. The L on the last factor makes only the final
                // multiplication a long; 7*24*60*60 = 604,800 fits in an int first.
                timeStart = now - 7 * 24 * 60 * 60 * 1000L;
                timeEnd = now;
            } else if (viewId == R.id.ck_time_30) {
                selectFilterCheck(time30Check, timeChecks);
                timeLayout.setVisibility(View.GONE);
                // 30 days is 2,592,000,000 ms, which is above the int maximum of 2,147,483,647, so
                // the long factor is needed. This choice covers the band from 30 to 7 days ago.
                timeStart = now - 30 * 24 * 60 * 60 * 1000L;
                timeEnd = now - 7 * 24 * 60 * 60 * 1000L;
            } else if (viewId == R.id.ck_time_over_30) {
                timeLayout.setVisibility(View.GONE);
                selectFilterCheck(timeOver30Check, timeChecks);
                timeStart = 0;
                // Everything from time 0 up to 30 days ago.
                timeEnd = now - 30 * 24 * 60 * 60 * 1000L;
            } else if (viewId == R.id.ck_time_diy) {
                selectFilterCheck(timeDiyCheck, timeChecks);
                timeLayout.setVisibility(View.VISIBLE);
                startTimeText.setText("");
                endTimeText.setText("");
                // Until dates are picked, the custom choice covers the whole range, and the date
                // texts are cleared.
                timeStart = 0;
                timeEnd = System.currentTimeMillis();
                return;
            } else if (viewId == R.id.ck_size_all) {
                selectFilterCheck(sizeAllCheck, sizeChecks);
                sizeMin = 0;
                sizeMax = -1;
            } else if (viewId == R.id.ck_size_1m) {
                selectFilterCheck(size1mCheck, sizeChecks);
                sizeMin = 0;
                // 1 MB is 1,048,576 bytes. The size bands are up to 1 MB, 1 to 5 MB, 5 to 10 MB
                // and over 10 MB.
                sizeMax = 1024 * 1024L;
            } else if (viewId == R.id.ck_size_5m) {
                selectFilterCheck(size5mCheck, sizeChecks);
                sizeMin = 1024 * 1024L;
                sizeMax = 5 * 1024 * 1024L;
            } else if (viewId == R.id.ck_size_10m) {
                selectFilterCheck(size10mCheck, sizeChecks);
                sizeMin = 5 * 1024 * 1024L;
                sizeMax = 10 * 1024 * 1024L;
            } else if (viewId == R.id.ck_size_over_10m) {
                selectFilterCheck(sizeOver10mCheck, sizeChecks);
                sizeMin = 10 * 1024 * 1024L;
                sizeMax = -1;
            } else if (viewId == R.id.ck_format_all) {
                selectFilterCheck(formatAllCheck, formatChecks);
                formatFilter = "全部";
            } else if (viewId == R.id.ck_format_zip) {
                selectFilterCheck(formatZipCheck, formatChecks);
                formatFilter = "zip";
            } else if (viewId == R.id.ck_format_7z) {
                selectFilterCheck(format7zCheck, formatChecks);
                formatFilter = "7z";
            } else if (viewId == R.id.ck_format_wim) {
                selectFilterCheck(formatWimCheck, formatChecks);
                formatFilter = "wim";
            } else if (viewId == R.id.ck_format_zipx) {
                selectFilterCheck(formatZipxCheck, formatChecks);
                formatFilter = "zipx";
            } else if (viewId == R.id.ck_format_xpi) {
                selectFilterCheck(formatXpiCheck, formatChecks);
                formatFilter = "xpi";
            } else if (viewId == R.id.ck_format_ods) {
                selectFilterCheck(formatOdsCheck, formatChecks);
                formatFilter = "ods";
            } else if (viewId == R.id.ck_format_rar) {
                selectFilterCheck(formatRarCheck, formatChecks);
                formatFilter = "rar";
            } else if (viewId == R.id.ck_format_tar) {
                selectFilterCheck(formatTarCheck, formatChecks);
                formatFilter = "tar";
            } else if (viewId == R.id.ck_format_swm) {
                selectFilterCheck(formatSwmCheck, formatChecks);
                formatFilter = "swm";
            } else if (viewId == R.id.ck_format_jar) {
                selectFilterCheck(formatJarCheck, formatChecks);
                formatFilter = "jar";
            } else if (viewId == R.id.ck_format_odt) {
                selectFilterCheck(formatOdtCheck, formatChecks);
                formatFilter = "odt";
            } else if (viewId == R.id.ck_format_epub) {
                selectFilterCheck(formatEpubCheck, formatChecks);
                formatFilter = "epub";
            }
            applyFilter();
        }
    }

    /**
     * The chosen box becomes unclickable, so a second tap cannot uncheck it and leave the group
     * empty; the others are unchecked and made clickable again. If check is not in checks, every
     * box in the group is unchecked.
     */
    public void selectFilterCheck(CheckBox check, List<CheckBox> checks) {
        for (CheckBox checkBox : checks) {
            if (checkBox == check) {
                check.setClickable(false);
                continue;
            }
            checkBox.setChecked(false);
            checkBox.setClickable(true);
        }
    }

    /**
     * The total count is requested before the reset. The scan itself starts 500 ms later through
     * the list's message queue.
     */
    @Override
    public void startScan() {
        if (ListUtils.isNullOrEmpty(scanPaths)){
            scanPaths  = new ArrayList<>();
            scanPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());

        }
        presenter.countTotalFiles(scanPaths);
        resetScanView();
        recyclerView.postDelayed(() -> restartScan(), 500);
    }

    @Override
    public boolean isPreviewMode() {
        return false;
    }

    /**
     * Example: with a free limit of 3, selecting 5 opens the ad-free offer and selecting 3 goes to
     * confirmation. When checkIsGoh is true, the limit is skipped.
     */
    @Override
    public void checkRecoverFiles(List<FileSelectBean> selData) {
        if (ListUtils.isNullOrEmpty(selData)) {
            showToast("请先选择要" + actionLabel + "的" + fileKind());
            return;
        }
        if (selData != null && selData.size() > 0) {
            if (!SimplifyUtil.checkIsGoh()) {
                if (selData.size() > SimplifyUtil.getOneWatchAdFreeExportNum() && SimplifyUtil.isShowAdFreeReorecover() && !SimplifyUtil.checkMode()) {
                    showAdFreeDialog("您当前最多可免费" + actionLabel + SimplifyUtil.getOneWatchAdFreeExportNum() + "个文件");
                } else {
                    confirmRecover(selData);
                }
            } else {
                confirmRecover(selData);
            }

        }
    }

    /**
     * The dialog is created once, but its text and listener are set on every call, so confirming
     * acts on this call's selData and the current type.
     */
    private void confirmRecover(List<FileSelectBean> selData) {
        String confirmText = "确认" + actionLabel + "选中" + fileKind() + "吗？";
        if (recoverConfirmDialog == null) {
            recoverConfirmDialog = new ConfirmDialog(baseActivity, confirmText, "取消", "确认");
        }
        recoverConfirmDialog.setContent(confirmText);
        recoverConfirmDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                recoverConfirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                recoverConfirmDialog.dismiss();
                presenter.recoverFiles(selData, type);
            }
        });
        recoverConfirmDialog.show();
    }

    /**
     * An empty result updates the adapter at once; a non-empty one is posted to the list's queue.
     * After that, the selection is cleared in the view model, the counts show the list size,
     * tv_right reads select-all, and the presenter recounts.
     */
    @Override
    public void showFilterResult(List<FileSelectBean> list) {
        if (ListUtils.isNullOrEmpty(list)) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            fileAdapter.updateData(list);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            try {
                recyclerView.post(() -> {
                    fileAdapter.updateData(list);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        allSelected = false;
        picNumText.setText("" + list.size());
        picNum1Text.setText("" + list.size());
        rightText.setText("全选");
        scanViewModel.unselectAll();
        onImageSelected(null, 0);
    }

    @Override
    public void showFreeLimitDialog(int count) {
        showAdFreeDialog("您当前最多可免费" + actionLabel + count + "个文件");
    }

    /**
     * In export mode, 4 files give "成功导出4个压缩包". Every selected item in the view model's list is
     * unselected. The save tip then uses saveFileType and may lead on to the rating dialog.
     */
    @Override
    public void recoverSuccess(int count) {
        String tip = "成功" + actionLabel + count + "个" + fileKind();
        if (rightText.getText().toString().equals("全不选")) {
            rightText.setText("全选");
        }
        allSelected = false;
        updateRecoverButtons(0);
        for (int i = 0; i < scanViewModel.getFiles().size(); i++) {
            FileSelectBean item = scanViewModel.getFiles().get(i);
            if (item != null && item.isSelected()) {
                item.setSelected(false);
                // The adapter may hold a filtered part of the list, so the row is found there.
                int row = fileAdapter.getData().indexOf(item);
                if (row >= 0) {
                    fileAdapter.notifyItemChanged(row);
                }

            }
        }
        if (scanHelper != null) {
            scanHelper.onFilesRecovered();
        }
        if (SimplifyUtil.checkMode()) {
            SimplifyAccountNumUtil.recordRecoverFreeNumOfCheckMode();
        }
        SaveResultHelper.getInstance().showSaveSuccessTip(baseActivity, saveFileType(), tip, "recover_success_recover", count, ratingDialog);

    }

    @Override
    public void setTotalCount(int count) {
        totalCount = count;
    }

    /**
     * Only a single selected file is shared; more than one gives a toast.
     */
    @Override
    public void shareFile(List<FileSelectBean> selData) {
        if (selData.size() == 1) {
            RxBus.getDefault().post(new ShareFileEvent(this,selData.get(0).getFile().getPath()));
        } else {
            showToast("仅支持分享一个文件");
        }
    }

    @Override
    public void feedBackAddSuccess() {
        showToast("非常感谢您的反馈，我们将努力改善！");
    }

    /**
     * Flips allSelected and the matching label; data is not read.
     */
    @Override
    public void onSelectAllChanged(List<ImageInfo> data) {
        allSelected = !allSelected;
        if (allSelected) {
            rightText.setText("全不选");
        } else {
            rightText.setText("全选");
        }
    }

    @Override
    public void onDeleteFiles(List<FileSelectBean> selData) {
        confirmDeleteFiles(selData);
    }

    @Override
    public void onRecoverFiles(List<FileSelectBean> selData) {
        confirmRecover(selData);
    }

    /**
     * The count in the text is selectedCount, the last value passed to updateRecoverButtons. The
     * presenter deletes selData once the user confirms.
     */
    private void confirmDeleteFiles(List<FileSelectBean> selData) {
        String confirmText = "确认删除这" + selectedCount + "个" + fileKind() + "吗？";
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new DeleteConfirmDialog(baseActivity, confirmText, "取消", "确认");
        }
        deleteConfirmDialog.setContent(confirmText);
        deleteConfirmDialog.setOnDialogClickListener(new DeleteConfirmDialog.DeleteDialogListener() {
            @Override
            public void onCancel() {
                deleteConfirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                deleteConfirmDialog.dismiss();
                presenter.deleteFiles(selData);
            }
        });
        deleteConfirmDialog.show();
    }

    /**
     * Each deleted item is removed from the adapter, the action bar is reset, and the save tip
     * reports selData's size.
     */
    @Override
    public void deleteFilesSuccess(List<FileSelectBean> selData) {
        String tip = "成功删除" + selData.size() + "个" + fileKind();
        updateRecoverButtons(0);
        for (FileSelectBean file : selData) {
            fileAdapter.remove(file);
        }

        if (scanHelper != null) {
            scanHelper.onFilesDeleted();
        }

        SaveResultHelper.getInstance().showSaveSuccessTip(baseActivity, saveFileType(), tip, "recover_success_delete_files", selData.size(), ratingDialog);

    }

    @Override
    public void onImageClicked(ImageInfo item, int selectedCount) {

    }


    /**
     * Both arguments are ignored; the presenter recounts from the adapter's data.
     */
    @Override
    public void onImageSelected(ImageInfo item, int selectedCount) {
        presenter.countSelected(fileAdapter.getData());
    }

    @Override
    public void onPathChanged(String path) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    /**
     * Inflated once, and not cancelable, so only dismissFilterDialog closes it.
     */
    @Override
    public void showFilterDialog() {
        if (filterDialog == null) {
            View dview = LayoutInflater.from(this).inflate(R.layout.dialog_filter, null);
            filterDialog = new AlertDialog.Builder(this).setView(dview).create();
            filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            filterDialog.setCancelable(false);
        }
        filterDialog.show();
    }

    @Override
    public void dismissFilterDialog() {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }

    @Override
    public void onFileSelected(FileSelectBean item, int selectedCount) {
        presenter.countSelected(fileAdapter.getData());
    }

    @Override
    public void showVipDialog(String tip, int type) {
        showAdUnlockDialog(tip, type);
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    /**
     * Code 3 shares one file. Code 2 deletes, unless the checks find no free deletes left (count 0
     * or below), in which case it opens the unlock dialog with type 16. Any other code follows the
     * same free-limit rule as checkRecoverFiles, with a toast that says "文件".
     */
    @Override
    public void handleSelectedFiles(List<FileSelectBean> selData, int extraType) {
        if (extraType ==3) {
            if (ListUtils.isNullOrEmpty(selData)) {
                showToast("请先选择需要分享的文件");
                return;
            }
            if (selData.size() == 1) {
                RxBus.getDefault().post(new ShareFileEvent(this,selData.get(0).getFile().getPath()));
            } else {
                showToast("仅支持分享一个文件");
            }
        } else if (extraType==2) {
            if (ListUtils.isNullOrEmpty(selData)) {
                showToast("请先选择需要删除的文件");
                return;
            }
            if (!SimplifyUtil.checkIsGoh()) {
                // All three conditions must hold for the unlock dialog; otherwise deletion goes
                // straight to confirmation.
                if (!SimplifyUtil.checkMode() && SimplifyUtil.isShowAdDelete() && SimplifyUtil.getNoTViPCanDeleteCount() <= 0) {
                    showAdUnlockDialog("（批量删除需会员权限）",16);
                } else {
                    confirmDeleteFiles(selData);
                }
            } else {
                confirmDeleteFiles(selData);
            }
        }else{
            if (ListUtils.isNullOrEmpty(selData)) {
                showToast("请先选择要" + actionLabel + "的文件");
                return;
            }
            if (!SimplifyUtil.checkIsGoh()) {
                if (!SimplifyUtil.checkMode() && SimplifyUtil.isShowAdFreeReorecover() && selData.size() > SimplifyUtil.getOneWatchAdFreeExportNum()) {
                    showAdFreeDialog("您当前最多可免费" + actionLabel + SimplifyUtil.getOneWatchAdFreeExportNum() + "个文件");
                } else {
                    confirmRecover(selData);
                }
            } else {
                confirmRecover(selData);
            }
        }

    }
}

/*
 * Runs the photo recovery screen on top of an ImageScanViewModel. initEventAndData resolves the
 * folders, wires the views and starts a scan. Each state the view model publishes goes through
 * onScanState into showPictures, which re-sorts and redraws the grid. selected() reads each
 * picture's own flag, while changes go through the view model. The right-hand toolbar text stops
 * the scan while one runs, and afterwards toggles select-all. Export and delete pass the gates and
 * a confirmation before reaching PhotoRecoverPresenter, whose callbacks clear the selection or
 * drop the deleted items.
 */
package cn.misatix.data.recover.core.mvp.reccover.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.belvotor.photo.scanner.pro.AdFreeDialog;
import cn.belvotor.photo.scanner.pro.ConfirmDialog;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.SaveResultHelper;
import cn.belvotor.photo.scanner.pro.VipAdDialog;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.recover.core.mvp.reccover.zip.ZipRecoverListOldActivity;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;
import cn.misatix.data.recover.core.recover.entity.ImageScan;
import cn.misatix.data.recover.core.recover.viewmodel.ImageScanViewModel;

/**
 * The photo recovery list: scans the folders it is given (all storage when none) for pictures,
 * also those carved out of cache files, and lets the user filter by type, sort, preview, and
 * export or delete the chosen ones, with the same free-count and VIP gates as the file lists.
 */
public class PhotoRecoverListOldActivity extends BaseActivity<PhotoRecoverPresenter> implements PhotoRecoverContract.View {
    /**
     * These key strings are the same ones kindArguments writes for the file lists.
     */
    public static final String KEY_PATHS = "key_for_paths";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public ImageScanViewModel scanViewModel;
    public PhotoSelectAdapter photoAdapter;
    public RecyclerView recyclerView;
    public TextView statusText;
    public TextView rightText;
    /**
     * Copied from the extras, or a single entry holding the external storage root when none are
     * given.
     */
    public List<String> scanPaths = new ArrayList<>();
    /**
     * 0 sorts by creation time and 1 by size, both descending.
     */
    public int sortType = 0;
    /**
     * True from startScan until an END_SCAN or STOP state arrives. It decides what the right-hand
     * text does and keeps the empty view hidden while a scan runs.
     */
    public boolean scanning;
    /**
     * Kept in a field so onDestroy can remove the very instance that was registered; a fresh
     * method reference would be a different object.
     */
    private final Observer<ImageScan> scanObserver = this::onScanState;

    public static Bundle buildArguments(List<String> paths, String title, int type, boolean fromFolder, boolean showDateGroup,
                                        int fileNameShowType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PATHS, (Serializable) paths);
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_TYPE, type);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_recover_list;
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new PhotoRecoverPresenter();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initEventAndData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable(KEY_PATHS) != null) {
            // Copying into a new ArrayList gives a list that the add below can change, without
            // touching the list stored in the extras.
            scanPaths = new ArrayList<>((List<String>) extras.getSerializable(KEY_PATHS));
        }
        if (scanPaths.isEmpty()) {
            // A missing or empty path list means the whole external storage root is scanned.
            scanPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText(extras == null ? "" : extras.getString(KEY_TITLE));
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> showExitDialog());
        statusText = findViewById(R.id.tv_scan_status);
        rightText = findViewById(R.id.tv_right);
        recyclerView = findViewById(R.id.recycler_view);
        photoAdapter = new PhotoSelectAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnSelectListener((item, selected) -> {
            // The view model hears of the change first, because updateSelected recounts from the
            // pictures' own flags.
            scanViewModel.setSelected(selected, item);
            updateSelected();
        });
        photoAdapter.setOnItemClickListener((adapter, view, position) -> preview(photoAdapter.getItem(position)));
        rightText.setOnClickListener(v -> onRightClick());
        findViewById(R.id.ll_recover).setOnClickListener(v -> recoverSelected());
        findViewById(R.id.ll_delete).setOnClickListener(v -> deleteSelected());
        ((RadioGroup) findViewById(R.id.rg_type)).setOnCheckedChangeListener((group, id) -> {
            // Radio ids map to file types 1 jpg, 2 png, 3 gif and 0 for anything else, and a new
            // scan is started for that type.
            scanViewModel.setFileType(id == R.id.rb_type_jpg ? 1 : id == R.id.rb_type_png ? 2 : id == R.id.rb_type_gif ? 3 : 0);
            startScan();
        });
        ((RadioGroup) findViewById(R.id.rg_sort)).setOnCheckedChangeListener((group, id) -> {
            // Sorting needs no rescan; it only re-orders the pictures already found.
            sortType = id == R.id.rb_sort_size ? 1 : 0;
            showPictures();
        });
        // Created straight from its factory rather than through a ViewModelProvider, so nothing
        // clears it with this activity; onDestroy stops the scan and removes the observer itself.
        scanViewModel = new ImageScanViewModel.ImageScanViewModelFactory(App.getInstance()).create(ImageScanViewModel.class);
        // observeForever delivers states even while the activity is not started, and keeps this
        // activity referenced until the observer is removed.
        scanViewModel.getScanLiveData().observeForever(scanObserver);
        scanViewModel.setScanPaths(scanPaths);
        scanViewModel.setFileType(0);
        startScan();
    }

    private void startScan() {
        scanning = true;
        statusText.setText("正在扫描中");
        rightText.setText("停止扫描");
        scanViewModel.startScan();
    }

    private void onScanState(ImageScan scan) {
        // CHANGE redraws with what has been found so far. END_SCAN and STOP both end the scan,
        // restore the select-all label and redraw so the empty view can appear. Any other state is
        // ignored.
        if (scan.getState() == ImageScan.ImageScanState.CHANGE) {
            showPictures();
        } else if (scan.getState() == ImageScan.ImageScanState.END_SCAN || scan.getState() == ImageScan.ImageScanState.STOP) {
            scanning = false;
            statusText.setText(scan.getState() == ImageScan.ImageScanState.END_SCAN ? "扫描完成" : "扫描已停止");
            rightText.setText("全选");
            showPictures();
        }
    }

    /**
     * The pictures found so far, newest first, or largest first.
     */
    private void showPictures() {
        // Copied so that sorting never reorders the view model's own list.
        List<ImageInfo> pictures = new ArrayList<>(scanViewModel.getImageInfos());
        Comparator<ImageInfo> order = sortType == 1 ? Comparator.comparingLong(ImageInfo::getImgSize)
                : Comparator.comparingLong(ImageInfo::getCreateTime);
        // reversed() turns the ascending order into newest or largest first. For example, sizes
        // 10, 30 and 20 show as 30, 20, 10.
        Collections.sort(pictures, order.reversed());
        photoAdapter.setList(pictures);
        ((TextView) findViewById(R.id.tv_picNum)).setText(String.valueOf(pictures.size()));
        // The empty view appears only once no scan is running and nothing was found, so an empty
        // grid mid-scan does not read as "no results".
        findViewById(R.id.ll_container_empty).setVisibility(!scanning && pictures.isEmpty() ? View.VISIBLE : View.GONE);
        updateSelected();
    }

    private void onRightClick() {
        // While scanning, the button only asks for a stop; the label and the scanning flag change
        // when onScanState receives the ending state.
        if (scanning) {
            scanViewModel.stopScan();
            return;
        }
        // The label itself holds the toggle: 全选 selects every shown picture, and any other text
        // clears them all.
        boolean selectAll = rightText.getText().toString().equals("全选");
        // The selection is reset first, then every shown picture is set to the toggle's value.
        scanViewModel.resetSelection();
        for (ImageInfo picture : photoAdapter.getData()) {
            scanViewModel.setSelected(selectAll, picture);
        }
        rightText.setText(selectAll ? "全不选" : "全选");
        // The whole grid is redrawn because flags changed on every row without the adapter being
        // told.
        photoAdapter.notifyDataSetChanged();
        updateSelected();
    }

    /**
     * Built from the adapter's rows, so only pictures currently shown can be exported or deleted.
     */
    private List<ImageInfo> selected() {
        List<ImageInfo> selected = new ArrayList<>();
        for (ImageInfo picture : photoAdapter.getData()) {
            if (picture.isSelect()) {
                selected.add(picture);
            }
        }
        return selected;
    }

    private void updateSelected() {
        int count = selected().size();
        ((TextView) findViewById(R.id.tv_selec_num)).setText(count > 0 ? "(" + count + ")" : "");
    }

    private void preview(ImageInfo picture) {
        Dialog dialog = new Dialog(this);
        ImageView image = new ImageView(this);
        // Sample 1 decodes a carved picture at full size, against 4 in the grid.
        PhotoSelectAdapter.showPicture(image, picture, 1);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
        // Stretched to fill the screen; tapping the image closes it.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void recoverSelected() {
        List<ImageInfo> selected = selected();
        if (selected.isEmpty()) {
            showToast("请先选择要导出的照片");
            return;
        }
        // The free export limit applies only when both checkIsGoh and checkMode are false and the
        // ad-free offer is on. For example, with a limit of 3, choosing 4 pictures opens the offer
        // dialog and exports nothing.
        if (!SimplifyUtil.checkIsGoh() && !SimplifyUtil.checkMode() && SimplifyUtil.isShowAdFreeReorecover()
                && selected.size() > SimplifyUtil.getOneWatchAdFreeExportNum()) {
            AdFreeDialog dialog = new AdFreeDialog(this);
            dialog.setListener(new ZipRecoverListOldActivity.OfferListener(this), "RECOVER_photo");
            dialog.setContent("您当前最多可免费导出" + SimplifyUtil.getOneWatchAdFreeExportNum() + "张照片");
            dialog.show();
            return;
        }
        // The list is captured now, so changing the selection while the dialog is open does not
        // change what gets exported.
        confirm("确认导出选中照片吗？", () -> presenter.exportPictures(selected));
    }

    private void deleteSelected() {
        List<ImageInfo> selected = selected();
        if (selected.isEmpty()) {
            showToast("请先选择需要删除的照片");
            return;
        }
        // Deleting is blocked as soon as the free delete count is zero or less, however many
        // pictures are chosen.
        if (!SimplifyUtil.checkIsGoh() && !SimplifyUtil.checkMode() && SimplifyUtil.isShowAdDelete()
                && SimplifyUtil.getNoTViPCanDeleteCount() <= 0) {
            VipAdDialog dialog = new VipAdDialog(this);
            dialog.setListener(new ZipRecoverListOldActivity.OfferListener(this), 16, "RECOVER_photo");
            dialog.show();
            return;
        }
        confirm("确认删除这" + selected.size() + "张照片吗？", () -> presenter.deletePictures(selected));
    }

    /**
     * Both buttons dismiss the dialog; only confirm runs the action, and it does so after
     * dismissing.
     */
    private void confirm(String text, Runnable action) {
        ConfirmDialog dialog = new ConfirmDialog(this, text, "取消", "确认");
        dialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                action.run();
            }
        });
        dialog.show();
    }

    private void showExitDialog() {
        // Leaving always asks first, and it stops the scan before finishing because the view model
        // is not cleared with the activity.
        confirm("退出后再次进入需重新扫描，确认退出吗？", () -> {
            scanViewModel.stopScan();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation instead of closing at once.
        showExitDialog();
    }

    @Override
    public void onExported(int count) {
        // Exported pictures stay in the list; only their selection is cleared.
        scanViewModel.resetSelection();
        photoAdapter.notifyDataSetChanged();
        updateSelected();
        SaveResultHelper.getInstance().showSaveSuccessTip(this, 1, "成功导出" + count + "张照片", "recover_success_recover", count, null);
    }

    @Override
    public void onDeleted(List<ImageInfo> deleted) {
        // Only pictures whose files were removed leave the list. Carved ones and failed deletions
        // stay, and showPictures re-sorts and recounts.
        scanViewModel.getImageInfos().removeAll(deleted);
        showPictures();
        SaveResultHelper.getInstance().showSaveSuccessTip(this, 1, "成功删除" + deleted.size() + "张照片", "recover_success_delete_files", deleted.size(), null);
    }

    @Override
    protected void onDestroy() {
        // Removed by hand because an observeForever registration is never dropped on its own.
        scanViewModel.getScanLiveData().removeObserver(scanObserver);
        scanViewModel.stopScan();
        super.onDestroy();
    }
}

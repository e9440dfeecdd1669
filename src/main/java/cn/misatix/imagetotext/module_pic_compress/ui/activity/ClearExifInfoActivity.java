/*
 * Shows the image whose path arrives under the "PHOTO_INFO" extra, lists the EXIF entries the
 * presenter reads from it, and lets the user strip them. initEventAndData reads the path, previews
 * the image and fills the list. The clear button sends the same single path to the presenter,
 * which reports back through hideProgress and onClearSuccess. The views are bound in initView,
 * reached from initToolbar, and must be bound before initEventAndData touches them.
 */
package cn.misatix.imagetotext.module_pic_compress.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.imagetotext.module_pic_compress.R;
import cn.misatix.imagetotext.module_pic_compress.ui.adapter.ExifInfoAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import model.ExifInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mvp.ClearExifContract;
import mvp.ClearExifPresenter;

import cn.belvotor.photo.scanner.pro.StatusBarUtil;

public class ClearExifInfoActivity extends BaseActivity<ClearExifPresenter> implements ClearExifContract.ViewCallback, View.OnClickListener {
    public PhotoView photoView;
    public RecyclerView exifInfoList;
    public TextView noInfoView,clearButton;
    public String photoPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_exif_info;
    }

    @Override
    public void initEventAndData() {
        // Without extras or a path there is nothing to show, so the screen closes at once instead
        // of loading a missing file.
        Bundle bundle = getIntent().getExtras();
        if(bundle==null){
            finish();
            return;
        }
        photoPath = bundle.getString("PHOTO_INFO");
        if(photoPath==null){
            finish();
            return;
        }

        //显示图片
        photoView.setImageURI(Uri.fromFile(new File(photoPath)));


        // The presenter works on lists, so the one path is wrapped in a single-element list; the
        // clear click does the same.
        List<String>photoPaths = new ArrayList<>();
        photoPaths.add(photoPath);
        Map<String,String> map = presenter.getExifInfo(photoPaths);

        //加载数据
        if(map==null||map.isEmpty()){
            // With nothing to list, the list is hidden, the empty-state text is shown and clearing
            // is disabled.
            exifInfoList.setVisibility(View.GONE);
            noInfoView.setVisibility(View.VISIBLE);
            clearButton.setEnabled(false);
            return;
        }
        // A map whose only entry is this key with the value "No" gets the same empty state as an
        // empty map.
        if(map.get("闪光灯：").equals("No")&&map.size()==1){
            exifInfoList.setVisibility(View.GONE);
            noInfoView.setVisibility(View.VISIBLE);
            clearButton.setEnabled(false);
            return;
        }
        // The list is only built while the empty-state text is not showing; each map entry becomes
        // one ExifInfo row, in the map's iteration order.
        if(noInfoView.getVisibility()!=View.VISIBLE){
            //遍历map的值
            List<ExifInfo> list = new ArrayList<>();
            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String, String> entry : set) {
                ExifInfo exifInfo = new ExifInfo();
                exifInfo.setKey(entry.getKey());
                exifInfo.setValue(entry.getValue());
                list.add(exifInfo);
            }
            ExifInfoAdapter exifInfoAdapter = new ExifInfoAdapter(R.layout.item_exif_info, list);
            exifInfoList.setAdapter(exifInfoAdapter);
        }
    }

    @Override
    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.C_FFFFFF), 1.0f);
        initView();
    }

    public final void initView() {
        noInfoView = findViewById(R.id.mNoInfoTv);
        clearButton = findViewById(R.id.mClearExifInfo);
        photoView = findViewById(R.id.mPhotoViewPv);
        exifInfoList = findViewById(R.id.mExifInfoRlv);

        findViewById(R.id.mClearExifInfo).setOnClickListener(this);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
    }

    @Override
    public void inject() {
        if(presenter==null){
            presenter = new ClearExifPresenter();
        }
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick flags as too quick are ignored, which keeps a double tap from
        // starting two clear runs.
        if (isFastClick()) {
            return;
        }
        int id = v.getId();
        if(id== R.id.mClearExifInfo){
            // Clearing works on the same single path that was previewed; the progress dialog shown
            // next is closed through hideProgress.
            List<String>photoPaths = new ArrayList<>();
            photoPaths.add(photoPath);

            //显示进度
            showDialog();

            //执行清除
            presenter.clearExifInfo(photoPaths);
        }else if(id == R.id.iv_navigation_bar_left){
            finish();
        }
    }

    @Override
    public void onClearSuccess(List<String> resultPaths) {
        // The returned paths are not used; the user is pointed to the gallery and the screen
        // closes.
        showToast("抹除完成，请在相册中查看");

        finish();
    }
}

package cn.misatix.data.recover.core.mvp.reccover;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.List;

import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ZipRecoverPresenter;
import cn.misatix.data.recover.core.mvp.reccover.zip.ZipRecoverListOldActivity;

/**
 * The recovery list of one kind of file other than archives: the archive list's screen with the
 * kind's name, formats, output folder and result tip; its format filter lists archive formats, so
 * it is hidden here.
 */
public abstract class FileKindListActivity extends ZipRecoverListOldActivity {

    /**
     * The extras of a kind list: the folders to scan (all storage when empty), its title and its
     * type (0 "恢复", otherwise "导出").
     */
    public static Bundle kindArguments(List<String> paths, String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_paths", (Serializable) paths);
        bundle.putString("key_title", title);
        bundle.putInt("key_type", type);
        return bundle;
    }

    protected abstract String outputDir();

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new ZipRecoverPresenter(outputDir());
        }
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();
        findViewById(R.id.ll_format_group).setVisibility(View.GONE);
    }
}

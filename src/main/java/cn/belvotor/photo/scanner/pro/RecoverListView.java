package cn.belvotor.photo.scanner.pro;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import cn.misatix.data.http.core.bean.other.FileSelectBean;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;

/**
 * A recovery list screen as its list parts (adapter, search panel) talk to it.
 */
public interface RecoverListView {
    AppCompatActivity getHostActivity();

    boolean isPreviewMode();

    void onSelectAllChanged(List<ImageInfo> data);

    void onImageClicked(ImageInfo item, int selectedCount);

    void onImageSelected(ImageInfo item, int selectedCount);

    void onFileSelected(FileSelectBean item, int selectedCount);

    void onPathChanged(String path);

    void onLoadStart();

    void onLoadFinish();
}

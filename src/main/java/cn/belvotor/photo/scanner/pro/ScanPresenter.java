package cn.belvotor.photo.scanner.pro;

import java.util.List;

import cn.misatix.data.http.core.bean.other.FileSelectBean;

/**
 * What a recovery list's parts ask of its presenter.
 */
public interface ScanPresenter {
    void countSelected(List<FileSelectBean> files);
}

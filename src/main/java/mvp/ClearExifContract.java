package mvp;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BaseView;

/**
 * The EXIF screen and its presenter.
 */
public interface ClearExifContract {

    interface ViewCallback extends BaseView {
        void hideProgress();

        void onClearSuccess(List<String> resultPaths);
    }
}

/*
 * Ties the photo list screen to its presenter. The view asks for an export or a delete, and the
 * presenter answers with the exported count or with the pictures actually deleted.
 */
package cn.misatix.data.recover.core.mvp.reccover.photo;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BasePresenter;
import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;

/**
 * The photo lists: export or delete the chosen pictures.
 */
public interface PhotoRecoverContract {

    interface View extends BaseView {
        void onExported(int count);

        /**
         * May hold fewer pictures than were asked for, only those whose files were removed.
         */
        void onDeleted(List<ImageInfo> deleted);
    }

    interface Presenter extends BasePresenter<View> {
        void exportPictures(List<ImageInfo> pictures);

        void deletePictures(List<ImageInfo> pictures);
    }
}

/*
 * Callbacks of the batch compress screen: how many pictures are done out of the total after each
 * one, then the full result list.
 */
package presenter;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;

/**
 * The batch compress screen and its presenter.
 */
public interface CompressContract {

    interface CompressView extends BaseView {
        void onProgressUpdate(int currentIndex, int totalCount);

        void onCompressFinished(List<CompressResult> results);
    }
}

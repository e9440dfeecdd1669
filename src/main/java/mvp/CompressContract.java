/*
 * Defines what the size compress screen receives from its presenter: a list of results, an error
 * signal, or new dimensions.
 */
package mvp;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;

/**
 * The size compress screen and its presenter.
 */
public interface CompressContract {

    interface ViewCallback extends BaseView {
        void onCompressSuccess(List<CompressResult> resultList);

        void onCompressError();

        void onSizeUpdated(int width, int height);
    }
}

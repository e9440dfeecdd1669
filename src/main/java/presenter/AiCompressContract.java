/*
 * Callbacks of the single compress screen: the 0-based index of each picture handed out, then the
 * list of results, or one failure instead.
 */
package presenter;

import java.util.List;

import cn.belvotor.photo.scanner.pro.BaseView;
import cn.misatix.imagetotext.module_pic_compress.bean.CompressResult;

/**
 * The single compress screen and its presenter.
 */
public interface AiCompressContract {

    interface CompressView extends BaseView {
        void onCompressProgress(int index, int total);

        void onCompressSuccess(List<CompressResult> resultList);

        void onCompressFail();
    }
}

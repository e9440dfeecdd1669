package cn.chongqing.zldkj.baselibrary.scaner.mvp;

import cn.belvotor.photo.scanner.pro.PicToolView;

/**
 * The AI photo tools: a picked photo is processed and its result saved.
 */
public interface PicCreateContract {

    interface View extends PicToolView {
        /**
         * The result is saved at path.
         */
        void showResult(String path);
    }
}

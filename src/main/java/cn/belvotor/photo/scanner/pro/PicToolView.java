package cn.belvotor.photo.scanner.pro;

/**
 * A picture tool screen: it opens the picker when asked.
 */
public interface PicToolView extends BaseView {
    void selectImage();
}

/*
 * The compress screen needs nothing beyond the picture tool view's picker call.
 */
package cn.belvotor.photo.scanner.pro;

public interface PicCompressContract {

    interface ViewCallback extends PicToolView {
    }
}

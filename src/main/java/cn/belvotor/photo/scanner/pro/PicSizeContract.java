/*
 * The size screen needs nothing beyond the picture tool view's picker call.
 */
package cn.belvotor.photo.scanner.pro;

public interface PicSizeContract {

    interface ViewCallback extends PicToolView {
    }
}

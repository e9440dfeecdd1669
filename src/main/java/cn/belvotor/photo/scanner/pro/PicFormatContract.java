/*
 * The format screen needs nothing beyond the picture tool view's picker call.
 */
package cn.belvotor.photo.scanner.pro;

public interface PicFormatContract {

    interface ViewCallback extends PicToolView {
    }
}

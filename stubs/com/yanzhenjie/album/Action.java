package com.yanzhenjie.album;

/**
 * REPLACEMENT for the Album library's callback (see AlbumFile).
 */
public interface Action<T> {
    void onAction(T result);
}

package com.yanzhenjie.album;

/**
 * REPLACEMENT for the Album library's picked file (the served Album 2.1.3 is built on the old
 * support library, which cannot stand beside androidx here): the path of a picked picture.
 */
public class AlbumFile {
    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

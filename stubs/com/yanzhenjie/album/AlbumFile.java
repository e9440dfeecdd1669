package com.yanzhenjie.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * REPLACEMENT for the Album library's picked file (the served Album 2.1.3 is built on the old
 * support library, which cannot stand beside androidx here): the path of a picked picture, its
 * size, and a parcel to hand it to another screen.
 */
public class AlbumFile implements Parcelable {
    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return new File(path).length();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in.readString());
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };
}

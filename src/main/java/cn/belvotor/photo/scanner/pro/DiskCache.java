/*
 * Declares a key-addressed file cache contract. get may return null, and put takes a filter
 * callback over a File. A factory supplies instances, and create may also return null.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface DiskCache {

    @Nullable
    File get(Key key);

    void put(Key key, CacheFileFilter fn);

    void clear();

    void delete(Key key);

    interface DiskCacheFactory {

        String DISK_CACHE_DIR = "image_manager_disk_cache";
        /**
         * The limit is 250 × 1024 × 1024 = 262,144,000 bytes, which still fits in an int.
         */
        int DISK_CACHE_SIZE = 250 * 1024 * 1024;

        @Nullable
        DiskCache create();
    }

    interface CacheFileFilter {

        boolean accept(@NonNull File f);
    }
}

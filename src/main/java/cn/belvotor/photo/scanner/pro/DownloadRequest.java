/*
 * Mutable OSS download request holding a bucket, an object key and an optional progress callback.
 * Both constructors route their values through the public setters.
 */
package cn.belvotor.photo.scanner.pro;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;

/**
 * OSS下载请求参数
 */
public class DownloadRequest extends OSSRequest {
    /**
     * Bucket名称
     */
    public String bucket;
    /**
     * Object名称
     */
    public String objectKey;

    /**
     * No constructor sets this, so it stays false unless it is assigned directly.
     */
    public boolean resumable;

    /**
     * 下载进度监听器
     */
    public OSSProgressCallback<DownloadRequest> progressListener;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public OSSProgressCallback<DownloadRequest> getProgressListener() {
        return progressListener;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    /**
     * 构造器
     *
     * @param bucket  Bucket名称
     * @param key     Object名称
     */
    public DownloadRequest(String bucket, String key) {
        // The two-argument form leaves the progress listener null.
        this(bucket, key, null);
    }

    /**
     * Because the values go through the public setters, a subclass that overrides them also
     * changes what construction stores.
     */
    public DownloadRequest(String bucket, String key, OSSProgressCallback<DownloadRequest> progressListener) {
        setBucket(bucket);
        setObjectKey(key);
        setProgressListener(progressListener);
    }

    public void setProgressListener(OSSProgressCallback<DownloadRequest> progressListener) {
        this.progressListener = progressListener;
    }
}

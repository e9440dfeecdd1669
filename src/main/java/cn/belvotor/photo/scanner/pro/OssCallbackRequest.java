/*
 * OSS request holding a bucket name, an object name, a header map, a retry callback, a progress
 * callback and a content-type string. The constructor fills only the two names.
 */
package cn.belvotor.photo.scanner.pro;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSRetryCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;

import java.util.Map;

/**
 * OSS request model with callbacks and headers.
 */
public class OssCallbackRequest extends OSSRequest {

    /** Bucket name */
    public String bucketName;

    /** Object name */
    public String objectName;

    /**
     * Holds the string given to setContentType, which getContentType returns.
     */
    public String progressCallback;

    /**
     * Holds the map from setHeaders; getHeaders reads this same field.
     */
    public Map<String, String> contentType;
    
    /**
     * Set by setRequestCallback and read by getRequestCallback.
     */
    public OSSRetryCallback requestCallback;

    /**
     * Holds the callback from setProgressCallback; getProgressCallback returns it with its type
     * parameter dropped.
     */
    public OSSProgressCallback headers;

    /**
     * Constructor
     *
     * @param bucketName Bucket name
     * @param objectName Object name
     */
    public OssCallbackRequest(String bucketName, String objectName) {
        // Headers, callbacks and the content-type string stay null until their setters run.
        setBucketName(bucketName);
        setObjectName(objectName);
    }

    public void setHeaders(Map<String, String> headers) {
        this.contentType = headers;
    }

    public void setProgressCallback(OSSProgressCallback<OssCallbackRequest> headers) {
        this.headers = headers;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setRequestCallback(OSSRetryCallback callback) {
        this.requestCallback = callback;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * Get the target object name
     * @return Object name
     */
    public String getObjectName() {
        return this.objectName;
    }

    /**
     * Get the target Bucket name
     * @return Bucket name
     */
    public String getBucketName() {
        return bucketName;
    }
    
    public void setContentType(String callbackUrl) {
        this.progressCallback = callbackUrl;
    }

    public OSSRetryCallback getRequestCallback() {
        return requestCallback;
    }

    public OSSProgressCallback getProgressCallback() {
        return headers;
    }
    
    public Map<String, String> getHeaders() {
        return contentType;
    }

    public String getContentType() {
        return progressCallback;
    }
}

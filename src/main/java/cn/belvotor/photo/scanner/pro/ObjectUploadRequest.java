/*
 * Carries the parameters of an object upload for the Alibaba Cloud OSS SDK: bucket, object key,
 * upload id, local file path, and an optional content type, dates, header and tag lists and a
 * progress callback. The constructor fills the four required values through their setters, and the
 * rest are set afterwards.
 */
package cn.belvotor.photo.scanner.pro;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ObjectUploadRequest extends OSSRequest {
    public String objectKey;
    public String bucketName;
    public String uploadId;
    public String filePath;
    public String contentType;
    public OSSProgressCallback<ObjectUploadRequest> callback;
    public Date lastModified;
    public Date expiration;
    /**
     * Both lists start empty. This class only clears or fills them and never reassigns them.
     */
    public List<String> headers = new ArrayList();
    public List<String> tags = new ArrayList();

    public ObjectUploadRequest(String bucketName, String objectKey, String uploadId, String filePath) {
        this.setBucketName(bucketName);
        this.setObjectKey(objectKey);
        this.setUploadId(uploadId);
        this.setFilePath(filePath);
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void clearHeaders() {
        this.headers.clear();
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * The live list is returned, so a caller that adds to it changes the request's headers
     * directly.
     */
    public List<String> getHeaders() {
        return this.headers;
    }

    public Date getExpiration() {
        return this.expiration;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public OSSProgressCallback<ObjectUploadRequest> getCallback() {
        return this.callback;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public Date getLastModified() {
        return this.lastModified;
    }

    public String getObjectKey() {
        return this.objectKey;
    }

    public void setCallback(OSSProgressCallback<ObjectUploadRequest> callback) {
        this.callback = callback;
    }

    /**
     * The given list is copied into the existing one rather than kept, so later changes to the
     * caller's list do not affect the request. Null or an empty list just clears the tags.
     */
    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null && !tags.isEmpty()) {
            this.tags.addAll(tags);
        }

    }

    public void clearTags() {
        this.tags.clear();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUploadId() {
        return this.uploadId;
    }

    /**
     * Works like setTags: the old headers are cleared and the given ones are copied in, with null
     * meaning none.
     */
    public void setHeaders(List<String> headers) {
        this.headers.clear();
        if (headers != null && !headers.isEmpty()) {
            this.headers.addAll(headers);
        }

    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }
}

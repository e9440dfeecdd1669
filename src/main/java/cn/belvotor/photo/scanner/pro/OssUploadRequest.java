package cn.belvotor.photo.scanner.pro;

import com.alibaba.sdk.android.oss.model.OSSRequest;

/**
 * OSS Request model implementation.
 */
public class OssUploadRequest extends OSSRequest {
    
    public static final int DEFAULT_MAX_SIZE = 1000;

    /** The name of bucket */
    public String bucketName;

    /** The name of object */
    public String objectKey;
    
    /**
     * The priority of execute task
     */
    public Integer priority;

    public void setObjectKey(String key) {
        this.objectKey = key;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Gets the priority of execute task
     */
    public Integer getPriority() {
        return priority;
    }

    public OssUploadRequest() {}
    
    /**
     * Constructor
     *
     * @param bucketName Bucket name
     */
    public OssUploadRequest(String bucketName) {
        this(bucketName, null);
    }

    /**
     * Constructor
     *
     * @param bucketName   Bucket name
     * @param objectKey     Object key
     */
    public OssUploadRequest(String bucketName, String objectKey) {
        this(bucketName, objectKey, 100);
    }
    
    /**
     * Constructor
     *
     * @param bucketName   Bucket名称
     * @param objectKey     Object key
     * @param priority      Priority of task
     */
    public OssUploadRequest(String bucketName, String objectKey, Integer priority) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.priority = priority;
    }
    
    /**
     * Sets the priority of execute task
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Gets the name of object
     */
    public String getObjectKey() {
        return objectKey;
    }

    /**
     * Gets the name of bucket
     */
    public String getBucketName() {
        return bucketName;
    }

}

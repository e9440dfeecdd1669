/*
 * Extends the OSS SDK's request base class with one plain mutable string field. Neither the
 * constructor nor the setter validates the value.
 */
package cn.belvotor.photo.scanner.pro;

import com.alibaba.sdk.android.oss.model.OSSRequest;

public class StorageRequest extends OSSRequest {

    public String value;

    public StorageRequest(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

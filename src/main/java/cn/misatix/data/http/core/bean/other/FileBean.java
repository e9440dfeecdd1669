package cn.misatix.data.http.core.bean.other;

import java.io.Serializable;

/**
 * A picked picture handed to the PDF and splicing screens: its copy's path, filter, time and name.
 */
public class FileBean implements Serializable {
    private String srcImgPath;
    private int filter;
    private long createTime;
    private String fileTitle;

    public String getSrcImgPath() {
        return srcImgPath;
    }

    public void setSrcImgPath(String srcImgPath) {
        this.srcImgPath = srcImgPath;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }
}

package cn.misatix.data.http.core.bean.other;

import java.io.File;

/**
 * A file a list screen found, and whether the user has chosen it.
 */
public class FileSelectBean {
    private final File file;
    private boolean selected;

    public FileSelectBean(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

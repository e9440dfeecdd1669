/*
 * Gives the shared kind list its video settings: the display name, the save type number, the
 * formats to look for and the output folder.
 */
package cn.misatix.data.recover.core.mvp.reccover.video;

import android.os.Bundle;

import java.util.List;

import cn.belvotor.photo.scanner.pro.FormatConstants;
import cn.belvotor.photo.scanner.pro.RecoverPaths;
import cn.misatix.data.http.core.utils.SimplifySetConfigUtil;
import cn.misatix.data.recover.core.mvp.reccover.FileKindListActivity;

/**
 * The video recovery list; recovered videos go to DCIM/Camera.
 */
public class VideoRecoverListOldActivity extends FileKindListActivity {

    public static Bundle buildArguments(List<String> paths, String title, int type, int fileNameShowType) {
        return kindArguments(paths, title, type);
    }

    @Override
    protected String fileKind() {
        return "视频";
    }

    @Override
    protected int saveFileType() {
        return 2;
    }

    @Override
    protected List<String> fileFormats() {
        // The configured video format setting and the built-in video list are both handed to
        // formatsFor, which produces the formats scanned for.
        return formatsFor(SimplifySetConfigUtil.getScanerVideoForamt(), FormatConstants.VIDEO_FORMATS);
    }

    @Override
    protected String outputDir() {
        return RecoverPaths.VIDEO_DIR;
    }
}

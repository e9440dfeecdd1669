/*
 * Gives the shared kind list its audio settings: the display name, the save type number, the
 * formats to look for and the output folder.
 */
package cn.misatix.data.recover.core.mvp.reccover.aduio;

import android.os.Bundle;

import java.util.List;

import cn.belvotor.photo.scanner.pro.FormatConstants;
import cn.belvotor.photo.scanner.pro.RecoverPaths;
import cn.misatix.data.http.core.utils.SimplifySetConfigUtil;
import cn.misatix.data.recover.core.mvp.reccover.FileKindListActivity;

/**
 * The audio recovery list; recovered audio goes to Music/数据恢复中心.
 */
public class AudioRecoverListOldActivity extends FileKindListActivity {

    public static Bundle buildArguments(List<String> paths, String title, int type, int fileNameShowType) {
        return kindArguments(paths, title, type);
    }

    @Override
    protected String fileKind() {
        return "音频";
    }

    @Override
    protected int saveFileType() {
        return 4;
    }

    @Override
    protected List<String> fileFormats() {
        // The configured audio format setting and the built-in audio list are both handed to
        // formatsFor, which produces the formats scanned for.
        return formatsFor(SimplifySetConfigUtil.getScanerAudioFormat(), FormatConstants.AUDIO_FORMATS);
    }

    @Override
    protected String outputDir() {
        return RecoverPaths.MUSIC_DIR;
    }
}

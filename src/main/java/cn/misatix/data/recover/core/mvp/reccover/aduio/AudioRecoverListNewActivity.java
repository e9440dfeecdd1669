package cn.misatix.data.recover.core.mvp.reccover.aduio;

import android.os.Bundle;

import java.util.List;

/**
 * The audio list the config's new recover-detail page picks.
 */
public class AudioRecoverListNewActivity extends AudioRecoverListOldActivity {

    public static Bundle buildArguments(List<String> paths, String title, int type, int showType, int fileNameShowType) {
        return kindArguments(paths, title, type);
    }
}

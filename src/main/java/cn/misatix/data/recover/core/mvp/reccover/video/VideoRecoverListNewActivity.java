package cn.misatix.data.recover.core.mvp.reccover.video;

import android.os.Bundle;

import java.util.List;

/**
 * The video list the config's new recover-detail page picks.
 */
public class VideoRecoverListNewActivity extends VideoRecoverListOldActivity {

    public static Bundle buildArguments(List<String> paths, String title, int type, int showType, int fileNameShowType) {
        return kindArguments(paths, title, type);
    }
}

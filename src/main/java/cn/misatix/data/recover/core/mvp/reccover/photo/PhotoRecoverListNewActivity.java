/*
 * Opens the same photo list as the old page; its builder takes one more display argument and
 * forwards the rest to the old page's builder.
 */
package cn.misatix.data.recover.core.mvp.reccover.photo;

import android.os.Bundle;

import java.util.List;

/**
 * The photo list the config's new recover-detail page picks.
 */
public class PhotoRecoverListNewActivity extends PhotoRecoverListOldActivity {

    public static Bundle buildArguments(List<String> paths, String title, int type, boolean fromFolder, boolean showDateGroup,
                                        int mainFileShowType, int fileNameShowType) {
        return buildArguments(paths, title, type, fromFolder, showDateGroup, fileNameShowType);
    }
}

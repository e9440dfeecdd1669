package cn.misatix.data.recover.core.mvp.reccover.document;

import android.os.Bundle;

import java.util.List;

/**
 * The document list the config's new recover-detail page picks.
 */
public class DocRecoverListNewActivity extends DocRecoverListOldActivity {

    public static Bundle buildArguments(List<String> paths, String title, int type, int showType, int fileNameShowType) {
        return kindArguments(paths, title, type);
    }
}

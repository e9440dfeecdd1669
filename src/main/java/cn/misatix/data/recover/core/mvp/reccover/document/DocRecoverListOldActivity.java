/*
 * Gives the shared kind list its document settings: the display name, the save type number, the
 * formats to look for and the output folder.
 */
package cn.misatix.data.recover.core.mvp.reccover.document;

import android.os.Bundle;

import java.util.List;

import cn.belvotor.photo.scanner.pro.FormatConstants;
import cn.belvotor.photo.scanner.pro.RecoverPaths;
import cn.misatix.data.http.core.utils.SimplifySetConfigUtil;
import cn.misatix.data.recover.core.mvp.reccover.FileKindListActivity;

/**
 * The document recovery list; recovered documents go to Documents/数据恢复中心.
 */
public class DocRecoverListOldActivity extends FileKindListActivity {

    public static Bundle buildArguments(List<String> paths, String title, int type, int fileNameShowType) {
        return kindArguments(paths, title, type);
    }

    @Override
    protected String fileKind() {
        return "文档";
    }

    @Override
    protected int saveFileType() {
        return 3;
    }

    @Override
    protected List<String> fileFormats() {
        // The configured document format setting and the built-in document list are both handed to
        // formatsFor, which produces the formats scanned for.
        return formatsFor(SimplifySetConfigUtil.getScanerDocFormat(), FormatConstants.DOC_FORMATS);
    }

    @Override
    protected String outputDir() {
        return RecoverPaths.DOCUMENT_DIR;
    }
}

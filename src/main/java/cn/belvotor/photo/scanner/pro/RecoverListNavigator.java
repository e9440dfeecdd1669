/*
 * Maps each recovery menu entry to a list screen for photos, videos, documents, audio or archives.
 * Each menu method fixes a name-key list and two or three numeric display settings and hands them
 * to one of the start methods. Most entries then log an analytics event. Each start method opens
 * the new-UI activity when recoverViewMode is 2 and the old-UI activity for any other value. The
 * old-UI activities take fewer arguments, so some display settings reach only the new UI.
 */
package cn.belvotor.photo.scanner.pro;

import cn.misatix.data.business.base.base.BaseActivity;
import cn.misatix.data.recover.core.mvp.reccover.aduio.AudioRecoverListNewActivity;
import cn.misatix.data.recover.core.mvp.reccover.aduio.AudioRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.document.DocRecoverListNewActivity;
import cn.misatix.data.recover.core.mvp.reccover.document.DocRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.photo.PhotoRecoverListNewActivity;
import cn.misatix.data.recover.core.mvp.reccover.photo.PhotoRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.video.VideoRecoverListNewActivity;
import cn.misatix.data.recover.core.mvp.reccover.video.VideoRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.zip.ZipRecoverListNewActivity;
import cn.misatix.data.recover.core.mvp.reccover.zip.ZipRecoverListOldActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecoverListNavigator {

    /**
     * Passes an empty ArrayList as the key list, showDateGroup true and display settings 4 and 1.
     * It is the only menu entry here with a file-name setting of 1.
     */
    public static void showPhotoRecMenu(BaseActivity activity, int recoverViewMode,
                                        String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startPhotoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, false,true, 4, 1);
        MobclickAgent.onEvent(activity, "h_menu_pic_rec");
    }

    /**
     * Differs from showPhotoRecMenu only in its file-name setting, 2, and its analytics event.
     */
    public static void showPhotoAlbumMenu(BaseActivity activity, int recoverViewMode,
                                          String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startPhotoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, false, true, 4, 2);
        MobclickAgent.onEvent(activity, "h_menu_pic_ablum");
    }

    /**
     * Arrays.asList gives a fixed-size list built from RecoverPaths.WECHAT, unlike the growable
     * empty ArrayList of the unkeyed entries. showDateGroup is false, and the settings are 2 and
     * 2.
     */
    public static void showPhotoWxMenu(BaseActivity activity, int recoverViewMode,
                                       String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.WECHAT);
        startPhotoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, false, false, 2, 2);
        MobclickAgent.onEvent(activity, "h_menu_pic_wx");
    }

    /**
     * Same as showPhotoWxMenu, but with RecoverPaths.QQ and main setting 1 instead of 2.
     */
    public static void showPhotoQqMenu(BaseActivity activity, int recoverViewMode,
                                       String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.QQ);
        startPhotoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, false, false, 1, 2);
        MobclickAgent.onEvent(activity, "h_menu_pic_qq");
    }

    /**
     * Empty key list with settings 4 and 3. showDateGroup is false, unlike showPhotoRecMenu and
     * showPhotoAlbumMenu.
     */
    public static void showPhotoOtherMenu(BaseActivity activity, int recoverViewMode,
                                          String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startPhotoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, false, false, 4, 3);
        MobclickAgent.onEvent(activity, "h_menu_pic_other");
    }

    /**
     * Keyed on RecoverPaths.FILTER with settings 3 and 2; no analytics event is logged.
     */
    public static void showPhotoListWithoutFilter(BaseActivity activity, int recoverViewMode,
                                                  String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.FILTER);
        startPhotoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, false, false, 3, 2);
    }

    /**
     * Empty key list with settings 4 and 2, matching showPhotoAlbumMenu apart from the fromFolder
     * and showDateGroup arguments, which the video start method does not take.
     */
    public static void showVideoAlbumMenu(BaseActivity activity, int recoverViewMode,
                                          String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startVideoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 4, 2);
        MobclickAgent.onEvent(activity, "h_menu_v_ablum");
    }

    /**
     * Main setting 2 with RecoverPaths.WECHAT, as in the photo, document and audio menus.
     */
    public static void showVideoWxMenu(BaseActivity activity, int recoverViewMode,
                                       String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.WECHAT);
        startVideoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 2, 2);
        MobclickAgent.onEvent(activity, "h_menu_v_wx");
    }

    /**
     * Main setting 1 with RecoverPaths.QQ, as in the other type menus.
     */
    public static void showVideoQqMenu(BaseActivity activity, int recoverViewMode,
                                       String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.QQ);
        startVideoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 1, 2);
        MobclickAgent.onEvent(activity, "h_menu_v_qq");
    }

    /**
     * Other videos use file-name setting 3, like showPhotoOtherMenu.
     */
    public static void showVideoOtherMenu(BaseActivity activity, int recoverViewMode,
                                          String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startVideoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 4, 3);
        MobclickAgent.onEvent(activity, "h_menu_v_other");
    }

    /**
     * Same key and settings, 3 and 2, as the FILTER photo entry, again with no analytics event.
     */
    public static void showVideoListWithFilter(BaseActivity activity, int recoverViewMode,
                                               String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.FILTER);
        startVideoRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 3, 2);
    }

    /**
     * Document entries pass a type setting, which only the new-UI activity receives, followed by
     * the file-name setting.
     */
    public static void showFileWxMenu(BaseActivity activity, int recoverViewMode,
                                      String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.WECHAT);
        startDocRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 2, 2);
        MobclickAgent.onEvent(activity, "h_menu_file_wx");
    }

    public static void showFileQqMenu(BaseActivity activity, int recoverViewMode,
                                      String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.QQ);
        startDocRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 1, 2);
        MobclickAgent.onEvent(activity, "h_menu_file_qq");
    }

    /**
     * showFileOtherMenu, showFileOtherKeyMenu and showFileOtherMenuLevel3 all log
     * h_menu_file_other, so their events cannot be told apart. They differ only in key list and
     * file-name setting.
     */
    public static void showFileOtherMenu(BaseActivity activity, int recoverViewMode,
                                         String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startDocRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 4, 2);
        MobclickAgent.onEvent(activity, "h_menu_file_other");
    }

    /**
     * Same as showFileOtherMenu but keyed on RecoverPaths.DOC_OTHER.
     */
    public static void showFileOtherKeyMenu(BaseActivity activity, int recoverViewMode,
                                            String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.DOC_OTHER);
        startDocRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 4, 2);
        MobclickAgent.onEvent(activity, "h_menu_file_other");
    }

    /**
     * File-name setting 3 instead of 2, still with an empty key list.
     */
    public static void showFileOtherMenuLevel3(BaseActivity activity, int recoverViewMode,
                                         String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startDocRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 4, 3);
        MobclickAgent.onEvent(activity, "h_menu_file_other");
    }

    /**
     * No analytics event is logged for this entry.
     */
    public static void showDocListWithFilter(BaseActivity activity, int recoverViewMode,
                                             String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.FILTER);
        startDocRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 3, 2);

    }

    /**
     * Audio uses 2 and 1 for the WECHAT and QQ keys like the other types, but 5 rather than 4 for
     * the other and record entries.
     */
    public static void showAudioWxMenu(BaseActivity activity, int recoverViewMode,
                                       String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.WECHAT);
        startAudioRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 2, 2);
        MobclickAgent.onEvent(activity, "h_menu_a_wx");
    }

    public static void showAudioQqMenu(BaseActivity activity, int recoverViewMode,
                                       String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.QQ);
        startAudioRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 1, 2);
        MobclickAgent.onEvent(activity, "h_menu_a_qq");
    }

    /**
     * Empty key list with main setting 5. showAudioOtherMenuLevel3 differs only in its file-name
     * setting, 3, and shares this event name.
     */
    public static void showAudioOtherMenu(BaseActivity activity, int recoverViewMode,
                                          String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startAudioRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 5, 2);
        MobclickAgent.onEvent(activity, "h_menu_a_other");
    }

    public static void showAudioOtherMenuLevel3(BaseActivity activity, int recoverViewMode,
                                          String path, int groupType){
        List<String> nameKeyList = new ArrayList<>();
        startAudioRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 5, 3);
        MobclickAgent.onEvent(activity, "h_menu_a_other");
    }

    /**
     * Keyed on RecoverPaths.RECORD with the same settings as showAudioOtherMenu, but logs its own
     * event.
     */
    public static void showAudioRecordMenu(BaseActivity activity, int recoverViewMode,
                                           String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.RECORD);
        startAudioRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 5, 2);
        MobclickAgent.onEvent(activity, "h_menu_a_record");
    }

    public static void showAudioListWithFilter(BaseActivity activity, int recoverViewMode,
                                               String path, int groupType){
        List<String> nameKeyList = Arrays.asList(RecoverPaths.FILTER);
        startAudioRecoverList(activity, recoverViewMode, nameKeyList, path, groupType, 3, 2);
    }

    /**
     * Archives have a single entry. The key list is always a new empty list, the boolean argument
     * is always false, and no analytics event is logged.
     */
    public static void showZipList(BaseActivity activity, int recoverViewMode,
                                   String path, int groupType){
        if (recoverViewMode == 2) {
            activity.startActivity(ZipRecoverListNewActivity.class,
                    ZipRecoverListNewActivity.buildArguments(new ArrayList<>(), path, groupType, false));
        } else {
            activity.startActivity(ZipRecoverListOldActivity.class,
                    ZipRecoverListOldActivity.buildArguments(new ArrayList<>(), path, groupType, false)
            );
        }
    }

    /**
     * 显示照片列表
     *
     * @param recoverViewMode 新旧UI 1：旧 2：新
     */
    public static void startPhotoRecoverList(BaseActivity activity, int recoverViewMode,
                                             List<String> nameKeyList, String path, int groupType,
                                             boolean fromFolder, boolean showDateGroup,
                                             int mainFileShowType, int fileNameShowType) {
        // Any value other than 2 selects the old UI, not only 1. The old activity receives no
        // mainFileShowType. For example, showPhotoWxMenu with mode 1 opens the old list with
        // file-name setting 2, and its main setting 2 is dropped.
        if (recoverViewMode == 2) {
            activity.startActivity(PhotoRecoverListNewActivity.class,
                    PhotoRecoverListNewActivity.buildArguments(nameKeyList, path, groupType, fromFolder, showDateGroup,
                            mainFileShowType, fileNameShowType));
        } else {
            activity.startActivity(PhotoRecoverListOldActivity.class,
                    PhotoRecoverListOldActivity.buildArguments(nameKeyList, path, groupType, fromFolder, showDateGroup, fileNameShowType));
        }
    }

    /**
     * 显示文档列表
     *
     * @param recoverViewMode 新旧UI 1：旧 2：新
     */
    public static void startDocRecoverList(BaseActivity activity, int recoverViewMode,
                                           List<String> nameKeyList, String path, int groupType, int fileShowType, int fileNameShowType) {
        // Only the new activity receives fileShowType; the old one gets nameKeyList, path,
        // groupType and fileNameShowType.
        if (recoverViewMode == 2) {
            activity.startActivity(DocRecoverListNewActivity.class,
                    DocRecoverListNewActivity.buildArguments(nameKeyList, path, groupType, fileShowType, fileNameShowType));
        } else {
            activity.startActivity(DocRecoverListOldActivity.class,
                    DocRecoverListOldActivity.buildArguments(nameKeyList, path, groupType, fileNameShowType)
            );
        }
    }

    /**
     * 显示视频列表
     */
    public static void startVideoRecoverList(BaseActivity activity, int recoverViewMode,
                                             List<String> nameKeyList, String path, int groupType, int videoShowType, int fileNameShowType) {
        // videoShowType reaches only the new activity; any mode other than 2 drops it.
        if (recoverViewMode == 2) {
            activity.startActivity(VideoRecoverListNewActivity.class,
                    VideoRecoverListNewActivity.buildArguments(nameKeyList, path, groupType, videoShowType, fileNameShowType));
        } else {
            activity.startActivity(VideoRecoverListOldActivity.class,
                    VideoRecoverListOldActivity.buildArguments(nameKeyList, path, groupType, fileNameShowType));
        }
    }

    /**
     * 显示音频列表
     */
    public static void startAudioRecoverList(BaseActivity activity, int recoverViewMode,
                                             List<String> nameKeyList, String path, int groupType, int audioShowType, int fileNameShowType) {
        // audioShowType reaches only the new activity. In the old UI, showAudioOtherMenu and
        // showAudioRecordMenu therefore differ only by key list.
        if (recoverViewMode == 2) {
            activity.startActivity(AudioRecoverListNewActivity.class,
                    AudioRecoverListNewActivity.buildArguments(nameKeyList, path, groupType, audioShowType, fileNameShowType));
        } else {
            activity.startActivity(AudioRecoverListOldActivity.class,
                    AudioRecoverListOldActivity.buildArguments(nameKeyList, path, groupType, fileNameShowType));
        }
    }

}

package cn.misatix.data.recover.core.mvp.reccover.zip;

/**
 * The archive list the config's new recover-detail page picks.
 */
public class ZipRecoverListNewActivity extends ZipRecoverListOldActivity {
}

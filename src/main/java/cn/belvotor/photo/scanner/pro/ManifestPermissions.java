/*
 * Holds two custom Android permission name strings as constants, for code that needs these
 * permission names.
 */
package cn.belvotor.photo.scanner.pro;

public final class ManifestPermissions {

    public static final class PermissionNames {
        public static final String JPUSH_MESSAGE_PERMISSION = "cn.example.photo.scanner.pro.permission.JPUSH_MESSAGE";
        public static final String PANGOLIN_PERMISSION = "cn.example.photo.scanner.pro.openadsdk.permission.TT_PANGOLIN";
    }
}

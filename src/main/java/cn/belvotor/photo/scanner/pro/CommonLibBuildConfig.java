/*
 * Fixed build constants of a library module: a release build with debugging off, version name
 * 1.0.0 and version code 100.
 */
package cn.belvotor.photo.scanner.pro;

public final class CommonLibBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.commonlib";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.example.commonlib";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}

/*
 * Describes the one app package accepted by default as a LaunchAppRule of package name, version 73
 * and signature, and wraps it in a one-element list.
 */
package cn.belvotor.photo.scanner.pro;

import cn.belvotor.photo.scanner.pro.DynamicConfig.LaunchAppRule;

import java.util.Collections;
import java.util.List;

public class AlipayPackageInfo {
    public static final LaunchAppRule ALIPAY_PACKAGE = new LaunchAppRule("com.eg.android.AlipayGphone", 73,
            "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649");

    /**
     * singletonList is immutable, so add or remove throws UnsupportedOperationException; build a
     * new list to accept more packages.
     */
    public static final List<LaunchAppRule> SUPPORTED_PACKAGES = Collections.singletonList(ALIPAY_PACKAGE);
}

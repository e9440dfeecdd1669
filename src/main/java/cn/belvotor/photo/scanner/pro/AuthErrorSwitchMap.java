/*
 * Builds a table indexed by a_2 ordinal that maps three error constants to the case numbers 1 to
 * 3; every other constant keeps 0.
 */
package cn.belvotor.photo.scanner.pro;

import com.alipay.sdk.authjs.a;

public class AuthErrorSwitchMap {
    // Maps each error ordinal to its switch case label
    public static final int[] ERROR_SWITCH_MAP = new int[a.a_2.values().length];

    static {
        // If a constant is missing from the enum at run time, NoSuchFieldError is swallowed and
        // that slot stays 0, so class loading still succeeds.
        try {
            ERROR_SWITCH_MAP[a.a_2.FUNCTION_NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_SWITCH_MAP[a.a_2.INVALID_PARAMETER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_SWITCH_MAP[a.a_2.RUNTIME_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

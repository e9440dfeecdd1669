/*
 * Defines two integer ids, 1 and 2, and an array listing them in that order.
 */
package cn.belvotor.photo.scanner.pro;

public final class ModuleVersions {
    public static final int ID_ONE = 1;
    public static final int ID_TWO = 2;

    public static final int[] IDS = {ID_ONE, ID_TWO};
}

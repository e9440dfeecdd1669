/*
 * Holds double constants for pi and e; the two static methods have empty bodies, so calling them
 * changes nothing.
 */
package cn.belvotor.photo.scanner.pro;

import kotlin.SinceKotlin;

/**
 * Mathematical constants.
 */
public final class MathConstants {

    /**
     * Mathematical constant PI.
     */
    public static final double PI_VALUE = 3.141592653589793;

    /**
     * Mathematical constant E.
     */
    public static final double E_VALUE = 2.718281828459045;

    @SinceKotlin(version = "1.2")
    public static void warmUp() {
    }

    @SinceKotlin(version = "1.2")
    public static void shutDown() {
    }
}

/*
 * Maps each KVariance ordinal to a case number: INVARIANT to 1, IN to 2, OUT to 3, so a switch can
 * branch on the array value.
 */
package cn.belvotor.photo.scanner.pro;

import kotlin.reflect.KVariance;

/**
 * Ordinal mapping used by switches over KVariance.
 */
public final class KVarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance = new int[KVariance.values().length];

    static {
        $SwitchMap$kotlin$reflect$KVariance[KVariance.INVARIANT.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$KVariance[KVariance.IN.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$KVariance[KVariance.OUT.ordinal()] = 3;
    }
}

/*
 * One delay in milliseconds: 2 * 1000 = 2000, two seconds.
 */
package cn.belvotor.photo.scanner.pro;

public class DelayConstants {
    public static final long DELAY_MILLIS = 2 * 1000;//延时时间
}

/*
 * Declares an empty final class with no fields or methods.
 */
package cn.belvotor.photo.scanner.pro;

public final class Utils2 {
}

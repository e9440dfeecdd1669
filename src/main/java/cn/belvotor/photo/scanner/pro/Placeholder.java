/*
 * Declares an empty public class with no fields or methods.
 */
package cn.belvotor.photo.scanner.pro;

public class Placeholder {
}

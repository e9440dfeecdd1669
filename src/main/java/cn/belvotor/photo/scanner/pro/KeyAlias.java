/*
 * Annotation carrying one string value, with default class-file retention.
 */
package cn.belvotor.photo.scanner.pro;

public @interface KeyAlias {
    String value();
}

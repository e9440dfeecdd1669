/*
 * Empty marker interface; CallbackHandler keeps a static reference of this type.
 */
package cn.belvotor.photo.scanner.pro;

public interface ServiceCallback {
}

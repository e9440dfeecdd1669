/*
 * Declares encrypt and decrypt operations on a byte array returning nothing.
 */
package cn.belvotor.photo.scanner.pro;

public interface ByteTransformer {
    void decryptBytes(byte[] data);

    void encryptBytes(byte[] data);
}

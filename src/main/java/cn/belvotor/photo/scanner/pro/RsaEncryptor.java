/*
 * Encrypts text with an RSA public key given in Base64. It splits the UTF-8 bytes into chunks that
 * fit one PKCS#1 block, encrypts each chunk and joins the results. generatePublicKey turns the
 * Base64 string into a key, and encrypt returns null if any step fails.
 */
package cn.belvotor.photo.scanner.pro;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    // RSA 加密算法
    public static final String ALGORITHM = "RSA";

    public static byte[] encrypt(String content, String pubKey) {
        ByteArrayOutputStream outputStream = null;
        byte[] encryptedData = null;
        try {
            PublicKey publicKey = generatePublicKey(ALGORITHM, pubKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // An empty string skips the loop and yields an empty array, not null.
            byte[] rawData = content.getBytes("UTF-8");
            // PKCS#1 padding takes 11 bytes of each modulus-sized block.
            int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8 - 11;
            outputStream = new ByteArrayOutputStream();

            int offset = 0;
            // Example with a 1024-bit key: chunks are 128 - 11 = 117 bytes, so 300 bytes go as
            // 117, 117 and 66 and give 3 × 128 = 384 bytes of output.
            while (offset < rawData.length) {
                int remaining = rawData.length - offset;
                int currentBlockSize = remaining < blockSize ? remaining : blockSize;
                byte[] blockData = cipher.doFinal(rawData, offset, currentBlockSize);
                outputStream.write(blockData);
                // Advancing by the full block size also works after the last short chunk, because
                // offset then reaches or passes the length and the loop ends.
                offset += blockSize;
            }
            encryptedData = outputStream.toByteArray();
        } catch (Exception e) {
            // The exception is only printed, and the caller receives null.
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return encryptedData;
    }

    public static PublicKey generatePublicKey(String algorithm, String base64Key) throws NoSuchAlgorithmException, Exception {
        // The key must be Base64 of an X.509 SubjectPublicKeyInfo structure; bad input throws to
        // the caller, which encrypt turns into null.
        byte[] keyBytes = Base64.decode(base64Key, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance(algorithm).generatePublic(keySpec);
    }
}

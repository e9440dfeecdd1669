/*
 * Checks two helpers. RemoteProxyBase must pass a one-way call to the binder with the transaction
 * code given. RsaEncryptor must encrypt long text in chunks, so that decrypting each 128-byte
 * block with the private key and joining the parts gives the text back.
 */
package cn.belvotor.photo.scanner.pro;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {

    @Test
    public void aOneWayCallCarriesItsOwnTransactionCode() throws Exception {
        int[] received = new int[1];
        // In the same process, a transact goes straight to onTransact, so received is set by the
        // time sendOneway returns.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                received[0] = code;
                return true;
            }
        };
        RemoteProxyBase proxy = new RemoteProxyBase(remote, "loader");
        proxy.sendOneway(5, proxy.obtainRequestParcel());
        assertEquals(5, received[0]);
    }

    @Test
    public void rsaEncryptsTextLongerThanOneBlockInPaddedChunks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // Each repeat is four 3-byte characters plus "=", 13 bytes in UTF-8, so 40 repeats give
        // 520 bytes. That is well over the 117 bytes one PKCS#1 block of a 1024-bit key can hold.
        String text = "订单参数=".repeat(40);
        byte[] sealed = RsaEncryptor.encrypt(text, Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // With a 1024-bit key every encrypted chunk is exactly 128 bytes, so the output is cut at
        // 128-byte steps and each block is decrypted in order.
        for (int offset = 0; offset < sealed.length; offset += 128) {
            plain.write(cipher.doFinal(sealed, offset, 128));
        }
        assertEquals(text, new String(plain.toByteArray(), StandardCharsets.UTF_8));
    }
}

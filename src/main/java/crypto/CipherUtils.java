/*
 * Turns Base64 ciphertext plus a text key and iv into the decrypted UTF-8 string, folding every
 * crypto or decoding failure into one checked exception type.
 */
package crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts the configuration payload: Base64 text, AES/CBC/PKCS5Padding. */
public final class CipherUtils {

    private CipherUtils() {
    }

    /**
     * Key and iv are the UTF-8 bytes of the given strings, zero-padded (or cut) to 16 bytes. A payload
     * that does not decrypt, or decrypts to nothing, throws UnsupportedEncodingException, which the
     * caller catches.
     */
    public static String decrypt(String text, String key, String iv) throws UnsupportedEncodingException {
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A 5-byte key gains 11 zero bytes and a 20-byte key keeps its first 16, so the cipher
            // always runs as AES-128.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes("UTF-8"), 16)));
            // A wrong key or iv usually shows up here as a padding error, which the catch below
            // rewraps.
            plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        } catch (Exception e) {
            // initCause keeps the underlying crypto error reachable from the thrown exception.
            throw (UnsupportedEncodingException) new UnsupportedEncodingException("payload does not decrypt").initCause(e);
        }
        if (plain.length == 0) {
            throw new UnsupportedEncodingException("empty payload");
        }
        return new String(plain, "UTF-8");
    }
}

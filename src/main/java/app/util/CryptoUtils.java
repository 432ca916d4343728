/*
 * AES-encrypts UTF-8 text with a key given as a string. encryptBytes builds the key and cipher for
 * the named transformation, encryptToEncodedString Base64-encodes that output, and encryptEcb
 * fixes the transformation to ECB with PKCS5 padding.
 */
package app.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static String encryptToEncodedString(String content, String key, String algorithmModePadding) throws Exception {
        byte[] encBytes = CryptoUtils.encryptBytes(content, key, algorithmModePadding);
        return java.util.Base64.getEncoder().encodeToString(encBytes);
    }

    public static String encryptEcb(String content, String key) throws Exception {
        return CryptoUtils.encryptToEncodedString(content, key, "AES/ECB/PKCS5PADDING");
    }

    public static byte[] encryptBytes(String content, String key, String algorithmModePadding) throws Exception {
        // The key's UTF-8 bytes are used directly, so the key must encode to 16, 24 or 32 bytes or
        // Cipher.init throws InvalidKeyException; a 16-character ASCII key, for example, gives
        // AES-128.
        SecretKey secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance(algorithmModePadding);
        // The mode is picked by substring. A transformation containing neither CBC nor ECB leaves
        // the cipher uninitialized, so doFinal throws IllegalStateException.
        if (algorithmModePadding.contains("CBC")) {
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        } else if (algorithmModePadding.contains("ECB")) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }
        return cipher.doFinal(content.getBytes("UTF-8"));
    }
}

/*
 * Hashes text to a lowercase hex MD5 and encrypts or decrypts UTF-8 strings with a caller-chosen
 * cipher transformation, carrying ciphertext as hex text. createDesKey builds a DES key for
 * encrypt and decrypt. A string from encrypt decrypts back only with the same key and
 * transformation.
 */
package com.hz.lib.xutil.crypto;

import com.velraria.core.utils.HexUtils;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CryptoUtils {

    public static String md5(String input) {
        byte[] digest = null;
        String res = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            digest = messageDigest.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder(2 * digest.length);
        for (int i = 0; i < digest.length; i++) {
            // Masking maps the signed byte to 0..255. Values below 16 get a leading zero so every
            // byte yields two hex digits (0x0A becomes "0a"), giving 32 characters for the 16-byte
            // digest.
            int j = 0xFF & digest[i];
            if (j < 16)
                builder.append("0");
            builder.append(Integer.toHexString(j));
        }
        res = builder.toString();

        return res;
    }

    public static String decrypt(String encrypted, Key key, String provider) throws Exception {

        // The provider argument is used as the transformation name given to Cipher.getInstance.
        Cipher cipher = Cipher.getInstance(provider);

        // Mode 2 is Cipher.DECRYPT_MODE. The input must be hex text, such as the output of
        // encrypt.
        cipher.init(2, key);

        byte[] result = cipher.doFinal(HexUtils.hexToBytes(encrypted));

        return new String(result, "utf8");
    }

    public static String encrypt(String raw, Key key, String provider) throws Exception {

        Cipher cipher = Cipher.getInstance(provider);

        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key);

        byte[] result = cipher.doFinal(raw.getBytes("utf8"));
        return HexUtils.bytesToHex(result);
    }

    public static Key createDesKey(byte[] keyBytes) throws Exception {
        // DESKeySpec uses the first 8 bytes and throws InvalidKeyException if fewer are given.
        DESKeySpec keySpec = new DESKeySpec(keyBytes);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(keySpec);
    }
}

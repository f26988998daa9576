/*
 * Pads text to whole 16-byte blocks, hands it to DataUtil for encryption and returns the result as
 * single-line Base64. decrypt reverses the path: it sets up a cipher with a padded key and a fixed
 * IV, decodes the Base64 and hands the bytes to DataUtil. Both public crypto methods are
 * synchronized on the class. When any step throws, they print the stack trace and return null.
 */
package com.velraria.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.load.data.DataUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.hz.sdk.core.StringDecoder;
import sj.mblog.Logger;

public class AesCrypto {

    private static final String algorithm = StringDecoder.decode("", "");
    private static final String transformation = StringDecoder.decode("", "");
    private static final String iv = StringDecoder.decode("", "");

    private static final String defaultKey = StringDecoder.decode("", "");

    /*
     * 加密
     */
    public synchronized static String encrypt(String sSrc, String overflowKey) {

        try {
            Logger.log(StringDecoder.decode("", ""));
            // 创建密码器
            Cipher cipher = Cipher.getInstance(transformation);
            // 获取加密内容的字节数组
            byte[] sSrcBytes = sSrc.getBytes(StringDecoder.decode("", ""));
            final int blockSize = 16;

            // 计算填充内容长度
            int needEncodeLength = sSrcBytes.length;
            int modSize = needEncodeLength % blockSize;
            // Always adds at least one byte and rounds up to a multiple of 16: 20 input bytes give
            // a modSize of 4 and 32 bytes in all, while 16 input bytes get a full extra block,
            // also making 32.
            int allBytes = needEncodeLength + ((0 == modSize) ? blockSize : (blockSize - modSize));
            // Each pad byte holds the pad length, which always equals allBytes minus the input
            // length: 12 for 20 input bytes and 16 for 16 input bytes.
            int paddingNum = 16 - sSrcBytes.length % blockSize;

            // 重新填充
            byte[] allEncodeBytes = new byte[allBytes];
            for (int i = sSrcBytes.length; i < allBytes; i++) {
                allEncodeBytes[i] = (byte) paddingNum;
            }
            System.arraycopy(sSrcBytes, 0, allEncodeBytes, 0, sSrcBytes.length);
            sSrcBytes = allEncodeBytes;
            // 开始加密
            byte[] encrypted = DataUtil.aesEncryption(sSrcBytes);
            // 将加密数据转换为base64格式并去掉格式换行符
            String base64EncodeStr = Base64.encodeToString(encrypted, Base64.DEFAULT).replaceAll("\n", "");
            Logger.log(StringDecoder.decode("", "") + base64EncodeStr);
            return base64EncodeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * padding key
     */
    private static String padKey(String key) {

        // An empty or null key falls back to defaultKey. A longer key keeps only its last 16
        // characters, so a 20-character key drops its first 4. A shorter key is followed by the
        // tail of defaultKey, starting at index key.length().
        if (TextUtils.isEmpty(key)) {
            return defaultKey;
        } else if (key.length() == 16) {
            return key;
        } else if (key.length() > 16) {
            return key.substring(key.length() - 16);
        } else {
            return new StringBuffer(key).append(defaultKey.substring(key.length())).toString();
        }
    }

    /*
     * base64解码
     */
    public static byte[] decodeBase64(String encrypt) {

        return Base64.decode(encrypt, Base64.DEFAULT);
    }

    /**
     * 解密
     */
    public synchronized static String decrypt(String de, String key) {

        try {
            // 创建密码器
            Cipher cipher = Cipher.getInstance(transformation);
            // 补齐key到16位
            key = padKey(key);
            // 创建一个密匙
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), algorithm);
            // 创建偏移量
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            byte[] decrypted = decodeBase64(de);
            // 解密模式
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            // 开始解密
            byte[] originalBytes = DataUtil.aesCrypt(decrypted);
            // 将解密数据转换成String类型
            String originalString = new String(originalBytes, StringDecoder.decode("", "")).trim();
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * base64编码
     */
    public static String encodeBase64(byte[] csb) {

        return Base64.encodeToString(csb, Base64.DEFAULT);
    }
}

/*
 * Hashes a string with MD5 and returns 32 lowercase hex characters, or null if hashing fails.
 */
package com.fenneLin.net;

import java.security.MessageDigest;

public class Md5Util {
    static char hexDigits[] = { '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f' };
    public static String md5(String string) {
      String resultString = null;
      try {
      // getBytes uses the platform default charset, so non-ASCII text can hash differently on
      // other platforms. A null string throws here and leads to a null result.
      byte[] input = string.getBytes();
      // 获得MD5摘要算法的 MessageDigest 对象
      MessageDigest mdInst = MessageDigest.getInstance("MD5");
      // 使用指定的字节更新摘要
      mdInst.update(input);
      // 获得摘要
      byte[] md = mdInst.digest();
      // 把摘要转换成十六进制的字符串形式
      int j = md.length;
      char str[] = new char[j * 2];
      int k = 0;
      for (int i = 0; i < j; i++) {
      byte byte0 = md[i];
      // The byte is sign-extended before the shift, so the mask is needed. For 0xAB (-85),
      // 0xFFFFFFAB >>> 4 & 0xf is 10 ('a'), and 0xAB & 0xf is 11 ('b').
      str[k++] = hexDigits[byte0 >>> 4 & 0xf];
      str[k++] = hexDigits[byte0 & 0xf];
      }
      resultString = new String(str);
      } catch (Exception e) {
      e.printStackTrace();
      }
      return resultString;
    }
}

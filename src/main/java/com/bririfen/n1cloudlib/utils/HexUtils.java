/*
 * Converts text to uppercase hexadecimal of its UTF-8 bytes and back. str2HexStr and toStringHex
 * undo each other for well-formed input, so "AB" becomes "4142" and "4142" becomes "AB".
 */
package com.bririfen.n1cloudlib.utils;

import java.nio.charset.StandardCharsets;

public class HexUtils {

    // 将字符串转为16进制
    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Uses UTF-8, matching toStringHex. Masking with 0xF0 before the shift keeps bytes of
        // 0x80 and above from giving a negative index. "A" gives "41".
        byte[] bs = str.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bs.length; i++) {
            sb.append(chars[(bs[i] & 0xF0) >> 4]);
            sb.append(chars[bs[i] & 0xF]);
        }
        return sb.toString().trim();
    }

    public static String toStringHex(String strHex) {
        String strRet = strHex;
        int charLen = 2;
        // Reads two hex digits per byte. A final odd digit is dropped by the integer division. A
        // pair that fails to parse is logged and leaves its byte 0, so "41zz" decodes to "A"
        // followed by a NUL character.
        int byteNum = strHex.length() / charLen;
        byte[] bBuf = new byte[byteNum];
        byte bTmp;
        for (int i = 0; i < byteNum; i++) {
            try {
                bTmp = (byte) (Integer.parseInt(strHex.substring(i * charLen, i * charLen + charLen), 16) & 0xFF);
                bBuf[i] = bTmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // strRet starts as the input, so if decoding throws, the hex text itself is returned.
        try {
            strRet = new String(bBuf, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strRet;
    }

}

/*
 * Streams a file through MessageDigest in 64 KiB reads and returns the 16-byte digest as 32
 * lower-case hex characters, or an empty string if opening, reading or hashing fails.
 */
package com.selrenex.common.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a whole file as lower-case hex (callers upper-case it where the box wants that).
 */
public class MD5Utils {
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps the leading zero, so byte 0x0a becomes "0a" and each byte adds
                // exactly two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The empty result is the only sign of failure the caller gets.
            return "";
        }
    }
}

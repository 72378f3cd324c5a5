/*
 * Static helpers that format durations and storage sizes, parse size strings with unit suffixes,
 * map weekday and share-mode codes to Chinese labels, rewrite device paths for display, shorten
 * TextView text at the start or middle over several lines, classify files by extension, hash the
 * leading bytes of a file, read and write text files and edit key=value config lines, and convert
 * netmasks to and from prefix lengths. There are no instance fields; the only shared state is the
 * public static, non-final suffix arrays and mask maps. Most methods stand alone. ellipsize
 * measures text through getLineStartAndEnd and getLayout. getFsDiffSafeBoxFileType strips
 * encryption markers and then delegates to getFsDiffFileType, which scans the suffix arrays in a
 * fixed order. The one-argument parseTime forwards to the two-argument form.
 */
package com.bririfen.n1cloudlib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.bririfen.n1cloudlib.bean.FolderTxtBean;
import com.bririfen.n1cloudlib.state.FileType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * A single character, so its length of 1 enters the offset arithmetic in ellipsize's middle
     * branch.
     */
    private static final String ELLIPSIS_NORMAL = "\u2026"; // HORIZONTAL ELLIPSIS (…)

    /**
     * Splits the milliseconds into whole hours, minutes and seconds, and shows the hour field only
     * when it is non-zero: 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05". A null
     * argument fails on unboxing with a NullPointerException.
     */
    public static String timeFormatter(Long milliseconds) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns megabytes. The unit must be the last two characters, because they are cut off before
     * parsing: "1.5GB" gives 1.5 × 1024 = 1536.0 and "300MB" gives 300.0. Any other unit gives 0,
     * and a non-numeric prefix throws NumberFormatException.
     */
    public static Float string2int(String size) {
        Float userSizeInt = 0f;
        if (size.contains("GB")) {
            String userSize = size.substring(0, size.length() - 2);
            userSizeInt = Float.parseFloat(userSize);
            userSizeInt *= 1024;
        } else if (size.contains("MB")) {
            String userSize = size.substring(0, size.length() - 2);
            userSizeInt = Float.parseFloat(userSize);
        }
        Log.e("devtag", "---->devtag ------userSize------" + userSizeInt);
        return userSizeInt;
    }

    /**
     * 字符串转long
     * 解析容量 kb，mb , gb，其他返回0
     */
    public static long string2Long(String size) {
        // Strips the last two characters and parses the rest as a whole number, so "2GB" gives 2 ×
        // 1,073,741,824 = 2,147,483,648 bytes, while a decimal such as "1.5GB" throws
        // NumberFormatException. Strings without GB, MB or KB give 0.
        long sizeL = 0l;
        if (size.contains("GB")) {
            String userSize = size.substring(0, size.length() - 2);
            sizeL = Long.parseLong(userSize);
            sizeL *= (1024 * 1024 * 1024);
        } else if (size.contains("MB")) {
            String userSize = size.substring(0, size.length() - 2);
            sizeL = Long.parseLong(userSize);
            sizeL *= (1024 * 1024);
        } else if (size.contains("KB")) {
            String userSize = size.substring(0, size.length() - 2);
            sizeL = Long.parseLong(userSize);
            sizeL *= (1024);
        }
        Log.e("devtag", "---->devtag --string2Long----sizeL------" + sizeL);
        return sizeL;
    }


    /**
     * num字符串转week
     */
    public static String numToWeek(String week) {
        // Accepts only "0" (Sunday) through "6" (Saturday); any other string returns "". Switching
        // on a null String throws NullPointerException.
        String weekStr = "";
        switch (week) {
            case "0":
                weekStr = "星期日";
                break;
            case "1":
                weekStr = "星期一";
                break;
            case "2":
                weekStr = "星期二";
                break;
            case "3":
                weekStr = "星期三";
                break;
            case "4":
                weekStr = "星期四";
                break;
            case "5":
                weekStr = "星期五";
                break;
            case "6":
                weekStr = "星期六";
                break;
        }
        return weekStr;
    }


    /**
     * URLEncoder form-encodes spaces as '+', and the replace turns them into %20. A literal '+' is
     * already encoded as %2B, so it is not touched: "a b+c" becomes "a%20b%2Bc". The empty string
     * is returned only if UTF-8 were unsupported.
     */
    public static String strEncode(String str) {
        String retVal = "";
        try {
            retVal = URLEncoder.encode(str, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    //URL解码，%20 按 + 处理
    public static String getUrlDecodeVlcPath(String path) {
        try {
            // A literal '+' in the path also decodes to a space. A malformed % escape throws and
            // is caught, so the method returns "".
            return URLDecoder.decode(path.replace("%20", "+"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lays the text out at the given pixel width and records, for each line, its start character
     * offset in x and its end offset in y. ellipsize uses these offsets to pick its cut points.
     */
    private static List<Point> getLineStartAndEnd(
            TextPaint paint, CharSequence source, int width) {
        StaticLayout layout = new StaticLayout(source, paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        final int lineCount = layout.getLineCount();
        final List<Point> list = new ArrayList();
        for (int i = 0; i < lineCount; i++) {
            list.add(new Point(layout.getLineStart(i), layout.getLineEnd(i)));
        }
        return list;
    }

    /**
     * Uses the same layout parameters as getLineStartAndEnd, so the line counts measured here for
     * candidate strings agree with the offsets taken from the full text.
     */
    private static Layout getLayout(
            TextPaint paint, CharSequence source, int width) {
        return new StaticLayout(source, paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }

    /**
     * Set the text and ellipsize it at the appropriate position if the max lines is set
     * and the width of the view is determined
     */
    public static void ellipsize(TextView textView, String fullText) {
        // Only START and MIDDLE are handled here; END, MARQUEE or no ellipsize setting put the
        // text in unchanged.
        TextUtils.TruncateAt ellipsizePosition = textView.getEllipsize();
        if (ellipsizePosition == TextUtils.TruncateAt.START
                || ellipsizePosition == TextUtils.TruncateAt.MIDDLE) {
            int maxLines = TextViewCompat.getMaxLines(textView);
            // The width is only meaningful once the view has been laid out; before that getWidth()
            // is 0.
            int actualWidth = textView.getWidth() - textView.getPaddingLeft()
                    - textView.getPaddingRight();
            // With fewer than two lines allowed, the text is set unchanged and this code does no
            // shortening.
            if (maxLines < 2) {
                textView.setText(fullText);
            } else {
                List<Point> list = getLineStartAndEnd(
                        textView.getPaint(), fullText, actualWidth);
                // The text already fits in maxLines, so nothing is cut.
                if (list.size() <= maxLines) {
                    textView.setText(fullText);
                } else {
                    if (ellipsizePosition == TextUtils.TruncateAt.START) {
                        // This is the start offset of the first of the last maxLines lines: with 5
                        // lines and maxLines 3 it is the start of the third line (index 2). One
                        // more character is then dropped so the ellipsis has room.
                        int lastLineStart =
                                list.get(list.size() - maxLines).x;
                        int lastLineStartPlusOne = lastLineStart + 1;
                        lastLineStartPlusOne = lastLineStartPlusOne >= 0
                                ? lastLineStartPlusOne : 0;
                        String visibleText = fullText
                                .substring(lastLineStartPlusOne);
                        // Drops leading words, or single characters when no space remains, until
                        // the ellipsis plus the tail fits. The loop ends because the text shrinks
                        // each pass, and an empty tail lays out on one line, which is below the
                        // minimum maxLines of 2.
                        while (getLayout(textView.getPaint(),
                                ELLIPSIS_NORMAL
                                        + visibleText,
                                actualWidth).getLineCount() > maxLines) {
                            int firstSpaceIndex = visibleText.indexOf(' ');
                            if (firstSpaceIndex == -1) {
                                visibleText = visibleText.substring(1);
                            } else {
                                visibleText = visibleText
                                        .substring(firstSpaceIndex + 1);
                            }
                        }
                        String lineBreaker = "";
                        textView.setText(ELLIPSIS_NORMAL + lineBreaker
                                + visibleText);
                    } else {
                        // One line is reserved for the ellipsis, and the rest are split with the
                        // extra line going to the end: maxLines 4 gives 1 start line and 2 end
                        // lines, and maxLines 5 gives 2 and 2.
                        int numberOfStartLines = (maxLines - 1) / 2;
                        int numberOfEndLines = maxLines - numberOfStartLines - 1;
                        // Takes the end offset of line index numberOfStartLines and backs off 5
                        // characters. If that line ends at offset 60, startText is characters 0 to
                        // 54. The substring requires this offset to be at least 0.
                        int startTextEnd = list.get(numberOfStartLines).y
                                - ELLIPSIS_NORMAL.length() - 4;
                        String startText =
                                fullText.substring(0, startTextEnd);
                        // The tail begins at the first of the last numberOfEndLines lines. Only
                        // the tail is trimmed in the loop below; startText keeps its length.
                        int endTextStart = list.get(
                                list.size() - numberOfEndLines).x;
                        String endText =
                                fullText.substring(endTextStart);
                        while (getLayout(textView.getPaint(),
                                startText + ELLIPSIS_NORMAL
                                        + endText,
                                actualWidth).getLineCount() > maxLines) {
                            int firstSpaceIndex = endText.indexOf(' ');
                            if (firstSpaceIndex == -1) {
                                endText = endText.substring(1);
                            } else {
                                endText = endText
                                        .substring(firstSpaceIndex + 1);
                            }
                        }
                        textView.setText(startText + ELLIPSIS_NORMAL + endText);
                    }
                }
            }
        } else {
            textView.setText(fullText);
        }
    }

    //磁盘容量格式化，输入单位为KB
    public static String discContianer(long availaBlock) {
        long size = availaBlock;
        double kb = size / (1024 * 1024 * 1024d);
        DecimalFormat df = new DecimalFormat("#0.00");
        if (kb > 1) {
            String format = df.format(kb);
            return format + "TB";
        }
        double mb = size / (1024 * 1024d);
        if (mb > 1) {
            String format = df.format(mb);
            return format + "GB";
        }
        kb = size / 1024d;
        if (kb > 1) {
            String format = df.format(kb);
            return format + "MB";
        }
        String format = df.format(size);
        return format + "KB";
    }

    /**
     * Returns the text before the last dot: "a.b.c" gives "a.b" and ".bashrc" gives "". A name
     * with no dot makes substring(0, -1) throw, which is caught, so the result is "". Null or
     * empty input also returns "".
     */
    public static String getFileName(String name) {
        String str = "";

        try {
            if (TextUtils.isEmpty(name)) {
                return str;
            }

            return name.substring(0, name.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Returns the suffix including its dot: "a.tar.gz" gives ".gz". A name with no dot makes
     * substring(-1) throw, which is caught and returns "".
     */
    public static String getFileNameSuffix(String name) {
        String str = "";

        try {
            if (TextUtils.isEmpty(name)) {
                return str;
            }

            return name.substring(name.lastIndexOf("."));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return str;
    }

    /**
     * split keeps a leading "" element, so "/mnt/usb1/p/A/f" splits into ["", "mnt", "usb1", "p",
     * "A", "f"]. The usb1 branch keeps indices above 3, giving "A/f"; the other branch keeps
     * indices above 2, so "/mnt/sd/A/f" gives "A/f".
     */
    public static String handlerFilePath(String path) {
        StringBuilder builder = new StringBuilder();
        String[] split = path.split("/");

        //usb1 路径下将 .safebox / .Trash 显示为中文名，回收站之后只保留文件名
        if (path.equals("/mnt/usb1") || path.startsWith("/mnt/usb1/")) {
            // Once .Trash is seen, trashIndex becomes non-zero, so later middle folders are
            // skipped and only the last element is appended: "/mnt/usb1/p/.Trash/x/y/f" gives
            // "回收站/f". ".safebox" is only relabelled and does not stop later folders from being
            // shown.
            int trashIndex = 0;
            for (int i = 0; i < split.length; i++) {
                if (i > 3) {
                    if (i == split.length - 1) {
                        builder.append(split[i]);
                    } else {
                        if (trashIndex == 0) {
                            if (split[i].equals(".safebox")) {
                                builder.append("保险箱");
                                builder.append("/");
                            } else if (split[i].equals(".Trash")) {
                                builder.append("回收站");
                                builder.append("/");
                                trashIndex = i + 1;
                            } else {
                                builder.append(split[i]);
                                builder.append("/");
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < split.length; i++) {
                if (i > 2) {
                    if (i == split.length - 1) {
                        builder.append(split[i]);
                    } else {
                        builder.append(split[i]);
                        builder.append("/");
                    }
                }
            }
        }

        return builder.toString();
    }

    //将分区根路径替换为显示名称
    public static String replaceFilePath(String rootPath, String partitionName, String filePath) {
        // Replaces every occurrence as plain text, so rootPath "/r" and partition "p" turn
        // "/r/p/a" into "内置硬盘(主分区)/a". A longer name sharing the prefix is also rewritten:
        // "/r/p2/a" becomes "内置硬盘(主分区)2/a".
        return filePath.replace(rootPath + "/" + partitionName, "内置硬盘(主分区)");
    }

    /**
     * Returns the text after the last slash. A path without a slash is returned whole, and a
     * trailing slash gives "".
     */
    public static String getPathName(String path) {
        int lastIndexOf = path.lastIndexOf("/") + 1;
        return path.substring(lastIndexOf);
    }

    /**
     * Removes every "/mnt/usb" occurrence, so "/mnt/usb1/a" gives "1/a".
     */
    public static String getLastName(String path) {
        String replace = path.replace("/mnt/usb", "");
        return replace;
    }

    /**
     * Same body as getLastName; "/mnt/usb2" gives "2".
     */
    public static String getMntUsbNum(String path) {
        String replace = path.replace("/mnt/usb", "");
        return replace;
    }

    /**
     * Returns everything before the last slash: "/a/b" gives "/a" and "/a" gives "". A path with
     * no slash throws StringIndexOutOfBoundsException, which is not caught here.
     */
    public static String getPathLastFolder(String path) {
        String substring = path.substring(0, path.lastIndexOf("/"));
        return substring;
    }

    /**
     * Same result as getPathName.
     */
    public static String getPathLastName(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        return path.substring(lastIndexOf + 1);
    }

    /**
     * Maps the three labels to "1" to "3", and anything else to "". It must stay the inverse of
     * shareModelToStr.
     */
    public static String shareStrToModel(String shareModel) {
        String model = "";
        switch (shareModel) {
            case "自由限速":
                model = "1";
                break;
            case "智能均衡":
                model = "2";
                break;
            case "极速模式":
                model = "3";
                break;
        }
        return model;
    }

    /**
     * The inverse of shareStrToModel; an unknown code returns "".
     */
    public static String shareModelToStr(String shareModel) {
        String model = "";
        switch (shareModel) {
            case "1":
                model = "自由限速";
                break;
            case "2":
                model = "智能均衡";
                break;
            case "3":
                model = "极速模式";
                break;
        }
        return model;
    }

    /**
     * 属于默认公共文件夹
     */
    public static boolean isDefaultFolder(String folderName) {
        // Exact, case-sensitive comparison; a null name throws NullPointerException.
        boolean isDefaultFolder;
        if (folderName.equals("公共文件")) {
            isDefaultFolder = true;
        } else {
            isDefaultFolder = false;
        }

        return isDefaultFolder;
    }

    /**
     * 属于公共文件夹
     */
    public static boolean isPublicFolder(String folderName) {

        // Exact, case-sensitive comparison against the two names.
        boolean isPublicFolder;
        if (folderName.equals("ARDOWNLOAD") || folderName.equals("一键拷贝")) {
            isPublicFolder = true;
        } else {
            isPublicFolder = false;
        }
        return isPublicFolder;
    }

    /**
     * 检查密码强度
     */
    public static int setPassWord(String pwd) {
        // Returns a strength level from 0 to 5, derived from a score of at most 95. Null returns
        // 0.
        int Modes = 0;
        if (pwd == null) {
            return Modes;
        }
        int Num = 0, Char = 0, SChar = 0, Uchar = 0;
        // Only ASCII digits and letters are classed; every other character, including spaces and
        // non-ASCII letters, counts as special.
        for (int i = 0; i < pwd.length(); i++) {
            char tmp = pwd.charAt(i);
            if (tmp >= '0' && tmp <= '9') {
                Num++;
            } //数字
            else if (tmp >= 'A' && tmp <= 'Z') {
                Uchar++;
            } //大写字母
            else if (tmp >= 'a' && tmp <= 'z') {
                Char++;
            } //小写字母
            else {
                SChar++;
            } //特殊字符
        }

        // "Abc12345!" has length 9 (+25), five digits (+20), upper and lower case (+20), one
        // special character (+10) and all four classes (+5), totalling 80, which is level 5. "abc"
        // scores 0 + 10 = 10, which is level 1.
        int score = 0;
        // 长度校验
        if (pwd.length() >= 8) {
            score += 25;
        } else if (pwd.length() >= 5) {
            score += 10;
        } else {
            score += 0;
        }
        // Only the empty string reaches this branch, and its length score is already 0.
        if (pwd.length() < 1) {
            score = 0;
        }

        // 数字认证
        if (Num >= 3) {
            score += 20;
        } else if (Num >= 1) {
            score += 10;
        }
        // 双字符认证
        if (Uchar != 0 && Char != 0) {
            score += 20;
        } else if (Uchar != 0 || Char != 0) {
            score += 10;
        }
        // 特殊符号认证
        if (SChar > 1) {
            score += 25;
        } else if (SChar == 1) {
            score += 10;
        }
        // The bonus is 5 with all four classes, 3 with digits, letters of either case and
        // specials, and 2 with digits and letters alone. The branches are exclusive, so only the
        // first match counts.
        if (Num != 0 && Char != 0 && Uchar != 0 && SChar != 0) {
            score += 5;
        }//三种字符都有加3分
        else if (Num != 0 && (Char != 0 || Uchar != 0) && SChar != 0) {
            score += 3;
        } else if (Num != 0 && (Char != 0 || Uchar != 0)) {
            score += 2;
        }
        // Bands are 80, 60, 40, 20 and 10; a score below 10 is level 0.
        if (score >= 80) {
            Modes = 5;
        } else if (score >= 60) {
            Modes = 4;
        } else if (score >= 40) {
            Modes = 3;
        } else if (score >= 20) {
            Modes = 2;
        } else {
            Modes = (score >= 10) ? 1 : 0;
        }
        return Modes;
    }

    //字符串字节长度
    public static int strByteLength(String title) {
        // Uses the platform default charset, UTF-8 on Android, so "ab中" counts 5 bytes. Null
        // throws NullPointerException.
        return title.getBytes().length;
    }


    //KB大小转换为显示字符串
    public static String parseKB(long kbSize) {
        // From 1024 KB upward it shows MB with two decimals in the default locale; 1536 gives
        // "1.50MB" and 1023 gives "1023KB". There is no GB tier, so 2,097,152 gives "2048.00MB".
        Double parseKb = 1024.0;
        Double parseB = kbSize / parseKb;

        if (parseB >= 1) {
            return String.format("%.2f", parseB) + "MB";
        } else {
            return kbSize + "KB";
        }
    }

    /**
     * 字节转换
     */
    public static String fileSize(long lengthL) {
        // Integer division truncates, and a unit is chosen once the value reaches its divisor:
        // 1,572,864 bytes gives "1MB" and 1024 gives "1KB".
        String sizeTotal;
        long tb = 1024 * 1024 * 1024 * 1024L;
        long gb = 1024 * 1024 * 1024L;
        long mb = 1024 * 1024L;
        long kb = 1024L;

        if (lengthL / tb > 0) {
            sizeTotal = (lengthL / tb) + "TB";
        } else if (lengthL / gb > 0) {
            sizeTotal = (lengthL / gb) + "GB";
        } else if (lengthL / mb > 0) {
            sizeTotal = (lengthL / mb) + "MB";
        } else if (lengthL / kb > 0) {
            sizeTotal = (lengthL / kb) + "KB";
        } else {
            sizeTotal = lengthL + "B";
        }
        return sizeTotal;
    }

    /**
     * 字节转换
     * 除以（2的10次方）得到 kb
     */
    public static String fileSizeFormat(long lengthL) {

        // Each tier needs a quotient strictly above 1, so exactly 1024 bytes gives "1024.00B",
        // while 1536 gives "1.50KB".
        String sizeTotal;
        double tb = 1024L * 1024L * 1024L * 1024L * 1.0d;
        double gb = 1024L * 1024L * 1024L * 1.0d;
        double mb = 1024L * 1024L * 1.0d;
        double kb = 1024L * 1.0d;

        double size = (double) lengthL;
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size / tb > 1) {
            double d = size / tb;
            String format = df.format(d);
            sizeTotal = format + "TB";
        } else if (size / gb > 1) {
            double d = size / gb;
            String format = df.format(d);
            sizeTotal = format + "GB";
        } else if (size / mb > 1) {
            double d = size / mb;
            String format = df.format(d);
            sizeTotal = format + "MB";
        } else if (size / kb > 1) {
            double d = size / kb;
            String format = df.format(d);
            sizeTotal = format + "KB";
        } else {
            String format = df.format(size);
            sizeTotal = format + "B";
        }
        return sizeTotal;

    }

    /**
     * Compares the text after the last dot case-insensitively against the image, video, audio and
     * document lists in that order and returns the first FileType ordinal matched. "clip.MP4"
     * gives Video. No dot, or a trailing dot such as "a.", gives Unknown.
     */
    public static int getFsDiffFileType(String resultsString) {
        int type = FileType.Unknown.ordinal();
        if (resultsString.contains(".")) {
            String typeStr = "";
            try {
                typeStr = resultsString.substring(resultsString.lastIndexOf(".") + 1);
            } catch (Exception e) {
                e.printStackTrace();
                return type;
            }

            for (String str : suffix_img) {
                if (typeStr.equalsIgnoreCase(str)) {
                    return FileType.Image.ordinal();
                }
            }

            if (type == FileType.Unknown.ordinal()) {
                for (String str : suffix_video) {
                    if (typeStr.equalsIgnoreCase(str)) {
                        return FileType.Video.ordinal();
                    }
                }
            }

            if (type == FileType.Unknown.ordinal()) {
                for (String str : suffix_audio) {
                    if (typeStr.equalsIgnoreCase(str)) {
                        return FileType.Audio.ordinal();
                    }
                }
            }

            if (type == FileType.Unknown.ordinal()) {
                for (String str : suffix_doc) {
                    if (typeStr.equalsIgnoreCase(str)) {
                        return FileType.Document.ordinal();
                    }
                }
            }

            if (type == FileType.Unknown.ordinal()) {
                return FileType.Unknown.ordinal();
            }
        }
        return type;
    }

    /**
     * Entries are lowercase but compared case-insensitively. Being public, static and non-final,
     * any change here affects every later classification.
     */
    public static String suffix_img[] = {"bmp", "gif", "png", "jpg", "jpeg", "jpe", "tiff", "tif", "pcd", "qti", "qtf", "qtif", "ico", "pnm", "ppm", "psd", "heic", "webp", "dng"};
    public static String suffix_video[] = {"avi", "wmv", "mp4", "rmvb", "kkv", "3gp", "ts", "mpeg", "mpg", "mkv", "m3u8", "mov", "m2ts", "flv", "m2t", "mts", "vob", "dat", "m4v", "asf", "f4v", "3g2", "m1v", "m2v", "tp", "trp", "m2p", "rm", "avc", "dv", "divx", "mjpg", "mjpeg", "mpe", "mp2p", "mp2t", "mpg2", "mpeg2", "m4p", "mp4ps", "ogm", "hdmov", "qt"};
    public static String suffix_audio[] = {"mp3", "wma", "amr", "aac", "wav", "wave", "ogg", "mka", "ac3", "m4a", "ra", "flac", "ape", "mpa", "aif", "aiff", "at3p", "au", "snd", "dts", "rmi", "mid", "mp1", "mp2", "pcm", "lpcm", "l16", "ram"};
    public static String suffix_doc[] = {"doc", "docx", "docm", "dot", "dotx", "dotm", "txt", "xls", "xlsx", "ppt", "pptx", "pdf", "rtf", "xml", "xps", "chm", "mobi", "epub", "azw3"};

    /*判断文件格式*/
    public static int getFsDiffSafeBoxFileType(String resultsString) {
        // Lowercases the whole name and removes every occurrence of the two markers before
        // classifying, so "Photo.JPG.hyencrypt_v3" becomes "photo.jpg" and is classed as Image.
        int type = FileType.Unknown.ordinal();
        resultsString = resultsString.toLowerCase(Locale.ROOT).replace(".hyencrypt_v3", "");
        resultsString = resultsString.toLowerCase(Locale.ROOT).replace(".hyencrypt_v2", "");
        return getFsDiffFileType(resultsString);
    }

    /**
     * 524,288 bytes; only this leading portion of a file is hashed.
     */
    private static final int CHUNK_SIZE = 512 * 1024;

    /**
     * Produces a 32-character uppercase hex MD5 of the first min(length, 512 KiB) bytes, so files
     * that differ only after that point get the same value. Any failure, such as a missing file,
     * returns "".
     */
    public static String calculateMd5(File file) {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[4096];
            int bytesRead;
            long totalBytesRead = 0;
            long fileLength = Math.min(file.length(), CHUNK_SIZE);

            // Capping each read at the remaining byte count stops it at the chunk limit. For an
            // empty file the request is 0 bytes, which returns 0 rather than -1, and the check
            // below then ends the loop.
            while ((bytesRead = inputStream.read(buffer, 0, (int) Math.min(buffer.length, fileLength - totalBytesRead))) != -1) {
                md5.update(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
                if (totalBytesRead >= fileLength) {
                    break;
                }
            }

            byte[] bytes = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }

            return sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * FileReader uses the default charset. Every line is re-terminated with CRLF, so the result
     * ends with "\r\n" even if the file used LF. After an IOException, the text read so far is
     * returned.
     */
    public static String getFileTextContent(String filePath) {
        StringBuffer sbf = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            String tempStr;
            while ((tempStr = reader.readLine()) != null) {
                sbf.append(tempStr + "\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sbf.toString();
    }

    /**
     * The first line supplies the folder name stored in every entry, and each later line must look
     * like "count size /path". For "3 4096 /mnt/a" the slash is at index 7, substring(0, 6) is "3
     * 4096", giving count 3, size 4096 and path "/mnt/a". The catch is outside the loop, so a
     * malformed line ends parsing and returns the entries already read.
     */
    public static List<FolderTxtBean> getFolderTxt(String filePath) {
        List<FolderTxtBean> folderTxtBeanList = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            String tempStr;
            int index = 0;
            String folderName = "";
            while ((tempStr = reader.readLine()) != null) {
                index++;
                if (index == 1) {
                    folderName = tempStr;
                } else {
                    String countSize = tempStr.substring(0, tempStr.indexOf("/") - 1);
                    String folderPath = tempStr.substring(tempStr.indexOf("/"));
                    String[] split = countSize.split(" ");
                    int fileCount = Integer.parseInt(split[0]);
                    long folderSize = Long.parseLong(split[1]);
                    FolderTxtBean folderTxtBean = new FolderTxtBean(folderName, fileCount, folderSize, folderPath);
                    folderTxtBeanList.add(folderTxtBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return folderTxtBeanList;
    }

    //计算磁盘占比 起点0  终点0-1000
    public static int getDiskPrgs(double sysUseSize, double totalSize) {
        int diskPrgs = 0;
        try {
            // ROOT symbols guarantee a '.' separator, so parseDouble can read the formatted ratio
            // back.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));//格式化小数，不足的补0
            DecimalFormat df2 = new DecimalFormat("#.000");
            df2.setRoundingMode(RoundingMode.FLOOR); //向下取整

            // The ratio is rounded to two decimals and scaled by 1000, so the result moves in
            // steps of 10: 30/120 gives "0.25", which becomes 250. A zero totalSize ends in 0,
            // either by the catch or by casting NaN.
            String sysUseFormat = df.format(sysUseSize / totalSize);//返回的是String类型的
            diskPrgs = (int) (Double.parseDouble(sysUseFormat) * 1000);//放大1000倍
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diskPrgs;
    }

    //获取磁盘信息 总大小
    public static long getDiskTotalSize(long size, long totalSize) {
        // Returns the product of the two values; 4096 and 1000 give 4,096,000.
        return size * totalSize;
    }

    //获取磁盘信息 可以用于存储文件容量
    //计算系统占用  大小 （可用大小）
    public static long getDiskUseSize(long size, long totalSize, long availaBlock) {
        // Equals totalSize × (size − availaBlock): size 100, totalSize 4096 and availaBlock 60
        // give 163,840.
        return (size * totalSize) - (totalSize * availaBlock);
    }

    //用户存储占用大小（可用大小）
    public static long getDiskUserUseSize(long size, long totalSize, long availaBlock) {
        // Same formula as getDiskUseSize, so the two methods always return equal values.
        return (size * totalSize) - (totalSize * availaBlock);
    }

    //系统占用大小 （可用大小）
    public static long getDiskSysUseSize(long size, long totalSize, long availaBlock, long availaBlock_root) {
        // This reduces to totalSize * (availaBlock_root - availaBlock). For 4096, 60 and 100 the
        // result is 4096 * 40 = 163840.
        return (totalSize * size) - (totalSize * availaBlock) - ((totalSize * size) - (totalSize * availaBlock_root));
    }

    //解析USB文件大小字符串（B/KB/MB/GB）为字节数
    public static long usbFileSizeString2Long(String size) {
        Log.e("devtag", "----->devtag -------size-----" + size);
        long sizeLong = 0L;
        // "".equals(null) is false, so null still reaches the null check and returns 0.
        if ("".equals(size) || size == null) {
            return sizeLong;
        }

        char[] sizeChars = size.toCharArray();
        // The unit is read from the second-to-last character: "4KB" gives 4096 and "10GB" gives 10
        // × 1,073,741,824. Otherwise one trailing character is dropped, so "12B" gives 12. A
        // one-character string throws ArrayIndexOutOfBoundsException, and a decimal throws
        // NumberFormatException.
        if (sizeChars[sizeChars.length - 2] == 'K') {
            String sizeStr = size.substring(0, size.length() - 2);
            sizeLong = Long.parseLong(sizeStr);
            sizeLong *= 1024;
        } else if (sizeChars[sizeChars.length - 2] == 'M') {
            String sizeStr = size.substring(0, size.length() - 2);
            sizeLong = Long.parseLong(sizeStr);
            sizeLong *= (1024 * 1024);
        } else if (sizeChars[sizeChars.length - 2] == 'G') {
            String sizeStr = size.substring(0, size.length() - 2);
            sizeLong = Long.parseLong(sizeStr);
            sizeLong *= (1024 * 1024 * 1024);
        } else {
            String sizeStr = size.substring(0, size.length() - 1);
            sizeLong = Long.parseLong(sizeStr);
        }
        Log.e("devtag", "----->devtag ------sizeLong-----" + sizeLong);
        return sizeLong;
    }

    /**
     * @param totalSegment 文件总时长
     * @param format       计算单元 默认为毫秒 ms，除以1000
     *                     传入 "s" 则为 秒s
     */
    public static String parseTime(long totalSegment, String format) {

        String temp = "";
        // Any format other than "s", including null, treats the input as milliseconds and
        // truncates to whole seconds.
        if (!"s".equals(format)) {
            totalSegment = totalSegment / 1000;
        }
        //天
        long day = totalSegment / (24 * 60 * 60);
        if (day > 0) {
            temp = day + "天";
        }

        long hour = (totalSegment % (24 * 60 * 60)) / (60 * 60);
        if (hour > 0) {

            if (hour > 9) {
                temp += hour + ":";
            } else {
                temp += "0" + hour + ":";
            }
        } else {
            temp += "00" + ":";
        }

        long minutes = ((totalSegment % (24 * 60 * 60)) % (60 * 60)) / 60;
        if (minutes > 0) {
            if (minutes > 9) {
                temp += minutes + ":";
            } else {
                temp += "0" + minutes + ":";
            }
        } else {
            temp += "00" + ":";
        }

        long second = ((totalSegment % (24 * 60 * 60)) % (60 * 60)) % 60;
        if (second > 9) {
            temp += second;
        } else {
            temp += "0" + second;
        }

        return temp;
    }

    /**
     * 按毫秒解析时长
     */
    public static String parseTime(long date) {
        // Interprets the value as milliseconds.
        return parseTime(date, "ms");
    }

    // 生成副本的目标路径
    public static String generateUpDestPath(String dpath, String fname) {
        int find;
        StringBuffer sbPath = new StringBuffer();
        try {
            // "a.txt" in "/d" gives "/d/a_副本.txt". Without a dot, the copy marker goes at the end,
            // so "a" in "/d" gives "/d/a_副本".
            find = fname.lastIndexOf(".");
            // A leading dot puts the marker first, so ".bashrc" gives "/d/_副本.bashrc". dpath is
            // used as given, so a trailing slash yields "//". A null fname throws before anything
            // is appended, so "" is returned.
            if (find < 0) {
                find = fname.length();
            }
            sbPath.append(dpath).append("/")
                    .append(fname.substring(0, find))
                    .append("_副本")
                    .append(fname.substring(find));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sbPath.toString();
    }


    //获取配置文件bt-tracker的所有内容
    public static String getAria2ConfBtTrackList(String content) {
        try {
            // 11 is the length of "bt-tracker=". The result is everything after the last such key,
            // including any lines that follow it. Content without the key gives "".
            int index = content.lastIndexOf("bt-tracker=");
            if (index < 0) {
                return "";
            }
            String substring = content.substring(index + 11);
            return substring;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //获取配置文件bt-tracker之前的内容
    public static String getAria2ConfContent(String content) {
        try {
            // Keeps everything up to and including the last "bt-tracker=", so appending a new
            // tracker list to the result replaces the old one. Content without the key is returned
            // unchanged, and null is caught and returns "".
            int index = content.lastIndexOf("bt-tracker=");
            if (index < 0) {
                return content;
            }
            String substring = content.substring(0, index + 11);
            return substring;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getPathType(String path) {
        String type = "";

        if (TextUtils.isEmpty(path)) {
            return type;
        }
        // With no dot, lastIndexOf gives -1, so the whole path is returned. The dot may sit in a
        // folder name: "a/b.c/d" gives "c/d".
        type = path.substring(path.lastIndexOf(".") + 1);
        return type;
    }

    public static void copyContentToClipboard(Context context, String content) {
        // 获取ClipboardManager对象
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个ClipData对象
        ClipData clipData = ClipData.newPlainText("Label", content);
        // 将ClipData添加到剪切板
        clipboardManager.setPrimaryClip(clipData);

    }

    //替换配置信息
    public static String replaceAria2ConfContent(String content, String replaceTarget, String replaceText) {

        // Only CRLF separates lines, so LF-only content is treated as one line, and split drops
        // trailing empty lines. A line matches if it starts with replaceTarget, so "dir" also
        // matches "dir-x=". Its text after the last '=' is replaced: "dir=/a" becomes "dir=/b". A
        // matching line with no '=' becomes replaceText alone. Every line is written back with
        // CRLF.
        String[] split = content.split("\r\n");
        StringBuilder builder = new StringBuilder();
        try {
            for (String info : split) {
                if (info.startsWith(replaceTarget)) {
                    int index = info.lastIndexOf("=");
                    String substring = info.substring(0, index + 1);
                    info = substring + replaceText;
                }
                builder.append(info);
                builder.append("\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    // 写入文件
    public static boolean saveTextToFile(String filePath, String text) {
        // Overwrites any existing file using the default charset, and returns false when opening
        // or writing throws.
        try (FileWriter writer = new FileWriter(filePath)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    //fileSize 显示用，不带单位
    public static String fileSizeFormat2(long size) {

        // The output has no unit, so callers cannot tell which tier was used. DecimalFormat rounds
        // half-even to a whole number: 1536 bytes is 1.5 KB, giving "2", and 2560 is 2.5, giving
        // "2".
        double gb = 1024 * 1024 * 1024 * 1.0d;
        double mb = 1024 * 1024 * 1.0d;
        double kb = 1024 * 1.0d;

        DecimalFormat df = new DecimalFormat("#0");
        if (size / gb > 1) {
            double d = size / gb;
            String format = df.format(d);
            return format;
        } else if (size / mb > 1) {
            double d = size / mb;
            String format = df.format(d);
            return format;
        } else if (size / kb > 1) {
            double d = size / kb;
            String format = df.format(d);
            return format;
        } else {
            String format = df.format(size);
            return format;
        }

    }

    //fileSize 显示用，输入单位为kb
    public static String fileSizeFormat3(long size) {
        // Input is in KB, so these divisors give TB, GB and MB. Each tier needs a quotient
        // strictly above 1, so exactly 1024 gives "1024.00KB" and 1,572,864 gives "1.50GB".
        double tb = 1024 * 1024 * 1024f; // 以TB为单位进行折算
        double gb = 1024 * 1024f; // 以GB为单位进行折算
        double mb = 1024f; // 以MB为单位进行折算

        DecimalFormat df = new DecimalFormat("#0.00");

        double tbCapacity = size / tb;
        double gbCapacity = size / gb;
        double mbCapacity = size / mb;
        if (tbCapacity > 1) {
            String format = df.format(tbCapacity);
            return format + "TB";
        } else if (gbCapacity > 1) {
            String format = df.format(gbCapacity);
            return format + "GB";
        } else if (mbCapacity > 1) {
            String format = df.format(mbCapacity);
            return format + "MB";
        } else {
            String format = df.format(size);
            return format + "KB";
        }

    }

    //是否为Office/PDF文档后缀
    public static boolean isOfficeSuffix_(String suffix_) {
        // All comparisons ignore case, so mixed-case literals such as "PPTx" match "pptx". The
        // lists cover Word, Excel and PowerPoint suffixes, and anything else falls through to the
        // pdf check.
        if (suffix_.equalsIgnoreCase("doc") || suffix_.equalsIgnoreCase("docx")
                || suffix_.equalsIgnoreCase("docm") || suffix_.equalsIgnoreCase("dotx")
                || suffix_.equalsIgnoreCase("dotm")) {
            return true;
        } else if (suffix_.equalsIgnoreCase("xls") || suffix_.equalsIgnoreCase("xlsx")
                || suffix_.equalsIgnoreCase("xlsm") || suffix_.equalsIgnoreCase("xltx")
                || suffix_.equalsIgnoreCase("xltm") || suffix_.equalsIgnoreCase("xlsb")
                || suffix_.equalsIgnoreCase("xlam")) {
            return true;
        } else if (suffix_.equalsIgnoreCase("PPT") || suffix_.equalsIgnoreCase("PPTx")
                || suffix_.equalsIgnoreCase("PPTm") || suffix_.equalsIgnoreCase("pPSx")
                || suffix_.equalsIgnoreCase("pPSm") || suffix_.equalsIgnoreCase("potx")
                || suffix_.equalsIgnoreCase("potm") || suffix_.equalsIgnoreCase("ppam")) {
            return true;
        }
        return suffix_.equalsIgnoreCase("pdf");
    }

    public static boolean isOfficeSuffix(String suffix_) {
        // Returns true without looking at its argument.
        return true;
    }


    /**
     * Only "dng", in any case, returns true; the other image suffixes in suffix_img return false
     * here.
     */
    public static boolean isImgSuffix(String suffix) {
        if (suffix.equalsIgnoreCase("dng")) {
            return true;
        }
        return false;
    }

    /**
     * 构造掩码映射
     */
    public static HashMap<String, Integer> maskMap = new HashMap<String, Integer>(){{
        // Keys are contiguous dotted masks and values are prefix lengths from 0 to 32, so get
        // returns null for any mask not listed. Double-brace initialisation makes this an
        // anonymous HashMap subclass, and the field is public, static and mutable.
        put("255.255.255.255", 32);
        put("255.255.255.254", 31);
        put("255.255.255.252", 30);
        put("255.255.255.248", 29);
        put("255.255.255.240", 28);
        put("255.255.255.224", 27);
        put("255.255.255.192", 26);
        put("255.255.255.128", 25);

        put("255.255.255.0", 24);
        put("255.255.254.0", 23);
        put("255.255.252.0", 22);
        put("255.255.248.0", 21);
        put("255.255.240.0", 20);
        put("255.255.224.0", 19);
        put("255.255.192.0", 18);
        put("255.255.128.0", 17);

        put("255.255.0.0", 16);
        put("255.254.0.0", 15);
        put("255.252.0.0", 14);
        put("255.248.0.0", 13);
        put("255.240.0.0", 12);
        put("255.224.0.0", 11);
        put("255.192.0.0", 10);
        put("255.128.0.0", 9);

        put("255.0.0.0", 8);
        put("254.0.0.0", 7);
        put("252.0.0.0", 6);
        put("248.0.0.0", 5);
        put("240.0.0.0", 4);
        put("224.0.0.0", 3);
        put("192.0.0.0", 2);
        put("128.0.0.0", 1);

        put("0.0.0.0", 0);
    }};
    public static HashMap<Integer, String> maskInt = new HashMap<Integer, String>(){{
        // The inverse of maskMap, keyed by prefix length; the two maps must be kept consistent by
        // hand.
        put(32, "255.255.255.255");
        put(31, "255.255.255.254");
        put(30, "255.255.255.252");
        put(29, "255.255.255.248");
        put(28, "255.255.255.240");
        put(27, "255.255.255.224");
        put(26, "255.255.255.192");
        put(25, "255.255.255.128");

        put(24, "255.255.255.0");
        put(23, "255.255.254.0");
        put(22, "255.255.252.0");
        put(21, "255.255.248.0");
        put(20, "255.255.240.0");
        put(19, "255.255.224.0");
        put(18, "255.255.192.0");
        put(17, "255.255.128.0");

        put(16, "255.255.0.0");
        put(15, "255.254.0.0");
        put(14, "255.252.0.0");
        put(13, "255.248.0.0");
        put(12, "255.240.0.0");
        put(11, "255.224.0.0");
        put(10, "255.192.0.0");
        put(9, "255.128.0.0");

        put(8, "255.0.0.0");
        put(7, "254.0.0.0");
        put(6, "252.0.0.0");
        put(5, "248.0.0.0");
        put(4, "240.0.0.0");
        put(3, "224.0.0.0");
        put(2, "192.0.0.0");
        put(1, "128.0.0.0");

        put(0, "0.0.0.0");
    }};
}

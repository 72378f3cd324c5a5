/*
 * Static helpers for the app: clipboard copy, URL encoding, parsing and formatting storage sizes
 * and durations, reading and editing aria2 configuration text, filename and suffix checks, subnet
 * mask lookup tables, start- or middle-ellipsizing a multi-line TextView, disk usage arithmetic
 * from block counts, and a password strength score. Most methods stand alone and keep no state;
 * the two public mask maps are the only shared data. The aria2 helpers work together:
 * getFileTextContent produces CRLF-terminated lines, which replaceAria2ConfContent splits on, and
 * getAria2ConfContent with getAria2ConfBtTrackList cut a config at its last bt-tracker= entry.
 * ellipsize measures text through getLineStartAndEnd and getLayout, both backed by StaticLayout.
 */
package com.selrenex.common.tools;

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

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StringUtils {
    /**
     * The single-character horizontal ellipsis that ellipsize places at the cut. Its width is part
     * of every layout measurement in the trimming loops.
     */
    private static final String ELLIPSIS_NORMAL = "\u2026";
    /**
     * 将字符串复制到剪切板。
     *
     * @param context 上下文
     * @param text    需要复制的字符串
     */
    public static void copyContentToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a fixed label. setPrimaryClip replaces whatever the
        // clipboard held before.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }





    public static int strByteLength(String c) {
        // getBytes() with no argument uses the platform default charset, which is UTF-8 on
        // Android. "中a" therefore counts as 4 bytes, not 2 characters.
        return c.getBytes().length;
    }

    public static String strEncode(String c) {
        try {
            // URLEncoder does form encoding and turns spaces into "+". Replacing "+" with "%20"
            // gives percent-encoding for paths and query values. A literal "+" in the input was
            // already encoded as "%2B", so the replacement does not touch it.
            return URLEncoder.encode(c, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 charset is unsupported, which a Java runtime must not allow.
        // Callers then get an empty string.
        return "";
    }

    /**
     * Converts a size string with a trailing unit into bytes. The last two characters are always
     * dropped as the unit, so "2GB" becomes 2 × 1024³ = 2147483648. Units are checked in GB, MB,
     * KB order. Input with no known unit returns 0. A decimal value such as "1.5GB" makes
     * Long.parseLong throw NumberFormatException to the caller.
     */
    public static long string2Long(String s) {
        long sizeL = 0;

        if (s.contains("GB")) {
            String size_ = s.substring(0, s.length() - 2);
            sizeL = Long.parseLong(size_);
            sizeL = sizeL * 1024;
            sizeL = sizeL * 1024 * 1024;
        } else if (s.contains("MB")) {
            String size_ = s.substring(0, s.length() - 2);
            sizeL = Long.parseLong(size_);
            sizeL = sizeL * 1024;
            sizeL = sizeL * 1024;
        } else if (s.contains("KB")) {
            String size_ = s.substring(0, s.length() - 2);
            sizeL = Long.parseLong(size_);
            sizeL = sizeL * 1024;
        }
        Log.e("dev", "---->dev --string2Long----sizeL------" + sizeL);
        //容量转换

        return sizeL;
    }

    /**
     * Despite its name, this returns a Float measured in MB. "1.5GB" gives 1.5 × 1024 = 1536.0 and
     * "300MB" gives 300.0. Any other unit, KB included, leaves the result at 0.
     */
    public static Float string2int(String s) {
        float size_=0;

        if (s.contains("GB")) {
            String size = s.substring(0, s.length() - 2);
            size_=Float.parseFloat(size);
            size_=size_*1024;
        } else if (s.contains("MB")) {
            String size = s.substring(0, s.length() - 2);
            size_=Float.parseFloat(size);
        }
        Log.e("dev", "---->dev ------userSize------" + size_);

        return size_;
    }

    /**
     * Maps a Chinese mode label to the code "1"–"3" and is the inverse of shareModelToStr. An
     * unknown label gives "". A null name makes the switch throw NullPointerException here,
     * because this method has no catch.
     */
    public static String shareStrToModel(String name) {
        switch (name) {
            case "自由限速":
                return "1";
            case "智能均衡":
                return "2";
            case "极速模式":
                return "3";
            default:
                return "";
        }
    }

    public static String shareModelToStr(String num) {
        try {
            // A switch on a null String throws NullPointerException. The catch below turns that
            // into an empty result.
            switch (num) {
                case "1":
                    return "自由限速";
                case "2":
                    return "智能均衡";
                case "3":
                    return "极速模式";
                default:
                    return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * "0" maps to Sunday and "1" to "6" map to Monday through Saturday. Any other string,
     * including "7", returns "".
     */
    public static String numToWeek(String num) {
        switch (num) {
            case "0":
                return "星期日";
            case "1":
                return "星期一";
            case "2":
                return "星期二";
            case "3":
                return "星期三";
            case "4":
                return "星期四";
            case "5":
                return "星期五";
            case "6":
                return "星期六";
            default:
                return "";
        }
    }

    /**
     * @param trackData aria2配置文件内容
     * @return bt-tracker=之后的内容
     */
    public static String getAria2ConfBtTrackList(String trackData) {
        try {
            // lastIndexOf picks the last bt-tracker= entry if the key appears more than once. The
            // 11 added below is the length of "bt-tracker=", so the result starts right after the
            // '='. "a=1\r\nbt-tracker=x,y" yields "x,y".
            int position = trackData.lastIndexOf("bt-tracker=");
            if (position < 0) {
                return "";
            }
            return trackData.substring(position + 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when trackData is null; the NullPointerException is logged and swallowed.
        return "";
    }

    /**
     * @param trackData aria2配置文件内容
     * @return 截至bt-tracker=（含）的内容
     */
    public static String getAria2ConfContent(String trackData) {
        try {
            // Together with getAria2ConfBtTrackList this splits the text at the same offset.
            // Concatenating the two results gives back the input. When the key is absent, this
            // returns the whole text and the other returns "", so the split still holds.
            int position = trackData.lastIndexOf("bt-tracker=");
            if (position < 0) {
                return trackData;
            }
            return trackData.substring(0, position + 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param dataFormat 内容
     * @param key        aria2配置项
     * @param value      aria2配置内容
     * @return 替换后的内容
     */
    public static String replaceAria2ConfContent(String dataFormat, String key, String value) {
        // Only CRLF separates lines here, matching what getFileTextContent produces. A file with
        // bare LF line ends is treated as one line. split drops trailing empty lines.
        String[] list = dataFormat.split("\r\n");
        StringBuilder dataNew = new StringBuilder();
        try {
            for (String s : list) {
                // startsWith is a prefix test, so a key of "bt" also matches "bt-tracker=..."
                // lines. Every matching line has its value replaced, not just the first.
                if (s.startsWith(key)) {
                    // Everything up to and including the last '=' is kept and the new value is
                    // appended: "max-concurrent-downloads=5" with value "3" becomes
                    // "max-concurrent-downloads=3". A matching line with no '=' gives an index of
                    // 0, so the line becomes just the value.
                    String key_str = s.substring(0, s.lastIndexOf("=") + 1);
                    key_str += value;
                    s = key_str;
                }
                dataNew.append(s);
                // Every line, the last one included, gets a CRLF ending. The output can therefore
                // differ from the input by a trailing line break.
                dataNew.append("\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataNew.toString();
    }

    /**
     * 读取文本文件中的内容
     *
     * @param strFilePath String
     * @return 文件内容
     */
    public static String getFileTextContent(String strFilePath) {
        StringBuffer content = new StringBuffer();
        BufferedReader bf = null;
        String strLine = "";
        try {
            // FileReader decodes with the default charset, UTF-8 on Android. readLine strips any
            // line ending, and each line is stored with CRLF, so LF and CRLF files come out alike.
            bf = new BufferedReader(new FileReader(strFilePath));
            while ((strLine = bf.readLine()) != null) {
                content.append(strLine + "\r\n");
            }
        } catch (IOException e) {
            // On a missing or unreadable file, the text read so far is returned, which may be
            // empty. Callers cannot tell a failure from an empty file.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }

    /**
     * 将内容输入到文本文件中
     *
     * @param filePath 文件路径
     * @param content  内容
     */
    public static boolean saveTextToFile(String filePath, String content) {
        try {
            // FileWriter without an append flag truncates any existing file. try-with-resources
            // closes the writer, and a failure while closing is also an IOException. true
            // therefore means both the write and the close succeeded.
            try (FileWriter writer = new FileWriter(filePath)) {
                writer.write(content);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getDiskPrgs(double usedSize, double totalSize) {
        int prgs = 0;
        try {
            // Locale.US fixes the decimal separator to '.', so Double.valueOf can parse the
            // formatted text in any device locale.
            DecimalFormat mDecimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            DecimalFormat df = new DecimalFormat("#.000");
            df.setRoundingMode(RoundingMode.FLOOR);
            // The ratio is rounded to two decimals and then scaled by 1000. The result is a
            // per-mille value in steps of 10: used 45.67 of 100 gives "0.46" and then 460. Any
            // exception leaves the result at 0.
            prgs = (int) (Double.valueOf(mDecimalFormat.format(usedSize / (totalSize))) * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prgs;
    }

    public static String getPathType(String path) {
        if (TextUtils.isEmpty(path)) return "";
        // Returns the text after the last '.'. With no '.', the index is -1 + 1 = 0, so the whole
        // path comes back. Null or empty input gives "".
        return path.substring(path.lastIndexOf(".") + 1);
    }

    public static boolean isImgSuffix(String str) {
        // Only "dng" counts, in any letter case. Other image types return false.
        if (str.equalsIgnoreCase("dng")) return true;
        return false;
    }

    //todo 请验证
    public static boolean isOfficeSuffix(String str) {
        return true;
    }

    public static boolean isOfficeSuffix_(String str) {
        // Case-insensitive match against Word, Excel and PowerPoint family extensions and "pdf".
        // The mixed-case literals in the PowerPoint branch match any casing because
        // equalsIgnoreCase is used. The argument is the suffix without its dot, as getPathType
        // returns it.
        if (str.equalsIgnoreCase("doc") || str.equalsIgnoreCase("docx") || str.equalsIgnoreCase("docm") || str.equalsIgnoreCase("dotx") || str.equalsIgnoreCase("dotm")) {
            return true;
        } else if (str.equalsIgnoreCase("xls") || str.equalsIgnoreCase("xlsx") || str.equalsIgnoreCase("xlsm") || str.equalsIgnoreCase("xltx") || str.equalsIgnoreCase("xltm") || str.equalsIgnoreCase("xlsb") || str.equalsIgnoreCase("xlam")) {
            return true;
        } else if (str.equalsIgnoreCase("PPT") || str.equalsIgnoreCase("PPTx") || str.equalsIgnoreCase("PPTm") || str.equalsIgnoreCase("pPSx") || str.equalsIgnoreCase("pPSm") || str.equalsIgnoreCase("potx") || str.equalsIgnoreCase("potm") || str.equalsIgnoreCase("ppam")) {
            return true;
        } else if (str.equalsIgnoreCase("pdf")) {
            return true;
        }
        return false;
    }


    public static HashMap<String, Integer> maskMap = new HashMap<String, Integer>() {{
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

    /**
     * The exact inverse of maskMap, from prefix length 0–32 to dotted mask. Lengths outside that
     * range get null.
     */
    public static HashMap<Integer, String> maskInt = new HashMap<Integer, String>() {{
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


    /**
     * 获取文件名
     *
     * @param url 源URL，为空时返回 空
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            // Keeps everything before the last '.', directory part included. A name with no '.'
            // makes substring(0, -1) throw, and the catch turns that into "".
            return url.substring(0, url.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取文件名后缀
     *
     * @param url 源URL，为空时返回 空
     */
    public static String getFileNameSuffix(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            // The result includes the dot: "a.tar.gz" gives ".gz". With no '.', substring(-1)
            // throws and "" is returned, whereas getPathType returns the whole string in that
            // case.
            return url.substring(url.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断是否为公共保存文件夹
     *
     * @param filename 文件名
     */
    public static boolean isPublicFolder(String filename) {
        // Exact, case-sensitive comparison against the two fixed folder names. A null filename
        // throws NullPointerException.
        if (filename.equals("ARDOWNLOAD") || filename.equals("一键拷贝")) return true;
        return false;
    }

    /**
     * 判断是否为默认保存文件夹
     *
     * @param filename 文件名
     */
    public static boolean isDefaultFolder(String filename) {
        if (filename.equals("公共文件")) return true;
        return false;
    }

    /**
     * 将文本框设置成首尾都省略的文本框
     *
     * @param tv   文本框控件
     * @param text 文自然本文
     */
    public static void ellipsize(TextView tv, String text) {
        //只对START、MIDDLE类型的有效。
        TextUtils.TruncateAt ellipsize = tv.getEllipsize();
        // Only START and MIDDLE truncation get custom handling. END and no-ellipsize views receive
        // the text unchanged and leave truncation to the TextView.
        if (ellipsize != TextUtils.TruncateAt.START && ellipsize != TextUtils.TruncateAt.MIDDLE) {
            tv.setText(text);
            return;
        }
        int maxLines = TextViewCompat.getMaxLines(tv);
        // The width comes from the view's current size. Measurements are only meaningful once the
        // view has been laid out.
        int ellipsedWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (maxLines < 2) {
            tv.setText(text);
        } else {
            TextPaint paint = tv.getPaint();
            // Lays out the full text at the available width to get each line's start (x) and end
            // (y) offsets. If it fits within maxLines, no truncation is needed.
            List<Point> pointList = getLineStartAndEnd(paint, text, ellipsedWidth);
            int lineCount = pointList.size();
            if (lineCount <= maxLines) {
                tv.setText(text);
                return;
            }
            if (ellipsize == TextUtils.TruncateAt.START) {
                //只后几行，处理起始点
                int startPosition = Math.max(pointList.get(lineCount - maxLines).x + 1, 0);
                String temp = text.substring(startPosition);
                //如果行数超出，则循环截短
                while (getLayout(paint, ELLIPSIS_NORMAL + temp, ellipsedWidth).getLineCount() > maxLines) {
                    //寻找空格
                    int index = temp.indexOf(' ');
                    // Each pass drops the leading word up to and including the next space, or a
                    // single character when no space remains. This repeats until ellipsis plus
                    // text fits in maxLines.
                    if (index == -1) {
                        //找不到空格，只能一个字符一个字符的查找
                        temp = temp.substring(1);
                    } else {
                        temp = temp.substring(index + 1);
                    }
                }
                tv.setText(ELLIPSIS_NORMAL + temp);
            } else {
                // One line is reserved for the join around the ellipsis. The rest is split with
                // the tail getting any extra: maxLines 4 gives head 1 and tail 2, and maxLines 5
                // gives head 2 and tail 2.
                int headLinesCount = (maxLines - 1) / 2;
                int endLinesCount = maxLines - headLinesCount - 1;
                // y is the end offset of line headLinesCount, so the head spans headLinesCount + 1
                // laid-out lines. Backing off 1 and then 4 more characters leaves room on that
                // line for the ellipsis.
                int headEndPosition = pointList.get(headLinesCount).y - 1;
                headEndPosition -= 4;//退四个字符
                String head = text.substring(0, headEndPosition);

                // The tail starts at the first of the last endLinesCount lines. The loop below
                // trims it from the front, word by word or character by character, until head,
                // ellipsis and tail fit in maxLines.
                int tailStartPosition = pointList.get(lineCount - endLinesCount).x;
                String tail = text.substring(tailStartPosition);
                //如果行数超出，则循环截短
                while (getLayout(paint, head + ELLIPSIS_NORMAL + tail, ellipsedWidth).getLineCount() > maxLines) {
                    int index = tail.indexOf(' ');
                    if (index == -1) {
                        tail = tail.substring(1);
                    } else {
                        tail = tail.substring(index + 1);
                    }
                }
                tv.setText(head + ELLIPSIS_NORMAL + tail);
            }
        }
    }

    private static Layout getLayout(TextPaint paint, CharSequence text, int ellipsedWidth) {
        // Uses the same StaticLayout settings as getLineStartAndEnd, so the trimming checks in
        // ellipsize measure the same way as the first layout.
        return new StaticLayout(text, paint, ellipsedWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }

    /**
     * 获取每一行首尾数据
     */
    private static List<Point> getLineStartAndEnd(TextPaint paint, CharSequence text, int ellipsedWidth) {
        Layout layout = new StaticLayout(text, paint, ellipsedWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        int lineCount = layout.getLineCount();
        List<Point> pointList = new ArrayList<>();
        for (int i = 0; i < lineCount; i++) {
            // For line i, x is its start character offset and y its end offset (exclusive), both
            // into text.
            pointList.add(new Point((int) layout.getLineStart(i), (int) layout.getLineEnd(i)));
        }
        return pointList;
    }

    /**
     * 毫秒转可读格式
     */
    public static String parseTime(long t) {
        // Treats the value as milliseconds.
        return parseTime(t, "ms");
    }

    /**
     * 按单位（"s"为秒，否则为毫秒）转可读格式
     */
    public static String parseTime(long t, String unit) {
        if (!"s".equals(unit)) {
            // Any unit other than "s", null included, is taken as milliseconds and truncated to
            // whole seconds.
            t = t / 1000;
        }
        String line = "";
        // Days are shown only when nonzero and are written directly before the hours with no
        // separator. 90061000 ms → 90061 s → 1 day, remainder 3661 s → "1天01:01:01".
        long p = t / 86400;
        if (p > 0) {
            line += p + "天";
        }
        t = t % 86400;

        p = t / 3600;
        if (p > 0) {
            // Hours, minutes and seconds are each zero-padded to two digits. Hours stay under 24
            // because the day remainder was taken first.
            if (p > 9) {
                line += p + ":";
            } else {
                line += "0" + p + ":";
            }
        } else {
            line += "00:";
        }
        t = t % 3600;

        p = t / 60;
        if (p > 0) {
            if (p > 9) {
                line += p + ":";
            } else {
                line += "0" + p + ":";
            }
        } else {
            line += "00:";
        }
        t = t % 60;

        if (t > 9) {
            line += t;
        } else {
            line += "0" + t;
        }
        return line;
    }

    public static String parseKB(long kb) {
        // Values from 1024 KB up are shown in MB with two decimals, and anything smaller stays as
        // whole KB: 1536 gives "1.50MB", 512 gives "512KB". String.format uses the default locale,
        // so the decimal separator can be a comma.
        Double value = kb / ((double) 1024);
        String line = "";
        if (value >= 1) {
            line = String.format("%.2f", value) + "MB";
        } else {
            line = kb + "KB";
        }
        return line;
    }

    public static String getPathName(String url) {
        // Returns the text after the last '/'. With no '/', the index becomes 0 and the whole
        // string is returned.
        return url.substring(url.lastIndexOf("/")+1);
    }
    
    public static String fileSizeFormat(long size) {
        double d3 = (size / ((double)1024*1024*1024*1024));
        DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
        // Each unit needs a value strictly above 1. Exactly 1024 bytes therefore falls through to
        // "1024.00B", while 1536 gives "1.50KB". "#0.00" always shows two decimals.
        if (d3 > 1) {
            String str2_2 = mDecimalFormat.format(d3) + "TB";
            return str2_2;
        }
        d3 = (size / ((double)1024*1024*1024));
        if (d3 > 1) {
            String str2_2 = mDecimalFormat.format(d3) + "GB";
            return str2_2;
        }
        d3 = (size / ((double)1024*1024));
        if (d3 > 1) {
            String str2_2 = mDecimalFormat.format(d3) + "MB";
            return str2_2;
        }
        d3 = (size / ((double)1024));
        if (d3 > 1) {
            String str2_2 = mDecimalFormat.format(d3) + "KB";
            return str2_2;
        } else {
            String str2_2 = mDecimalFormat.format(size) + "B";
            return str2_2;
        }
    }


    /**
     * Same thresholds as fileSizeFormat, but the number is returned with no unit and rounded to a
     * whole number. DecimalFormat rounds half-even, so 1536 bytes (1.5 KB) gives "2" and 2560
     * bytes (2.5 KB) also gives "2".
     */
    public static String fileSizeFormat2(long size) {
        double d3 = (size / ((double)1024*1024*1024));
        DecimalFormat mDecimalFormat = new DecimalFormat("#0");
        if (d3 > 1) {
            return mDecimalFormat.format(d3);
        }
        d3 = (size / ((double)1024*1024));
        if (d3 > 1) {
            return mDecimalFormat.format(d3);
        }
        d3 = (size / ((double)1024));
        if (d3 > 1) {
            return mDecimalFormat.format(d3);
        } else {
            return mDecimalFormat.format(size);
        }
    }


    public static String discContianer(long size) {
        // The input is in KB, so each step is one 1024 lower than in fileSizeFormat: 2097152 KB is
        // below 1 TB but equals 2048 MB, giving "2.00GB".
        double d3 = (size/ (double)(1024*1024) / 1024);
        DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
        if (d3 > 1) {
            String str2_2 = mDecimalFormat.format(d3) + "TB";
            return str2_2;
        }
        d3 = (size / (double)((1024 * 1024)));
        if (d3 > 1) {
            String str2_2 = mDecimalFormat.format(d3) + "GB";
            return str2_2;
        }
        d3 = (size / (double)1024);
        if (d3 > 1) {
            String str2_2 = mDecimalFormat.format(d3) + "MB";
            return str2_2;
        }
        String str2_2 = mDecimalFormat.format(size) + "KB";
        return str2_2;
    }

    /**
     * 格式化文件大小
     */
    public static String fileSize(long fileS) {
        long GB = 1024 * 1024 * 1024;//定义GB的计算常量
        long MB = 1024 * 1024;//定义MB的计算常量
        long KB = 1024;//定义KB的计算常量
        String fileSizeString = "";//返回的文件大小
        // Integer division truncates, so 1536 bytes gives "1KB" and 1.9 GB gives "1GB". Unlike
        // fileSizeFormat, a value exactly at a unit boundary moves up: 1024 bytes gives "1KB".
        if (fileS / (GB*1024) > 0) {//如果大于TB

            fileSizeString = fileS / (GB*1024)  + "TB";

        } else  if (fileS / GB > 0) {//如果大于GB

            fileSizeString = fileS / GB + "GB";

        } else if (fileS / MB > 0) {//如果大于MB

            fileSizeString = fileS / MB + "MB";

        } else if (fileS / KB > 0) {//如果大于KB

            fileSizeString = fileS / KB + "KB";

        } else {
            fileSizeString = fileS + "B";
        }
        return fileSizeString;
    }

    public static long getDiskUserUseSize(long blockCount, long blockSize,long userFreeBlock){
        // Total bytes minus the bytes in blocks still free to an ordinary user.
        long size = (blockSize * blockCount) - (blockSize* userFreeBlock);
        return size;
    }

    /**
     * getDiskSysUseSize subtracts this from getDiskUserUseSize. That reduces to blockSize ×
     * (freeBlock − userFreeBlock), the free blocks not available to the user.
     */
    public static long getDiskUseSize(long blockCount, long blockSize,long freeBlock){
        // With blockCount 1000, blockSize 4096 and freeBlock 100, this gives 900 × 4096 = 3686400
        // bytes in use.
        return (blockCount * blockSize) - (blockSize* freeBlock);
    }

    /**
     * 获取磁盘系统占用空间
     *
     * @param blockCount 总块数
     * @param blockSize  每块大小
     * @param userFreeBlock 用户可用块数
     * @param freeBlock 空闲块数
     * @return 磁盘系统占用空间大小
     */
    public static long getDiskSysUseSize(long blockCount, long blockSize, long userFreeBlock, long freeBlock) {
        //非root用户已用空间
        long userUseSize = getDiskUserUseSize(blockCount, blockSize, userFreeBlock);
        //已经使用的空间
        long useSize = getDiskUseSize(blockCount, blockSize, freeBlock);
        //返回磁盘系统占用大小
        return userUseSize - useSize;
    }

    /**
     * 获取磁盘总大小
     *
     * @param blockCount 总块数
     * @param blockSize  每块大小
     * @return 磁盘总大小
     */
    public static long getDiskTotalSize(long blockCount, long blockSize) {
        // The product is not checked for overflow. Block counts from a filesystem stat keep it
        // well within a long.
        return blockSize * blockCount;
    }

    public static int setPassWord(String passwordStr) {
        int sercuc = 0;

        // A null password is treated as empty and scores level 0.
        int length = passwordStr == null ? 0 : passwordStr.length();

        //判断密码强度
        char[] passwords = passwordStr == null ? new char[0] : passwordStr.toCharArray();
        int flag_num = 0;
        int flag_big = 0;
        int flag_small = 0;
        int flag_other = 0;
        for (int i = 0; i < length; i++) {
            int j = passwords[i];
            // Only ASCII digits and letters are classified. Spaces, punctuation and non-ASCII
            // letters such as Chinese characters all count as "other".
            if (j >= '0' && j <= '9') {
                flag_num++;
            } else if (j >= 'A' && j <= 'Z') {
                flag_big++;
            } else if (j >= 'a' && j <= 'z') {
                flag_small++;
            } else {
                flag_other++;
            }
        }

        //安全性判断
        //1.分值
        if (length >= 8) {
            // Length gives 25 points for 8 or more characters, 10 for 5 to 7, and none below 5.
            sercuc += 25;
        } else if (7 >= length && length >= 5) {
            sercuc += 10;
        } else {
            sercuc += 0;
        }
        //2.密码长度小于5
        if (sercuc == 0) {
            sercuc = 0;
        }
        //3.数字加分
        if (flag_num >= 3) {
            // Three or more digits earn 20 points and one or two earn 10. Letters earn 20 when
            // both cases appear and 10 when only one does.
            sercuc += 20;
        } else if (flag_num >= 1) {
            sercuc += 10;
        }
        //4.字母加分
        if (flag_big == 0 || flag_small == 0) {
            if (flag_big != 0 || flag_small != 0) {
                sercuc += 10;
            } else {
                sercuc += 0;
            }
        } else {
            sercuc += 20;
        }

        //5.符号
        if (flag_other > 1) {
            // Two or more other characters earn 25 points and exactly one earns 10.
            sercuc += 25;
        } else if (flag_other == 1) {
            sercuc += 10;
        } else {
            sercuc += 0;
        }
        //6.加分细节项
        if (flag_num != 0 && flag_small != 0 && flag_big != 0 && flag_other != 0) {
            // The bonus is 5 for all four classes, 3 for digit + letter + other, and 2 for digit +
            // letter, so the highest total is 25 + 20 + 20 + 25 + 5 = 95.
            sercuc += 5;
        } else if (flag_num != 0 && (flag_small != 0 || flag_big != 0) && flag_other != 0) {
            sercuc += 3;
        } else if (flag_num != 0 && (flag_small != 0 || flag_big != 0)) {
            sercuc += 2;
        } else {
            sercuc += 0;
        }

        //判断完成
        if (sercuc >= 80) {
            // The score maps to levels 0–5 in steps of 20, with 10 as the level-1 floor.
            // "Abc12345" scores 25 + 20 + 20 + 0 + 2 = 67 and returns 4.
            return 5;
        } else if (sercuc >= 60) {
            return 4;
        } else if (sercuc >= 40) {
            return 3;
        } else if (sercuc >= 20) {
            return 2;
        } else if (sercuc >= 10) {
            return 1;
        } else {
            return 0;
        }
    }


}

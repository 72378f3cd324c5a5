/*
 * Sorts a file path into one of five categories by its extension, and maps stored ordinals back to
 * categories. getFileDataType compares the upper-cased text after the last dot against fixed
 * extension sets. getType reverses ordinal(), so together they let a category be stored as an int
 * and read back.
 */
package com.bririfen.n1cloudlib.db;

/**
 * function:文件类型枚举类
 */
public enum DataType {
    Unknow,
    Audio,
    Video,
    Image,
    Document;

    public static DataType getFileDataType(String path) {
        String postFix = "";
        // The extension is taken only when a dot follows the first character: "song.Mp3" gives
        // "MP3" and so Audio, while "noext" (index -1) or ".mp3" (index 0) keep the empty string
        // and fall through to Unknow. Everything after the last dot is used, so "dir.v2/file"
        // gives "V2/FILE" and also Unknow.
        int postIndex = path.lastIndexOf(".");
        if (postIndex > 0)
            postFix = path.substring(postIndex + 1).toUpperCase();

        if (postFix.equals("CSS") || postFix.equals("DLL")
                || postFix.equals("DOCX") || postFix.equals("DOC")
                || postFix.equals("HTML") || postFix.equals("JS")
                || postFix.equals("PDF") || postFix.equals("PHP")
                || postFix.equals("PPT") || postFix.equals("TXT")
                || postFix.equals("XLS") || postFix.equals("XLSX")
                || postFix.equals("ZIP") || postFix.equals("RAR")
                || postFix.equals("APK") || postFix.equals("XML")
                || postFix.equals("CHM") || postFix.equals("PPTX")
                || postFix.equals("EPUB") || postFix.equals("TORRENT")) {
            return DataType.Document;
        } else if (postFix.equals("BMP") || postFix.equals("GIF")
                || postFix.equals("JPEG") || postFix.equals("PNG")
                || postFix.equals("PSD") || postFix.equals("JPG")) {
            return DataType.Image;
        } else if (postFix.equals("MP3") || postFix.equals("APE")
                || postFix.equals("AAC") || postFix.equals("FLAC")
                || postFix.equals("WAV") || postFix.equals("WMA")
                || postFix.equals("M4A") || postFix.equals("AMR")
                || postFix.equals("MID")) {
            return DataType.Audio;
        } else if (postFix.equals("AVI") || postFix.equals("MP4")
                || postFix.equals("RMVB") || postFix.equals("WMV")
                || postFix.equals("MKV") || postFix.equals("FLV")
                || postFix.equals("M2TS") || postFix.equals("MOV")
                || postFix.equals("MPG") || postFix.equals("TS")
                || postFix.equals("3GP")) {
            return DataType.Video;
        }

        return DataType.Unknow;
    }

    /**
     * With the declared order Unknow=0, Audio=1, Video=2, Image=3, Document=4, an argument of 3
     * returns Image; 0, negative and out-of-range values all return Unknow.
     */
    public static DataType getType(int where) {
        if(where == Audio.ordinal())
            return Audio;
        else if(where == Video.ordinal())
            return Video;
        else if(where == Image.ordinal())
            return Image;
        else if(where == Document.ordinal())
            return Document;
        return Unknow;
    }
}

/*
 * Maps a file name to a coarse media category and to a drawable resource id for its icon.
 * getFileDataType takes the text after the last dot, uppercases it and checks it against fixed
 * extension lists for documents, images, audio and video, falling back to DataType.Unknow. The
 * single-argument getFileIcon passes that category to the two-argument overload, which picks an
 * icon through per-category helpers. A separate overload maps FileType values, including folders,
 * straight to icons. All methods are static and share no state.
 */
package com.bririfen.n1cloudlib.utils;

import com.bririfen.n1cloudlib.db.DataType;
import com.bririfen.n1cloudlib.state.FileType;
import com.bririfen.srvmap.R;

public class FileIconManager {
    private static final String TAG = "FileIconManager";
    private static final boolean BUG = true;

    /**
     * Throws NullPointerException on a null name. The extension is taken only when the last dot is
     * past index 0, so "README" and ".hidden" both give an empty string and end as Unknow.
     * Matching ignores case because of the uppercasing, so "Song.Mp3" gives Audio.
     */
    public static DataType getFileDataType(String paramString) {
        int i = paramString.lastIndexOf(".");
        String fileType = "";
        if (i > 0) {
            fileType = paramString.substring(i + 1).toUpperCase();
        }
        if ((fileType.equals("CSS")) || (fileType.equals("DLL")) || (fileType.equals("DOCX")) || (fileType.equals("DOC")) || (fileType.equals("HTML")) || (fileType.equals("JS")) || (fileType.equals("PDF")) || (fileType.equals("PHP")) || (fileType.equals("PPT")) || (fileType.equals("TXT")) || (fileType.equals("XLS")) || (fileType.equals("XLSX")) || (fileType.equals("ZIP")) || (fileType.equals("RAR")) || (fileType.equals("APK")) || (fileType.equals("XML")) || (fileType.equals("CHM")) || (fileType.equals("PPTX")) || (fileType.equals("EPUB")) || (fileType.equals("TORRENT"))) {
            return DataType.Document;
        } else if ((fileType.equals("BMP")) || (fileType.equals("GIF")) || (fileType.equals("JPEG")) || (fileType.equals("PNG")) || (fileType.equals("PSD")) || (fileType.equals("JPG"))) {
            return DataType.Image;
        } else if ((fileType.equals("MP3")) || (fileType.equals("APE")) || (fileType.equals("AAC")) || (fileType.equals("FLAC")) || (fileType.equals("WAV")) || (fileType.equals("WMA")) || (fileType.equals("M4A")) || (fileType.equals("AMR")) || (fileType
                .equals("MID"))) {
            return DataType.Audio;
        } else if ((fileType.equals("AVI")) || (fileType.equals("MP4")) || (fileType.equals("RMVB")) || (fileType.equals("WMV")) || (fileType.equals("MKV")) || (fileType.equals("FLV")) || (fileType.equals("M2TS")) || (fileType.equals("MOV")) || (fileType
                .equals("MPG")) || (fileType.equals("TS")) || (fileType.equals("3GP"))) {
            return DataType.Video;
        } else {
            return DataType.Unknow;
        }
    }

    /**
     * Any result equal to ic_cloud_doc is swapped for icon_default_unknown. Since getDocumentIcon
     * also returns ic_cloud_doc, both unknown names and document names such as "a.pdf" end with
     * icon_default_unknown here.
     */
    public static int getFileIcon(String paramString) {
        int ret = getFileIcon(getFileDataType(paramString), paramString);
        if (ret == R.drawable.ic_cloud_doc) {
            return R.drawable.icon_default_unknown;
        } else {
            return ret;
        }
    }


    public static int getFileIcon(DataType paramInt, String paramString) {
        // This default is returned for a null name and for categories with no case below, such as
        // Unknow.
        int i = R.drawable.ic_cloud_doc;
        if (paramString == null) {
            return i;
        }
        int j = paramString.lastIndexOf(".");
        String str = "";
        if (j > 0) {
            str = paramString.substring(j + 1).toUpperCase();
        }
        // The extension in str is passed to the helpers, which ignore it and return one fixed icon
        // per category.
        switch (paramInt) {
            case Audio:
                i = getAudioIcon(str);
                break;
            case Video:
                i = getVideoIcon(str);
                break;
            case Image:
                i = getImageIcon(str);
                break;
            case Document:
                i = getDocumentIcon(str);
                break;
        }
        return i;
    }

    public static int getFileIcon(FileType typpe) {
        // FileType values other than Audio, Video, Image and Folder keep the ic_cloud_doc default.
        int i = R.drawable.ic_cloud_doc;
        switch (typpe) {
            case Audio:
                i = R.drawable.ic_cloud_audio;
                break;
            case Video:
                i = R.drawable.ic_cloud_video;
                break;
            case Image:
                i = R.drawable.ic_cloud_pic;
                break;
            case Folder:
                i = R.drawable.ic_new_folder;
                break;
        }
        return i;
    }

    private static int getAudioIcon(String paramString) {
        return R.drawable.ic_cloud_audio;
    }

    private static int getDocumentIcon(String paramString) {
        return R.drawable.ic_cloud_doc;
    }

    private static int getImageIcon(String paramString) {
        return R.drawable.ic_cloud_pic;
    }

    private static int getVideoIcon(String paramString) {
        return R.drawable.ic_cloud_video;
    }
}

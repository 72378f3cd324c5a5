package com.bririfen.n1cloudlib.state;

/**
 * Type of a file. The first five share their ordinals with db.DataType (Unknown=0, Audio=1,
 * Video=2, Image=3, Document=4), and the ordinal is also the box's FSLIST `type` code
 * (Folder=5, SoftLink=6). LiveVideo marks the video part of a live photo.
 */
public enum FileType {
    Unknown,
    Audio,
    Video,
    Image,
    Document,
    Folder,
    SoftLink,
    LiveVideo;

    public static FileType getType(int type) {
        if (type < 0 || type >= values().length) {
            return Unknown;
        }
        return values()[type];
    }
}

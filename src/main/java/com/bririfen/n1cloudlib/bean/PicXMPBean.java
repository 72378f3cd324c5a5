package com.bririfen.n1cloudlib.bean;

/**
 * Motion-photo values read from a JPEG's XMP: MicroVideo is "1" when a video is appended, and
 * MicroVideoOffset is that video's length in bytes from the end of the file.
 */
public class PicXMPBean {
    private String microVideoVersion;
    private String microVideo;
    private String microVideoOffset;
    private String presentationTimestamp;

    public PicXMPBean(String microVideoVersion, String microVideo, String microVideoOffset, String presentationTimestamp) {
        this.microVideoVersion = microVideoVersion;
        this.microVideo = microVideo;
        this.microVideoOffset = microVideoOffset;
        this.presentationTimestamp = presentationTimestamp;
    }

    public String getMicroVideo() {
        return microVideo;
    }

    public String getMicroVideoOffset() {
        return microVideoOffset;
    }
}

package com.bririfen.n1cloudlib.bean;

import java.io.Serializable;

/**
 * One subtitle: type 1 embedded track (index = track id), 2 a file; url is a path on the
 * gateway, path a path on the box's disk (one of the two is set). Also filled by Gson from
 * subtitle_list.
 */
public class VideoSubtitleListItem implements Serializable {
    private int type;
    private String codec_name;
    private String language;
    private int index;
    private String path;
    private Tags tags;
    private String url;

    public VideoSubtitleListItem(int type, String codec_name, String language, int index, String path, Tags tags, String url) {
        this.type = type;
        this.codec_name = codec_name;
        this.language = language;
        this.index = index;
        this.path = path;
        this.tags = tags;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public Tags getTags() {
        return tags;
    }
}

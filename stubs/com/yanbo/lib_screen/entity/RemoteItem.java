/*
 * Stand-in for com.yanbo.lib_screen.entity.RemoteItem: what is cast. The renderer reads the url, and the duration
 * ("HH:MM:SS") when one is given.
 */
package com.yanbo.lib_screen.entity;

public class RemoteItem {
    private final String duration;
    private final String url;

    public RemoteItem(String title, String id, String creator, long size, String duration, String resolution,
                      String url) {
        this.duration = duration;
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}

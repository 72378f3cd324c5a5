/*
 * Stand-in for org.videolan.libvlc.Media: the address of what the stand-in MediaPlayer plays, a network Uri or a
 * local path. Nothing is parsed or decoded, so it lists no elementary tracks.
 */
package org.videolan.libvlc;

import android.net.Uri;

import org.videolan.libvlc.interfaces.IMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Media implements IMedia {
    final Uri uri;
    final List<String> options = new ArrayList<>();

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Media(LibVLC libVLC, String path) {
        this.uri = Uri.fromFile(new File(path));
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** No demuxing here, so no tracks are known. */
    public int getTrackCount() {
        return 0;
    }

    public Track getTrack(int index) {
        return null;
    }

    /** The player keeps its own reference; nothing native to free. */
    public void release() {
    }
}

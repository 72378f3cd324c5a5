/*
 * Stand-in for org.videolan.libvlc.LibVLC (libVLC for Android). The served libvlc-all AAR calls System.exit when
 * its native library cannot load, so the engine is replaced by a plain Java player (see MediaPlayer). This class
 * only carries the context and the options the callers hand over; nothing native is created.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final Context context;
    final List<String> options;

    public LibVLC(Context context) {
        this(context, new ArrayList<>());
    }

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options;
    }

    /** Nothing native to free. */
    public void release() {
    }
}

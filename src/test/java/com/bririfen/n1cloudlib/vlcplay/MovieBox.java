/*
 * JUnit rule that writes a 1024-byte file for each given name under DIR in a temporary folder,
 * publishes their playlist in DataHolder as "VIDEOS" and serves the folder with a BoxServer.
 * Afterwards it stops the server first, then deletes the folder.
 */
package com.bririfen.n1cloudlib.vlcplay;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.VideoPlayerListData;
import com.selrenex.common.netlisterner.utils.DataHolder;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The player tests' box: a temporary folder with 1 KB videos in DIR, their list (VIDEOS), the stand-in on it. */
class MovieBox extends TemporaryFolder {
    static final String DIR = "/mnt/usb1/admin/movies";
    private final String[] names;
    private BoxServer box;

    MovieBox(String... names) {
        this.names = names;
    }

    @Override
    protected void before() throws Throwable {
        super.before();
        // The leading slash does not make DIR absolute: File(parent, child) nests it under the
        // root.
        File movies = new File(getRoot(), DIR);
        movies.mkdirs();
        ArrayList<VideoPlayerListData> list = new ArrayList<>();
        for (String n : names) {
            Files.write(new File(movies, n).toPath(), new byte[1024]);
            // For "a.mp4": URL ending /port_80/usb1/admin/movies/a.mp4 (no /mnt), box path DIR +
            // "/a.mp4", last field "a".
            list.add(new VideoPlayerListData(n, "http://127.0.0.1:6900/port_80/usb1/admin/movies/" + n,
                    DIR + "/" + n, DIR, n.substring(0, 1)));
        }
        DataHolder.getInstance().setData("VIDEOS", list);
        box = new BoxServer(getRoot(), 6900, 80).start();
    }

    @Override
    protected void after() {
        box.stop();
        super.after();
    }
}

/*
 * Checks that LiveVideoActivity, given an empty imgPath and a 64-byte local file as videoPath, is
 * still open after 500 ms and finishes within 5000 ms more. DEFAULT_LENGTH_MS is static and
 * outlives this test, so its value is put back after each one.
 */
package com.bririfen.n1cloudlib.vlcplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.vlcplay.activity.LiveVideoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;
import java.nio.file.Files;

/** The full-screen single-stream player closes itself when the stream ends. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * JUnit builds the test instance, and so captures this value, before the test body sets 2000.
     */
    long length = MediaPlayer.DEFAULT_LENGTH_MS;

    @After
    public void tearDown() {
        MediaPlayer.DEFAULT_LENGTH_MS = length;
    }

    @Test
    public void closesAtTheEnd() throws Exception {
        // At 2000 ms the end falls after the 500 ms check and well inside the 5000 ms wait.
        MediaPlayer.DEFAULT_LENGTH_MS = 2000;
        File video = tmp.newFile("live.mp4");
        Files.write(video.toPath(), new byte[64]);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveVideoActivity.class);
        intent.putExtra("imgPath", "");
        intent.putExtra("videoPath", video.getAbsolutePath());
        LiveVideoActivity act = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        BoxCalls.waitFor(500, () -> false);
        assertFalse(act.isFinishing());
        assertTrue(BoxCalls.waitFor(5000, act::isFinishing));
    }
}

/*
 * Shows VideoAndPicDialog in a fresh FragmentActivity, first for a 64-byte clip.mp4, then for an
 * empty photo.jpg. For the clip the dialog's media player must exist and play, with the file name
 * shown and the video frame visible. For the picture the image view shows, the video frame is gone
 * and no media player is created.
 */
package com.bririfen.n1cloudlib.vlcplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bririfen.n1cloudlib.vlcplay.dailog.VideoAndPicDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The preview dialog plays a video through the engine and shows a picture without it. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndPicDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private VideoAndPicDialog preview(File file) {
        // Each call builds its own host, so the picture dialog does not share a fragment manager
        // with the video one.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoAndPicDialog dialog = VideoAndPicDialog.Companion.newInstance(file.getAbsolutePath());
        dialog.show(host.getSupportFragmentManager(), "");
        return dialog;
    }

    @Test
    public void videoPlaysAndPictureShows() throws Exception {
        File video = tmp.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[64]);
        VideoAndPicDialog dialog = preview(video);
        assertTrue(BoxCalls.waitFor(3000, () -> dialog.getMMediaPlayer() != null && dialog.getMMediaPlayer().isPlaying()));
        assertEquals("clip.mp4", dialog.mBinding.tvName.getText().toString());
        assertEquals(View.VISIBLE, dialog.mBinding.flVideo.getVisibility());

        File picture = tmp.newFile("photo.jpg");
        VideoAndPicDialog pic = preview(picture);
        // The result is ignored; this only lets the picture dialog finish showing.
        BoxCalls.waitFor(200, () -> false);
        assertEquals(View.VISIBLE, pic.mBinding.img.getVisibility());
        assertEquals(View.GONE, pic.mBinding.flVideo.getVisibility());
        assertNull(pic.getMMediaPlayer());
    }
}

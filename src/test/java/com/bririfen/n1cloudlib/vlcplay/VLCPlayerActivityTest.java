/*
 * Runs VLCPlayerActivity over the three-file MovieBox playlist, each test choosing its starting
 * entry through curPos. setUserData seeds the BoxServer's record for a file before the player
 * starts and userData reads it back, while the player's VLCView is inspected for time, path,
 * labels and the chosen quality.
 */
package com.bririfen.n1cloudlib.vlcplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.vlcplay.activity.VLCPlayerActivity;
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoDefinitionDialog;
import com.bririfen.n1cloudlib.vlcplay.view.VLCView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The video player on the box stand-in: it resumes at the saved position (FILEINFOGET), skips the intro, saves the
 * position when left (FILEINFOSET), follows the play mode on next/last, and the quality sheet switches streams.
 */
@RunWith(RobolectricTestRunner.class)
public class VLCPlayerActivityTest {
    static final String DIR = MovieBox.DIR;

    @Rule
    public MovieBox tmp = new MovieBox("a.mp4", "b.mp4", "c.mp4");

    /**
     * Every test sets the same isG2, videoType and replay extras; only curPos, the playlist index,
     * changes.
     */
    private ActivityController<VLCPlayerActivity> start(int curPos) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VLCPlayerActivity.class);
        intent.putExtra("curPos", curPos);
        intent.putExtra("isG2", true);
        intent.putExtra("videoType", 1);
        intent.putExtra("replay", false);
        return Robolectric.buildActivity(VLCPlayerActivity.class, intent).setup();
    }

    private static VLCView view(VLCPlayerActivity act) {
        return act.mBinding.vlcview;
    }

    @Test
    public void resumesAtSavedPositionAndSavesWhenLeft() throws Exception {
        // Saved position 120 s: the player must reach at least 120_000 ms and report 120 as its
        // record time.
        BoxCalls.setUserData(DIR + "/a.mp4", 120, 0, 0);
        ActivityController<VLCPlayerActivity> c = start(0);
        VLCPlayerActivity act = c.get();
        VLCView v = view(act);
        assertTrue("playing", BoxCalls.waitFor(5000, () -> v.isPlaying() && v.getCurTime() >= 120_000));
        assertEquals(120, act.getRecordTime());
        // This prefix is the resume label; the skip-intro test expects a different one.
        assertTrue(v.mBinding.tvLastTime.getText().toString().startsWith("上次播至："));
        // Playing on to 125 s makes the saved value provably newer than the seeded 120.
        assertTrue(BoxCalls.waitFor(10_000, () -> v.getCurTime() >= 125_000));

        // Leaving the screen triggers the save; seek_time is polled as a string of whole seconds
        // and must be at least 125.
        c.pause().stop();
        assertTrue("saved", BoxCalls.waitFor(3000, () -> {
            try {
                JsonObject d = BoxCalls.userData(DIR + "/a.mp4");
                return d != null && Long.parseLong(d.get("seek_time").getAsString()) >= 125;
            } catch (Exception e) {
                return false;
            }
        }));
        JsonObject d = BoxCalls.userData(DIR + "/a.mp4");
        assertEquals("a.mp4", d.get("name").getAsString());
        // total_time is the media length in whole seconds, e.g. 600500 ms gives "600" by integer
        // division.
        assertEquals(String.valueOf(v.getMediaLength() / 1000), d.get("total_time").getAsString());
    }

    @Test
    public void skipsIntroWhenNoPositionSaved() throws Exception {
        // No saved position but a skip-start of 30, so play must start at 30 s or later.
        BoxCalls.setUserData(DIR + "/b.mp4", 0, 30, 0);
        VLCPlayerActivity act = start(1).get();
        VLCView v = view(act);
        assertTrue(BoxCalls.waitFor(5000, () -> v.isPlaying() && v.getCurTime() >= 30_000));
        assertTrue(v.mBinding.tvLastTime.getText().toString().startsWith("跳过片头："));
    }

    @Test
    public void playModeDecidesNextAndLast() throws Exception {
        VLCPlayerActivity act = start(2).get();
        VLCView v = view(act);
        BoxCalls.waitFor(3000, v::isPlaying);
        v.setPlayModelSel(0);
        // Mode 0 from the last index 2 leaves curPos at 2, while last() steps back to 1 and loads
        // b.mp4.
        act.next();                       // list order: no item after the last one
        assertEquals(2, act.getCurPos());
        act.last();
        assertEquals(1, act.getCurPos());
        assertEquals("b.mp4", v.mBinding.tvTitle.getText().toString());
        assertTrue(BoxCalls.waitFor(3000, v::isPlaying));
        assertTrue(v.getPath().endsWith("/b.mp4"));
        // Mode 1 only promises an index inside the three-entry list.
        v.setPlayModelSel(1);             // random: any index of the list
        act.next();
        assertTrue(act.getCurPos() >= 0 && act.getCurPos() < 3);
    }

    @Test
    public void qualitySheetSwitchesToTranscodedStream() throws Exception {
        VLCPlayerActivity act = start(0).get();
        VLCView v = view(act);
        assertTrue(BoxCalls.waitFor(5000, v::isPlaying));
        v.showDefinitionDialog();
        BoxCalls.waitFor(200, () -> false);
        VideoDefinitionDialog dialog = null;
        for (androidx.fragment.app.Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDefinitionDialog) dialog = (VideoDefinitionDialog) f;
        }
        assertNotNull(dialog);
        // Index 2 of the sheet's list is 720P; its listener is invoked directly with that index.
        assertEquals("720P", dialog.getMList().get(2));
        dialog.getListener().onClick(2);
        assertEquals(2, v.getDefinitiontPos());
        assertEquals("720P", v.mBinding.tvDefinition.getText().toString());
        // The transcode URL ends with a.mp4's path under /port_80, and the player then switches
        // its path to it and plays again.
        assertTrue(BoxCalls.waitFor(3000, () -> v.getTranscodeUrl().endsWith("/port_80/usb1/admin/movies/a.mp4")));
        assertTrue(BoxCalls.waitFor(3000, () -> v.getPath().equals(v.getTranscodeUrl()) && v.isPlaying()));
    }
}

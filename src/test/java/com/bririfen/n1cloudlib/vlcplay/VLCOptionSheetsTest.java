/*
 * Drives VLCPlayerActivity playing a.mp4 from MovieBox, with a one-cue a.srt beside it, through
 * the sheets reached from the player's menu. Each test taps the view's more button, picks a tile
 * of the VideoPopDialog and then a row of the sheet it shows, calling the lists' item-click
 * listeners directly. Results are read from the view's media player, from activity getters and
 * from the record the BoxServer keeps for a.mp4.
 */
package com.bririfen.n1cloudlib.vlcplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.common.activity.SelecFilePathG2Activity;
import com.bririfen.n1cloudlib.vlcplay.activity.VLCPlayerActivity;
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoFormatDialog;
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoJumpFrameDialog;
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoPopDialog;
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoSpeedDialog;
import com.bririfen.n1cloudlib.vlcplay.dailog.VlcAudioDialog;
import com.bririfen.n1cloudlib.vlcplay.dailog.VlcSubtitleDialog;
import com.bririfen.n1cloudlib.vlcplay.view.VLCView;
import com.bririfen.srvmap.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** The player's option sheets, opened from the 12-tile menu, act on the engine and on the box record. */
@RunWith(RobolectricTestRunner.class)
public class VLCOptionSheetsTest {
    static final String DIR = MovieBox.DIR;

    @Rule
    public MovieBox tmp = new MovieBox("a.mp4", "b.mp4");
    ActivityController<VLCPlayerActivity> controller;
    VLCPlayerActivity act;
    VLCView v;

    @Before
    public void setUp() throws Exception {
        // Written after the rule's before(), so DIR already exists; this file is the third entry
        // the picker must list.
        Files.write(new File(tmp.getRoot(), DIR + "/a.srt").toPath(), "1\n00:00:01,000 --> 00:00:02,000\nhi\n".getBytes());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VLCPlayerActivity.class);
        intent.putExtra("curPos", 0).putExtra("isG2", true).putExtra("videoType", 1).putExtra("replay", false);
        controller = Robolectric.buildActivity(VLCPlayerActivity.class, intent).setup();
        act = controller.get();
        v = act.mBinding.vlcview;
        assertTrue("loaded", BoxCalls.waitFor(8000, () -> v.isPlaying() && v.isFirst()));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> cls) throws InterruptedException {
        // The result is ignored; the call only lets time pass so a just-shown fragment is added.
        BoxCalls.waitFor(100, () -> false);
        T found = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) found = (T) f;
        }
        assertNotNull(cls.getSimpleName() + " shown", found);
        return found;
    }

    /** Opens tile `tile` of the player's menu and returns the sheet it shows. */
    private <T extends Fragment> T menu(int tile, Class<T> sheet) throws InterruptedException {
        v.mBinding.imgMore.performClick();
        VideoPopDialog menu = shown(VideoPopDialog.class);
        // Tile numbers are list positions: the tests show 4 opens VideoSpeedDialog, 7
        // VideoFormatDialog, 3 VlcAudioDialog, 9 VideoJumpFrameDialog and 2 VlcSubtitleDialog.
        clickRow(menu, tile);
        return shown(sheet);
    }

    /** Taps row `pos` of the sheet's list through the list's own item-click listener. */
    private static void clickRow(Fragment sheet, int pos) {
        RecyclerView rcv = sheet.requireView().findViewById(R.id.rcv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rcv.getAdapter();
        // Calling the listener directly needs no layout or touch dispatch; the position is passed
        // on unchecked.
        adapter.getOnItemClickListener().onItemClick(adapter, rcv, pos);
    }

    /** A tap released on the right half of a toggle turns it on. */
    static void switchOn(View toggle) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // x = 10000 lies past any toggle width, so the release lands on the right half; both
            // events use time 0.
            toggle.onTouchEvent(MotionEvent.obtain(0, 0, action, 10_000f, 1f, 0));
        }
    }

    @Test
    public void speedScaleAndAudioSheetsSetTheEngine() throws Exception {
        // Row 5 of the speed list is 1.5x, and the view labels it "1.5X".
        clickRow(menu(4, VideoSpeedDialog.class), 5);
        assertEquals(1.5f, v.mMediaPlayer.getRate(), 0.001f);
        assertEquals("1.5X", v.mBinding.tvSpeed.getText().toString());

        clickRow(menu(7, VideoFormatDialog.class), 3);
        assertEquals("16:9", v.mMediaPlayer.getAspectRatio());

        // Clearing the track first makes the later value 1 come from the sheet's row 0, not from a
        // default.
        v.mMediaPlayer.setAudioTrack(-1);
        clickRow(menu(3, VlcAudioDialog.class), 0);
        assertEquals(1, v.mMediaPlayer.getAudioTrack());
    }

    @Test
    public void introOutroEditorSavesTheRecord() throws Exception {
        VideoJumpFrameDialog editor = menu(9, VideoJumpFrameDialog.class);
        // Sets 40, turns the start toggle on, then dismisses; the activity's jump start and the
        // record's skip_start must both read 40.
        editor.mBinding.seekStart.setProgress(40);
        switchOn(editor.mBinding.tgStart);
        editor.dismiss();
        BoxCalls.waitFor(100, () -> false);
        assertEquals(40, act.getJumpStart());
        // The record may arrive later, so it is polled for up to 3 s; a missing key or failed call
        // counts as not yet saved.
        assertTrue(BoxCalls.waitFor(3000, () -> {
            try {
                JsonObject d = BoxCalls.userData(DIR + "/a.mp4");
                return d != null && "40".equals(d.get("skip_start").getAsString());
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void subtitlePickedOnTheBoxIsAddedAsSlave() throws Exception {
        VlcSubtitleDialog sheet = menu(2, VlcSubtitleDialog.class);
        sheet.mBinding.tvAddSubtitle.performClick();
        // Add-subtitle starts SelecFilePathG2Activity; the player is then paused and stopped as it
        // would be under another screen.
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(SelecFilePathG2Activity.class.getName(), picker.getComponent().getClassName());
        controller.pause().stop();
        picker.putExtra("isRoot", false).putExtra("curPath", DIR);
        SelecFilePathG2Activity pick = Robolectric.buildActivity(SelecFilePathG2Activity.class, picker).setup().get();
        RecyclerView rcv = pick.findViewById(R.id.rcv);
        // At least three items: a.mp4, b.mp4 and a.srt.
        assertTrue(BoxCalls.waitFor(5000, () -> rcv.getAdapter() instanceof BaseQuickAdapter   // not the loading skeleton
                && rcv.getAdapter().getItemCount() >= 3));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rcv.getAdapter();
        int srt = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("a.srt".equals(((com.bririfen.n1cloudlib.bean.CloudObjectData) adapter.getData().get(i)).getName())) srt = i;
        }
        adapter.getOnItemClickListener().onItemClick(adapter, rcv, srt);
        // Choosing the file hands its box path back to the player as the slave to add.
        assertEquals(DIR + "/a.srt", act.getAddSlavePath());
        // Tracks are awaited only after restart and resume, when the player is in front again.
        controller.restart().resume();
        assertTrue("slave", BoxCalls.waitFor(10_000, () -> v.mMediaPlayer.getSpuTracks() != null));
        // The added subtitle must also be the selected track, not just listed.
        assertEquals(v.mMediaPlayer.getSpuTracks()[0].id, v.mMediaPlayer.getSpuTrack());
    }
}

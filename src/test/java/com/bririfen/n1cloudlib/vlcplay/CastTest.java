/*
 * Tests casting the MovieBox videos a.mp4 and b.mp4 to a DLNA renderer and to the box's own HDMI
 * player. They cover the player's cast button and menu, the remote's taps and seek bar, and moving
 * on to the next video at the end. Each flow builds the control Activity, creates the service it
 * asked the host to start, and waits with BoxCalls.waitFor while the looper and background threads
 * run. The box's state is read back over HTTP, either from the player info or from the play record
 * that holds the saved position. tearDown clears the services that N1CloudInfo holds statically.
 */
package com.bririfen.n1cloudlib.vlcplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.bean.VideoPlayerListData;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.vlcplay.activity.DlnaControlActivity;
import com.bririfen.n1cloudlib.vlcplay.activity.HdmiActivity;
import com.bririfen.n1cloudlib.vlcplay.activity.VLCPlayerActivity;
import com.bririfen.n1cloudlib.vlcplay.dailog.DlnaDeviceDialog;
import com.bririfen.n1cloudlib.vlcplay.dailog.HdmiDialog;
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoPopDialog;
import com.bririfen.n1cloudlib.vlcplay.dlna.DlnaService;
import com.bririfen.n1cloudlib.vlcplay.hdmi.HdmiService;
import com.bririfen.n1cloudlib.vlcplay.view.VLCView;
import com.bririfen.srvmap.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.selrenex.common.netlisterner.utils.DataHolder;
import com.yanbo.lib_screen.StandInRenderer;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.manager.ClingManager;
import com.yanbo.lib_screen.manager.DeviceManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Casting: DLNA (share link from the box -> the stand-in renderer, resume at the player's position, progress saved
 * every 10 s) and HDMI (the box's own player plays the file, resumes at the player's position, and the position is saved).
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * This is the folder under the temp root that holds the two videos. Play records are looked up
     * under it.
     */
    static final String DIR = MovieBox.DIR;

    /**
     * The rule provides the temp folder and the two video files that every test casts.
     */
    @Rule
    public MovieBox tmp = new MovieBox("a.mp4", "b.mp4");

    @After
    public void tearDown() {
        // The services publish themselves in these static fields, so they are cleared to keep one
        // test's service from being seen by the next.
        N1CloudInfo.mDlnaService = null;
        N1CloudInfo.mHdmiService = null;
    }

    /** The activity asks the host to start the service; the host creates it (as Android does). */
    private static <S extends Service> S createStartedService(Class<S> cls) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(cls.getSimpleName() + " started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the recorded intent is used to build, create
        // and start the service as the system would.
        return Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
    }

    @Test
    public void dlnaCastsShareLinkResumesAndSaves() throws Exception {
        // The Cling service is started and a search run before the first device in the found list
        // is chosen as the current renderer.
        ClingManager.getInstance().startClingService();
        ClingManager.getInstance().searchDevices();
        DeviceManager.getInstance().setCurrClingDevice(DeviceManager.getInstance().getClingDeviceList().get(0));
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, DlnaControlActivity.class);
        // seekTo 90L asks the cast to resume at 90 s. The test checks this below through
        // getCurTime.
        intent.putExtra("curPos", 0).putExtra("videoname", "a.mp4").putExtra("devicename", "renderer")
                .putExtra("path", "").putExtra("videoType", 1).putExtra("dbtype", 0).putExtra("poster", "")
                .putExtra("seekTo", 90L);
        Activity act = Robolectric.buildActivity(DlnaControlActivity.class, intent).setup().get();
        // Runs the looper for about 100 ms so the Activity's start-service request is recorded.
        BoxCalls.waitFor(100, () -> false);
        DlnaService service = createStartedService(DlnaService.class);
        // This waits until the created service has stored itself in N1CloudInfo.mDlnaService.
        assertTrue(BoxCalls.waitFor(3000, () -> N1CloudInfo.mDlnaService == service));

        assertTrue("cast", BoxCalls.waitFor(8000, () -> ClingManager.getInstance().getRemoteItem() != null
                && "PLAYING".equals(StandInRenderer.ON_THIS_MACHINE.avtInfo().getState())));
        String url = ClingManager.getInstance().getRemoteItem().getUrl();
        // The cast URL must be the box's play link for /a.mp4.
        assertTrue(url, url.contains("cmd=play") && url.endsWith("&path=/a.mp4"));
        assertTrue("resumed", BoxCalls.waitFor(5000, () -> service.getCurTime() >= 90));

        // The condition is always false, so this simply runs the looper and other threads for 11
        // s, enough for the 10 s save timer to fire.
        BoxCalls.waitFor(11_000, () -> false);  // the 10 s save timer
        JsonObject d = BoxCalls.userData(DIR + "/a.mp4");
        // The record holds seconds as strings. After resuming at 90 s and more than 10 s of play,
        // the saved position should be at least 95.
        assertTrue(d.toString(), Long.parseLong(d.get("seek_time").getAsString()) >= 95);
        act.finish();
    }

    @Test
    public void hdmiPlaysOnTheBoxResumesAndSaves() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, HdmiActivity.class);
        intent.putExtra("curPos", 1).putExtra("videoType", 1).putExtra("dbtype", 0).putExtra("poster", "")
                .putExtra("seekTo", 60L);
        Robolectric.buildActivity(HdmiActivity.class, intent).setup();
        BoxCalls.waitFor(100, () -> false);
        HdmiService service = createStartedService(HdmiService.class);
        assertTrue(BoxCalls.waitFor(3000, () -> N1CloudInfo.mHdmiService == service));

        // The box's player info must show b.mp4 playing, the entry at curPos 1.
        assertTrue("box plays", BoxCalls.waitFor(8000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/b.mp4")));
        // cur_time is compared in milliseconds, so 60_000 is the 60 s passed as seekTo.
        assertTrue("resumed", BoxCalls.waitFor(8000, () -> boxPlayer().get("cur_time").getAsLong() >= 60_000));
        BoxCalls.waitFor(11_000, () -> false);
        JsonObject d = BoxCalls.userData(DIR + "/b.mp4");
        assertTrue(d.toString(), Long.parseLong(d.get("seek_time").getAsString()) >= 60);
    }

    /**
     * Checked exceptions are wrapped so the call can be used inside BooleanSupplier lambdas.
     */
    private static JsonObject boxPlayer() {
        try {
            return BoxCalls.post("/board", "PLAYERGETINFO").getAsJsonObject("maininfo");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A video started from the list, as the host starts it (DataHolder "VIDEOS" holds the list). */
    private static VLCPlayerActivity player(int curPos) throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VLCPlayerActivity.class);
        intent.putExtra("curPos", curPos).putExtra("isG2", true).putExtra("videoType", 1).putExtra("replay", false);
        VLCPlayerActivity act = Robolectric.buildActivity(VLCPlayerActivity.class, intent).setup().get();
        // Returns only once the VLC view reports that it is playing, waiting up to 5 s.
        assertTrue(BoxCalls.waitFor(5000, act.mBinding.vlcview::isPlaying));
        return act;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity act, Class<T> cls) throws InterruptedException {
        // The looper is run briefly so a dialog shown with a fragment transaction has been added
        // before the fragments are searched.
        BoxCalls.waitFor(100, () -> false);
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** Taps row pos of a list through its own item-click listener. */
    private static void clickRow(RecyclerView rcv, int pos) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rcv.getAdapter();
        // The adapter's item-click listener is called directly, skipping touch handling on the
        // row's view.
        adapter.getOnItemClickListener().onItemClick(adapter, rcv, pos);
    }

    /** Taps the remote's centre (sector -1) or a sector: 0 bottom, 1 left, 2 top, 3 right. */
    private static void tap(View rc, int sector) {
        // For a 1000×800 view, r = 800 × 0.45 × 0.7 = 252, so sector 2 (top) is tapped 252 px
        // above the centre. Screen y grows downward, so sector 0 uses +r.
        float r = Math.min(rc.getWidth(), rc.getHeight()) * 0.45f * 0.7f;
        float[][] at = {{0, r}, {-r, 0}, {0, -r}, {r, 0}};
        float x = rc.getWidth() / 2f + (sector < 0 ? 0 : at[sector][0]);
        float y = rc.getHeight() / 2f + (sector < 0 ? 0 : at[sector][1]);
        // A down and an up at the same point, with no move in between, make one tap.
        rc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drops the seek bar's thumb at progress, as a drag that ends there. */
    private static void seekBarTo(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress does not call onStopTrackingTouch, so it is called by hand to make the app
        // act as it would at the end of a drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** An MP4 whose header says it lasts seconds (the box reads the length from "mvhd"). */
    private static byte[] mp4(int seconds) {
        // The ByteBuffer is big-endian by default, as MP4 requires. The 36-byte "moov" box holds a
        // 28-byte "mvhd": version and flags 0, then two 32-bit times written as one long 0, then a
        // timescale of 1000 and a duration of seconds × 1000. So mp4(30) reads as 30000 / 1000 =
        // 30 s.
        return ByteBuffer.allocate(36).putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                .putInt(0).putLong(0).putInt(1000).putInt(seconds * 1000).array();
    }

    @Test
    public void dlnaFromThePlayersCastButtonRemoteAndAutoNext() throws Exception {
        VLCPlayerActivity player = player(0);
        player.mBinding.vlcview.mBinding.imgDlna.performClick();
        RecyclerView devices = shown(player, DlnaDeviceDialog.class).requireView().findViewById(R.id.rcv);
        // Exactly one renderer must be listed before row 0 is tapped.
        assertTrue("renderer listed", BoxCalls.waitFor(3000, () -> devices.getAdapter().getItemCount() == 1));
        clickRow(devices, 0);
        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(DlnaControlActivity.class.getName(), started.getComponent().getClassName());
        // The DlnaControlActivity intent is only recorded, so the test builds the Activity from
        // it.
        DlnaControlActivity act = Robolectric.buildActivity(DlnaControlActivity.class, started).setup().get();
        BoxCalls.waitFor(100, () -> false);
        DlnaService service = createStartedService(DlnaService.class);
        StandInRenderer renderer = StandInRenderer.ON_THIS_MACHINE;
        assertTrue("cast", BoxCalls.waitFor(8000, () -> "PLAYING".equals(renderer.avtInfo().getState())
                && service.getCurDuration() > 0));
        // The id passed to startForeground must be 300.
        assertEquals(300, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("a.mp4", act.mBinding.tvName.getText().toString());
        // A total of "00:10:00" is 600 s, which puts the seek to 596 below 4 s before the end.
        assertTrue(BoxCalls.waitFor(3000, () -> "00:10:00".equals(act.mBinding.tvTimeTotal.getText().toString())));

        tap(act.mBinding.rc, -1);
        assertTrue("paused", BoxCalls.waitFor(3000, () -> "PAUSED_PLAYBACK".equals(renderer.avtInfo().getState())));
        tap(act.mBinding.rc, -1);
        assertTrue("playing", BoxCalls.waitFor(3000, () -> "PLAYING".equals(renderer.avtInfo().getState())));
        int volume = renderer.rcInfo().getVolume();
        // Sector 2 (top) must raise the renderer's volume by 10, and sector 0 (bottom) must lower
        // it back.
        tap(act.mBinding.rc, 2);
        assertTrue("vol+", BoxCalls.waitFor(3000, () -> renderer.rcInfo().getVolume() == volume + 10));
        tap(act.mBinding.rc, 0);
        assertTrue("vol-", BoxCalls.waitFor(3000, () -> renderer.rcInfo().getVolume() == volume));

        seekBarTo(act.mBinding.sbMediacontrollerProgress, 596);   // the end moves the cast to the next video
        // Moving to the next video must show as all of these together: curPos 1, the renderer
        // playing again from under 10 s, and a URL for /b.mp4.
        assertTrue("next", BoxCalls.waitFor(10_000, () -> service.getCurPos() == 1
                && renderer.avtInfo().getState().equals("PLAYING") && service.getCurTime() < 10
                && ClingManager.getInstance().getRemoteItem().getUrl().endsWith("&path=/b.mp4")));
        assertTrue(BoxCalls.waitFor(3000, () -> "b.mp4".equals(act.mBinding.tvName.getText().toString())));
        act.mBinding.imgQuit.performClick();
        // Quit must stop the renderer and finish the Activity.
        assertTrue("quit", BoxCalls.waitFor(5000, () -> "STOPPED".equals(renderer.avtInfo().getState()) && act.isFinishing()));
    }

    @Test
    public void hdmiFromThePlayersMenuRemoteSeekAndAutoNext() throws Exception {
        // Both files are overwritten with a 30 s header, so the box reports a 30 s length.
        for (String n : new String[]{"a.mp4", "b.mp4"}) Files.write(new File(tmp.getRoot(), DIR + "/" + n).toPath(), mp4(30));
        VLCPlayerActivity player = player(0);
        player.mBinding.vlcview.mBinding.imgMore.performClick();
        // Row 1 of the menu dialog's list must start HdmiActivity.
        clickRow(shown(player, VideoPopDialog.class).requireView().findViewById(R.id.rcv), 1);
        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(HdmiActivity.class.getName(), started.getComponent().getClassName());
        HdmiActivity act = Robolectric.buildActivity(HdmiActivity.class, started).setup().get();
        BoxCalls.waitFor(100, () -> false);
        HdmiService service = createStartedService(HdmiService.class);
        assertTrue("box plays", BoxCalls.waitFor(8000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/a.mp4")));
        // The id passed to startForeground must be 400.
        assertEquals(400, shadowOf(service).getLastForegroundNotificationId());
        assertTrue("times", BoxCalls.waitFor(5000, () -> "00:00:30".equals(act.mBinding.tvTimeTotal.getText().toString())));
        // The volume shown must start at 50. Taps change it in steps of 10 and mute sets 0, so 60,
        // 50, 0 and 50 are expected in turn.
        assertEquals("50", act.mBinding.tvVolume.getText().toString());

        tap(act.mBinding.rc, 2);
        assertTrue("vol+", BoxCalls.waitFor(3000, () -> boxPlayer().get("volume").getAsInt() == 60));
        tap(act.mBinding.rc, 0);
        assertTrue("vol-", BoxCalls.waitFor(3000, () -> boxPlayer().get("volume").getAsInt() == 50));
        act.mBinding.rlVolume.performClick();
        assertTrue("mute", BoxCalls.waitFor(3000, () -> boxPlayer().get("volume").getAsInt() == 0));
        act.mBinding.rlVolume.performClick();
        assertTrue("unmute", BoxCalls.waitFor(3000, () -> boxPlayer().get("volume").getAsInt() == 50));
        tap(act.mBinding.rc, -1);
        // The expected state values are 2 after the first centre tap (paused) and 1 after the
        // second (playing again).
        assertTrue("paused", BoxCalls.waitFor(3000, () -> boxPlayer().get("state").getAsInt() == 2));
        tap(act.mBinding.rc, -1);
        assertTrue("resumed", BoxCalls.waitFor(3000, () -> boxPlayer().get("state").getAsInt() == 1));
        // Sector 3 (right) moves to b.mp4 and sector 1 (left) moves back to a.mp4.
        tap(act.mBinding.rc, 3);
        assertTrue("next", BoxCalls.waitFor(5000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/b.mp4")));
        tap(act.mBinding.rc, 1);
        assertTrue("prev", BoxCalls.waitFor(5000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/a.mp4")));

        // Once the length is known, the seek bar's max is 30, one step per second of the 30 s
        // header.
        assertTrue(BoxCalls.waitFor(5000, () -> act.mBinding.sbMediacontrollerProgress.getMax() == 30));
        // 27 of 30 puts playback 3 s before the end. The service's time must reach at least 27,
        // and then the box must move on to b.mp4 with curPos 1.
        seekBarTo(act.mBinding.sbMediacontrollerProgress, 27);   // the end moves the box to the next video
        assertTrue("seek", BoxCalls.waitFor(3000, () -> service.getMCurrentTime() >= 27));
        assertTrue("auto-next", BoxCalls.waitFor(8000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/b.mp4")
                && service.getCurPos() == 1));
    }

    @Test
    public void hdmiDialogDrivesTheBoxPlayer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is given the video list stored under "VIDEOS" in DataHolder, and it plays the
        // first entry on the box.
        HdmiDialog dialog = HdmiDialog.Companion.newInstance((ArrayList<VideoPlayerListData>) DataHolder.getInstance().getData("VIDEOS"));
        dialog.show(host.getSupportFragmentManager(), "");
        assertTrue("plays the first", BoxCalls.waitFor(5000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/a.mp4")));
        assertEquals("a.mp4", dialog.mBinding.tvName.getText().toString());
        dialog.mBinding.checkedtextviewNextmusic.performClick();
        assertTrue("next", BoxCalls.waitFor(5000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/b.mp4")));
        BoxCalls.waitFor(1500, () -> false);
        dialog.mBinding.checkedtextviewPlay.performClick();
        assertTrue("paused", BoxCalls.waitFor(3000, () -> boxPlayer().get("state").getAsInt() == 2));
        dialog.mBinding.viewSuspendVolumeBig.performClick();
        // The volume button must set the box's volume to the value of the dialog's volume seek
        // bar.
        assertTrue("vol", BoxCalls.waitFor(3000, () -> boxPlayer().get("volume").getAsInt() == dialog.mBinding.seekbarPlayvolume.getProgress()));
        dialog.mBinding.chechedtextviewStopPlay.performClick();
        // After stop, the box's player info must report an empty path.
        assertTrue("stopped", BoxCalls.waitFor(3000, () -> boxPlayer().get("path").getAsString().isEmpty()));
    }
}

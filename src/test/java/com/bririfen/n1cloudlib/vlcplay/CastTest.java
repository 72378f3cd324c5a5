package com.bririfen.n1cloudlib.vlcplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.VideoPlayerListData;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.vlcplay.activity.DlnaControlActivity;
import com.bririfen.n1cloudlib.vlcplay.activity.HdmiActivity;
import com.bririfen.n1cloudlib.vlcplay.dlna.DlnaService;
import com.bririfen.n1cloudlib.vlcplay.hdmi.HdmiService;
import com.google.gson.JsonObject;
import com.selrenex.common.netlisterner.utils.DataHolder;
import com.yanbo.lib_screen.StandInRenderer;
import com.yanbo.lib_screen.manager.ClingManager;
import com.yanbo.lib_screen.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Casting: DLNA (share link from the box -> the stand-in renderer, resume at the player's position, progress saved
 * every 10 s) and HDMI (the box's own player plays the file, resumes at the player's position, and the position is saved).
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    static final String DIR = "/mnt/usb1/admin/movies";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    BoxServer box;

    @Before
    public void setUp() throws Exception {
        File movies = new File(tmp.getRoot(), DIR);
        movies.mkdirs();
        ArrayList<VideoPlayerListData> list = new ArrayList<>();
        for (String n : new String[]{"a.mp4", "b.mp4"}) {
            Files.write(new File(movies, n).toPath(), new byte[1024]);
            list.add(new VideoPlayerListData(n, "http://127.0.0.1:6900/port_80/usb1/admin/movies/" + n,
                    DIR + "/" + n, DIR, n.substring(0, 1)));
        }
        DataHolder.getInstance().setData("VIDEOS", list);
        box = new BoxServer(tmp.getRoot(), 6900, 80).start();
    }

    @After
    public void tearDown() {
        box.stop();
        N1CloudInfo.mDlnaService = null;
        N1CloudInfo.mHdmiService = null;
    }

    /** The activity asks the host to start the service; the host creates it (as Android does). */
    private static <S extends Service> S createStartedService(Class<S> cls) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(cls.getSimpleName() + " started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
    }

    @Test
    public void dlnaCastsShareLinkResumesAndSaves() throws Exception {
        ClingManager.getInstance().startClingService();
        ClingManager.getInstance().searchDevices();
        DeviceManager.getInstance().setCurrClingDevice(DeviceManager.getInstance().getClingDeviceList().get(0));
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, DlnaControlActivity.class);
        intent.putExtra("curPos", 0).putExtra("videoname", "a.mp4").putExtra("devicename", "renderer")
                .putExtra("path", "").putExtra("videoType", 1).putExtra("dbtype", 0).putExtra("poster", "")
                .putExtra("seekTo", 90L);
        Activity act = Robolectric.buildActivity(DlnaControlActivity.class, intent).setup().get();
        BoxCalls.waitFor(100, () -> false);
        DlnaService service = createStartedService(DlnaService.class);
        assertTrue(BoxCalls.waitFor(3000, () -> N1CloudInfo.mDlnaService == service));

        assertTrue("cast", BoxCalls.waitFor(8000, () -> ClingManager.getInstance().getRemoteItem() != null
                && "PLAYING".equals(StandInRenderer.ON_THIS_MACHINE.avtInfo().getState())));
        String url = ClingManager.getInstance().getRemoteItem().getUrl();
        assertTrue(url, url.contains("cmd=play") && url.endsWith("&path=/a.mp4"));
        assertTrue("resumed", BoxCalls.waitFor(5000, () -> service.getCurTime() >= 90));

        BoxCalls.waitFor(11_000, () -> false);  // the 10 s save timer
        JsonObject d = BoxCalls.userData(DIR + "/a.mp4");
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

        assertTrue("box plays", BoxCalls.waitFor(8000, () -> boxPlayer().get("path").getAsString().equals(DIR + "/b.mp4")));
        assertTrue("resumed", BoxCalls.waitFor(8000, () -> boxPlayer().get("cur_time").getAsLong() >= 60_000));
        BoxCalls.waitFor(11_000, () -> false);
        JsonObject d = BoxCalls.userData(DIR + "/b.mp4");
        assertTrue(d.toString(), Long.parseLong(d.get("seek_time").getAsString()) >= 60);
    }

    private static JsonObject boxPlayer() {
        try {
            return BoxCalls.post("/board", "PLAYERGETINFO").getAsJsonObject("maininfo");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

package com.bririfen.srvmap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.VideoPlayerListData;
import com.bririfen.n1cloudlib.bean.entity.DiskInfo;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrenex.common.netlisterner.utils.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The start command of the README (not part of the test suite: it runs only with -Dopen=...).
 * Starts the app under Robolectric, opens the Activity or Service named by -Dopen with the extras of -Dextras
 * ("key=value;key=int:1;key=long:2;key=bool:true"), lets it run for -Dseconds, prints the texts of the visible
 * views and saves a screenshot to target/start.png. With -Dbox.dir=FOLDER the box stand-in serves FOLDER on
 * 127.0.0.1:6900 and :80 meanwhile. What the host hands over in DataHolder before it opens a screen:
 * -Ddist=box fills "DIST_LIST" with the disks of the box stand-in's LISTDISKS answer (the pickers, the folder
 * choosers); -Dvideos=/mnt/usb1/admin/a.mp4,... fills "VIDEOS" with that playlist (the player, DLNA, HDMI).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void open() throws Exception {
        String open = System.getProperty("open", "");
        if (open.isEmpty()) return;
        String boxDir = System.getProperty("box.dir", "");
        BoxServer box = boxDir.isEmpty() ? null : new BoxServer(new java.io.File(boxDir), 6900, 80).start();
        try {
            if (!System.getProperty("dist", "").isEmpty()) DataHolder.getInstance().setData("DIST_LIST", disks());
            if (!System.getProperty("videos", "").isEmpty()) DataHolder.getInstance().setData("VIDEOS", videos());
            run(open);
        } finally {
            if (box != null) box.stop();
        }
    }

    private void run(String open) throws Exception {
        Class<?> cls = Class.forName(open);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), cls);
        for (String pair : System.getProperty("extras", "").split(";")) {
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("long:")) intent.putExtra(key, Long.parseLong(value.substring(5)));
            else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            else intent.putExtra(key, value);
        }
        long seconds = Long.parseLong(System.getProperty("seconds", "2"));
        if (Service.class.isAssignableFrom(cls)) {
            Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            System.out.println("service started: " + open);
            return;
        }
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("screen: " + open);
        printTexts(root, "");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /** The box's LISTDISKS partitions as the host keeps them: the sata disk is internal (dataType "1"). */
    private static ArrayList<DiskInfo> disks() throws Exception {
        HashMap<String, Object> params = N1CloudInfo.getParamsMap();
        params.put("cmd", "LISTDISKS");
        HttpURLConnection c = (HttpURLConnection) new URL(N1CloudInfo.getMftpHttpUrl("/eshell")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        ArrayList<DiskInfo> disks = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray("partition_list")) {
            JsonObject p = e.getAsJsonObject();
            boolean sata = p.get("bus").getAsString().equals("sata");
            p.addProperty("dataType", sata ? "1" : "2");
            p.addProperty("nickname", sata ? "内置硬盘（主分区）" : "USB");
            disks.add(new Gson().fromJson(p, DiskInfo.class));
        }
        return disks;
    }

    /** The playlist of box paths, played from the box's file port through the gateway. */
    private static ArrayList<VideoPlayerListData> videos() {
        ArrayList<VideoPlayerListData> list = new ArrayList<>();
        for (String path : System.getProperty("videos").split(",")) {
            list.add(new VideoPlayerListData(path.substring(path.lastIndexOf('/') + 1),
                    N1CloudInfo.getPlayCoverUrl() + path.substring("/mnt".length()), path,
                    path.substring(0, path.lastIndexOf('/')), String.valueOf(list.size() + 1)));
        }
        return list;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent + "  ");
        }
    }
}

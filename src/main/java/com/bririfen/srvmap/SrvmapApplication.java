/*
 * Loads box.properties from the app assets once at process start, copies its values into static
 * fields of N1CloudInfo and AppConfig, and then starts the database, MFTP and HTTP range-upload
 * singletons. The copy must happen first, because initDb is passed the user name and box jid read
 * here.
 */
package com.bririfen.srvmap;

import android.app.Application;

import com.bririfen.n1cloudlib.common.http.HttpRangeUpHelper;
import com.bririfen.n1cloudlib.config.AppConfig;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.db.DatabaseManager;
import com.bririfen.n1cloudlib.mftp.MftpManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The start: reads the box session from assets/box.properties (which ships with the app and points at
 * this machine) and joins the parts that the screens and services use.
 */
public class SrvmapApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Properties box = new Properties();
        // try-with-resources closes the asset stream whether load succeeds or fails; an absent or
        // unreadable file stops startup with an IllegalStateException instead of running with
        // empty settings.
        try (InputStream in = getAssets().open("box.properties")) {
            box.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("assets/box.properties missing", e);
        }
        // getProperty returns null for an absent key, so a missing string entry leaves its field
        // null without any error here.
        N1CloudInfo.currentIp = box.getProperty("currentIp");
        N1CloudInfo.userName = box.getProperty("userName");
        N1CloudInfo.token = box.getProperty("token");
        N1CloudInfo.boxJid = box.getProperty("boxJid");
        // parseBoolean gives false for a missing key or any text other than "true", ignoring case.
        AppConfig.isLAN = Boolean.parseBoolean(box.getProperty("isLAN"));
        AppConfig.mntDir = box.getProperty("mntDir");
        AppConfig.boxType = box.getProperty("boxType");
        // A missing or non-numeric TTL or MFTP_INTERVAL throws NumberFormatException here, which
        // ends onCreate before any manager is started.
        AppConfig.TTL = Integer.parseInt(box.getProperty("TTL"));
        AppConfig.MFTP_INTERVAL = Long.parseLong(box.getProperty("MFTP_INTERVAL"));

        DatabaseManager.getInstance().initDb(this, N1CloudInfo.userName, N1CloudInfo.boxJid);
        MftpManager.getInstance().init(this);
        HttpRangeUpHelper.INSTANCE.init(this);
    }
}

/*
 * Runs initNotification on the helper singleton, then uses Robolectric's NotificationManager
 * shadow to fetch what was posted under id 222. It checks the notification's channel, that
 * channel's name, and that the expanded view is the helper's own RemoteViews.
 */
package com.selrenex.box.ui.common.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "transfer task" notification: posted under id 222 on channel "2000" (传输任务). */
@RunWith(RobolectricTestRunner.class)
public class NotificationBackgroundHelperTest {

    @Test
    public void initNotificationPostsTaskNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationBackgroundHelper.INSTANCE.initNotification(app);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // If nothing was posted under this id, n is null and the next line fails with a
        // NullPointerException rather than an assertion.
        Notification n = shadowOf(manager).getNotification(222);
        assertEquals("2000", n.getChannelId());
        assertEquals("传输任务", manager.getNotificationChannel("2000").getName().toString());
        assertEquals(NotificationBackgroundHelper.INSTANCE.getRemoteViews(), n.bigContentView);
    }
}

/*
 * Shows the foreground notification for a DlnaService. initNotification registers a
 * high-importance channel on API 26 and later, loads a custom layout into a RemoteViews used as
 * the expanded content, and builds the notification on that channel. It then makes the service
 * foreground and posts the same notification. Both results are kept in public lateinit properties,
 * so reading notification or remoteViews before initNotification has run throws
 * UninitializedPropertyAccessException.
 */
package com.bririfen.n1cloudlib.vlcplay.dlna

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bririfen.srvmap.R

object NotificationDlnaHelper {
    const val NOTIFICATION_ID: Int = 300
    const val NOTIFICATION_CHANNEL_ID: String = "3000"
    const val NOTIFICATION_CHANNEL_NAME: String = "无线投屏"

    lateinit var notification: Notification

    lateinit var remoteViews: RemoteViews

    fun initNotification(service: DlnaService) {
        val context = service.applicationContext

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Registering an existing id again does not add a
            // second channel, so repeated calls still leave one.
            notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }

        // 创建通知的RemoteViews
        remoteViews = RemoteViews(context.packageName, R.layout.layout_notify_dlna)


        notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.logo)
            .setPriority(5)
            .setAutoCancel(true)
            .setCustomBigContentView(remoteViews)
            .build()

        service.startForeground(NOTIFICATION_ID, notification)
        // Posting under the id already passed to startForeground updates that one notification
        // instead of adding a second.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }
}

/*
 * Builds and posts one notification with a custom expanded layout, keeping the RemoteViews and the
 * built Notification in singleton fields so other code can reach them after initNotification has
 * run. On Android O and later it first registers a high-importance channel, because the builder
 * posts to that channel id.
 */
package com.selrenex.box.ui.common.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.bririfen.srvmap.R

object NotificationBackgroundHelper {

    /**
     * Holds the expanded layout inflated from layout_notify_task; like notification, it is
     * lateinit, so reading it before initNotification throws UninitializedPropertyAccessException.
     */
    lateinit var remoteViews: RemoteViews

    /**
     * Shown notification
     */
    lateinit var notification: Notification

    /**
     * notification id
     */
    const val NOTIFICATION_MUSIC_ID = 222

    /**
     * notification channel id
     */
    const val NOTIFICATION_MUSIC_CHANNEL_ID = "2000"

    /**
     * notification channel name
     */
    const val NOTIFICATION_MUSIC_CHANNEL_NAME = "传输任务"

    @RequiresApi(Build.VERSION_CODES.N)
    fun initNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26, so older devices skip this step, and creating a channel
        // whose id is already registered leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_MUSIC_CHANNEL_ID,
                    NOTIFICATION_MUSIC_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        remoteViews =
            RemoteViews(context.packageName, R.layout.layout_notify_task)

        notification =
            NotificationCompat.Builder(context, NOTIFICATION_MUSIC_CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setPriority(5)
                .setAutoCancel(true)
                .setCustomBigContentView(remoteViews) //设置特殊样式
                .build()
        // Posting under the fixed id replaces any notification already shown with id 222 instead
        // of adding a second one.
        notificationManager.notify(NOTIFICATION_MUSIC_ID, notification)
    }
}

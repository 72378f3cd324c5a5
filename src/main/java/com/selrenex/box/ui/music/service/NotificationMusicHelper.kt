/*
 * Builds and updates the music service's foreground notification, whose custom view has play,
 * next, previous and cancel buttons and a name and background that open the app. initNotification
 * must run first: it fills the shared remoteViews and notification fields and calls
 * startForeground. changeName and changePlay then edit that same RemoteViews and post the same
 * notification again under NOTIFICATION_MUSIC_ID, which replaces the one shown. Button taps go as
 * broadcasts to MusicNotificationReceiver with a CLICK extra holding one of the CLICK_ codes.
 */
package com.selrenex.box.ui.music.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.selrenex.box.ui.music.receiver.MusicNotificationReceiver
import com.bririfen.srvmap.R

import io.dcloud.PandoraEntryActivity

object NotificationMusicHelper {

    /**
     * Set only in initNotification; changeName or changePlay before that throw
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteViews: RemoteViews

    lateinit var notification: Notification

    const val NOTIFICATION_MUSIC_CHANNEL_ID = "1000"
    const val NOTIFICATION_MUSIC_CHANNEL_NAME = "音乐"
    const val NOTIFICATION_MUSIC_ID = 111

    /**
     * Extra key on every intent built here; its value is one of the codes below.
     */
    const val CLICK = "CLICK"

    const val CLICK_PLAY = "100"
    const val CLICK_NEXT = "101"
    const val CLICK_LAST = "102"
    const val CLICK_CANCEL = "103"
    const val CLICK_CALL = "104"

    fun changeName(context: Context, name: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        remoteViews.setTextViewText(R.id.tv_name, name)
        // Posting again with the same ID updates the existing notification instead of adding a
        // second one.
        notificationManager.notify(NOTIFICATION_MUSIC_ID, notification)
    }

    fun changePlay(context: Context, isPlaying: Boolean) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Playing shows the stop drawable, paused shows the player drawable.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.img_play, R.drawable.ic_music_stop)
        } else {
            remoteViews.setImageViewResource(R.id.img_play, R.drawable.ic_music_player)
        }
        notificationManager.notify(NOTIFICATION_MUSIC_ID, notification)
    }

    fun initNotification(service: MusicService) {
        val context = service.applicationContext
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //适配 Android 8.0 以上设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建渠道对象
            val channel = NotificationChannel(
                NOTIFICATION_MUSIC_CHANNEL_ID,
                NOTIFICATION_MUSIC_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                // Secret visibility hides the notification on a secure lock screen.
                lockscreenVisibility = Notification.VISIBILITY_SECRET
            }
            notificationManager.createNotificationChannel(channel)
        }
        remoteViews =
            RemoteViews(context.packageName, R.layout.layout_notify_music)
        //区分高版本
        val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val playIntent = Intent(context, MusicNotificationReceiver::class.java)
        playIntent.putExtra(CLICK, CLICK_PLAY)
        // Each PendingIntent gets its own request code, 0 to 4, because these intents differ only
        // in extras, which Intent matching ignores; with one code they would resolve to the same
        // PendingIntent.
        val playPendingIntent = PendingIntent.getBroadcast(
            context, 0, playIntent, pendingIntentFlag
        )
        val nextIntent = Intent(context, MusicNotificationReceiver::class.java)
        nextIntent.putExtra(CLICK, CLICK_NEXT)
        val nextPendingIntent = PendingIntent.getBroadcast(
            context, 1, nextIntent, pendingIntentFlag
        )
        val lastIntent = Intent(context, MusicNotificationReceiver::class.java)
        lastIntent.putExtra(CLICK, CLICK_LAST)
        val lastPendingIntent = PendingIntent.getBroadcast(
            context, 2, lastIntent, pendingIntentFlag
        )
        val cancelIntent = Intent(context, MusicNotificationReceiver::class.java)
        cancelIntent.putExtra(CLICK, CLICK_CANCEL)
        val cancelPendingIntent = PendingIntent.getBroadcast(
            context, 3, cancelIntent, pendingIntentFlag
        )
        val callIntent = Intent(context, PandoraEntryActivity::class.java)
        callIntent.apply {
            // Clear-top clears activities above an existing PandoraEntryActivity in its task;
            // new-task is needed when starting an activity from outside one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        callIntent.putExtra("FROM_BACKGROUND_WAKEUP_MUSIC", true)
        callIntent.putExtra(CLICK, CLICK_CALL)
        val callPendingIntent = PendingIntent.getActivity(
            context, 4, callIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setTextViewText(R.id.tv_name, service.curName)
        remoteViews.setOnClickPendingIntent(R.id.img_play, playPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.img_player_next, nextPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.img_player_last, lastPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.img_player_cancel, cancelPendingIntent)
        // Background and name both open the app; only the four buttons send broadcasts.
        remoteViews.setOnClickPendingIntent(R.id.img_bg, callPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.tv_name, callPendingIntent)
        // One RemoteViews serves the collapsed and expanded layouts, so each edit shows in both;
        // priority 2 is the maximum, used before channels existed.
        notification = NotificationCompat.Builder(service, NOTIFICATION_MUSIC_CHANNEL_ID)
            .setSmallIcon(R.drawable.logo)
            .setPriority(2)
            .setAutoCancel(false)
            .setCustomBigContentView(remoteViews)
            .setCustomContentView(remoteViews)
            .build()
        // Makes the service a foreground service bound to this notification ID.
        service.startForeground(NOTIFICATION_MUSIC_ID, notification)
    }
}

/*
 * Builds and posts the cleanup reminder for one NotificationEnum value. The type chooses the
 * screen to open, the large picture, the text and the button label. Its id serves as both the
 * PendingIntent request code and the notification id. So a repeated reminder of the same type
 * replaces the earlier one, while different types stay side by side.
 */
package com.dorratix.filemanager.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.enums.NotificationEnum
import com.dorratix.filemanager.ui.clean.CleanActivity
import com.dorratix.filemanager.ui.clean.appunused.AppUnUsedActivity
import com.dorratix.filemanager.ui.home.category.CategoryActivity
import com.dorratix.filemanager.ui.sytalix.BinActivity
import com.filemanager.systemfile.R

/**
 * The same id is used to create the channel and to build the notification; if they differed, the
 * notification would have no channel on API 26 and above.
 */
const val CLEAN_CHANNEL_ID = "cleanup_reminders"

/**
 * Posts the cleanup reminder of one type: its message, its picture and one button, all opening
 * the screen that deals with it (bin, unused apps, downloads, or the cleaner).
 */
fun showCleanNotification(context: Context, type: NotificationEnum) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from API 26. Creating one that already exists changes nothing but its
    // name, so doing it on every post is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(
            NotificationChannel(CLEAN_CHANNEL_ID, context.getString(R.string.cleanup_reminders), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    // Any type other than these three opens the cleaner screen.
    val intent = when (type) {
        NotificationEnum.TRASH -> Intent(context, BinActivity::class.java)
        NotificationEnum.APPLICATION -> Intent(context, AppUnUsedActivity::class.java)
        NotificationEnum.FILE_DOWNLOADED ->
            Intent(context, CategoryActivity::class.java).putExtra("key_category_home", CategoryEnum.DOWNLOAD)
        else -> Intent(context, CleanActivity::class.java)
    }
    intent.putExtra("from_notification", true)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the same request
    // code. FLAG_IMMUTABLE is required for apps targeting API 31 and above.
    val pendingIntent = PendingIntent.getActivity(
        context, type.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // The same pending intent serves both the tap on the body and the single action button, so
    // both open the same screen.
    val notification = NotificationCompat.Builder(context, CLEAN_CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_app_category)
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, type.image))
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(type.title))
        .setContentIntent(pendingIntent)
        .addAction(0, context.getString(type.textButton), pendingIntent)
        .setAutoCancel(true)
        .build()
    NotificationManagerCompat.from(context).notify(type.id, notification)
}

/*
 * Robolectric tests for AlarmsReceiver's trash reminder and its time-change handling. Before each
 * test the default time zone is shifted so local time is one minute past
 * NotificationEnum.TRASH.hour, and the TRASH reminder is switched on in prefs. After each test the
 * zone is restored. The tests age a file in the MyBin folder and call the receiver directly with a
 * TRASH intent. They then read the posted notifications and the next TRASH alarm through shadows.
 * The last test sends ACTION_TIME_CHANGED and checks that an alarm is set for every enum value and
 * that the MySafe folder is made again.
 */
package com.dorratix.filemanager.utils.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.dorratix.filemanager.enums.NotificationEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmsReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file holds the "TRASH" on/off switch and the "TRASH_time" value checked
     * below.
     */
    private val prefs = context.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
    private lateinit var savedZone: TimeZone

    /** Puts the clock at minute 1 of the reminder's hour by choosing the time zone. */
    @Before
    fun atTheTrashReminderHour() {
        savedZone = TimeZone.getDefault()
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Minutes since UTC midnight, e.g. 10:30 UTC gives 630.
        val nowMinutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)
        // With hour 9 and 630 minutes now, 9*60 + 1 - 630 = -89, so local time becomes 10:30 -
        // 1:29 = 9:01; the offset stays within about a day either way and fits an Int in
        // milliseconds.
        val offsetMinutes = NotificationEnum.TRASH.hour * 60 + 1 - nowMinutes
        TimeZone.setDefault(SimpleTimeZone(offsetMinutes * 60_000, "reminder"))
        // commit writes at once, so the receiver reads the switch as on.
        prefs.edit().putBoolean("TRASH", true).commit()
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(savedZone)
    }

    private fun binFileAged(days: Long) {
        val file = File(File(context.filesDir, "MyBin").apply { mkdirs() }, "old.txt")
        file.writeText("x")
        // The multiplication is done in Long, e.g. 20 days gives 1,728,000,000 ms before now.
        file.setLastModified(System.currentTimeMillis() - days * 24 * 3600 * 1000)
    }

    /** Days from now to the next TRASH reminder check. */
    private fun daysToNextTrashAlarm(): Long {
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Finds the alarm whose PendingIntent request code is TRASH.id; single fails if there is
        // none or more than one.
        val trash = alarms.single { shadowOf(it.operation).requestCode == NotificationEnum.TRASH.id }
        // Integer division rounds down to whole days, e.g. an alarm 14 days 23 hours 59 minutes
        // ahead gives 14, and one 23 hours 59 minutes ahead gives 0.
        return (trash.triggerAtTime - System.currentTimeMillis()) / (24 * 3600 * 1000L)
    }

    private fun receive() {
        // The receiver is called directly, with the enum under "alarm_enum", so no broadcast
        // delivery is involved.
        AlarmsReceiver().onReceive(context, Intent(context, AlarmsReceiver::class.java).putExtra("alarm_enum", NotificationEnum.TRASH))
    }

    @Test
    fun oldFilesInTheBinPostTheReminderAndScheduleTheNextOne() {
        binFileAged(20)
        receive()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertNotNull(notifications.getNotification(NotificationEnum.TRASH.id))
        // A posted reminder also stores a TRASH_time above 0.
        assertEquals(true, prefs.getLong("TRASH_time", 0L) > 0L)
        // After a reminder the next check is dayRepeat (15) days on.
        assertEquals(14L, daysToNextTrashAlarm())
    }

    @Test
    fun aRecentBinPostsNothingButChecksAgainLater() {
        binFileAged(1)
        receive()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertNull(notifications.getNotification(NotificationEnum.TRASH.id))
        // Without a reminder the bin is checked again the next day.
        assertEquals(0L, daysToNextTrashAlarm())
    }

    @Test
    fun aReminderTurnedOffInSettingsPostsNothing() {
        prefs.edit().putBoolean("TRASH", false).commit()
        binFileAged(20)
        receive()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertNull(notifications.getNotification(NotificationEnum.TRASH.id))
    }

    @Test
    fun settingTheClockSchedulesEveryReminderAgainAndRemakesTheFolders() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancelAll()   // those the app set at its start
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
        // The folder is removed so the test can see the time-change handling make it again.
        File(context.filesDir, "MySafe").deleteRecursively()
        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        // The broadcast is handled only when the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val scheduled = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).requestCode }
        // Sets are compared, so order and repeats are ignored, but every enum id must have an
        // alarm.
        assertEquals(NotificationEnum.values().map { it.id }.toSet(), scheduled.toSet())
        assertEquals(true, File(context.filesDir, "MySafe").isDirectory)
    }
}

package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dorratix.filemanager.enums.NotificationEnum
import com.dorratix.filemanager.utils.notification.AlarmsReceiver
import java.util.Calendar

/**
 * Sets the reminder alarm of one type for its hour (minute 0). After a reminder went out
 * (isUpdate) the next check is dayRepeat days on; otherwise it is the next time that hour comes.
 * One alarm per type: the PendingIntent's request code is the type's id, so a new call replaces
 * the old alarm.
 */
fun Context.scheduleAlarmPendingIntent(type: NotificationEnum, isUpdate: Boolean) {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, type.hour)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    if (calendar.timeInMillis <= System.currentTimeMillis()) {
        calendar.add(Calendar.DAY_OF_YEAR, 1)
    }
    if (isUpdate) {
        calendar.add(Calendar.DAY_OF_YEAR, type.dayRepeat - 1)
    }
    val intent = Intent(this, AlarmsReceiver::class.java).putExtra("alarm_enum", type)
    val pendingIntent = PendingIntent.getBroadcast(
        this, type.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The receiver only acts in minutes 0-2 of the hour, so the alarm must be exact when allowed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    } else {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    }
}

/**
 * After the clock is set, alarms fixed to the old time are set again for every reminder type.
 */
fun handleTimeChange(context: Context) {
    for (type in NotificationEnum.values()) {
        context.scheduleAlarmPendingIntent(type, false)
    }
}

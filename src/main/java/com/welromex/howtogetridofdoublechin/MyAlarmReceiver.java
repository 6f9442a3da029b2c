/*
 * Broadcast receiver for a daily reminder. setAlarm schedules a repeating wake-up broadcast to
 * this receiver at the next noon. onReceive posts a notification on Android 8.0 and later, then
 * calls setAlarm again to reschedule.
 */
package com.welromex.howtogetridofdoublechin;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class MyAlarmReceiver extends BroadcastReceiver {

    public static final String ID_CHANNEL_1 = "chan_how";
    /**
     * The notification ID. Each new reminder replaces the previous one with the same ID.
     */
    public static final int ID_NOTIF_1 = 7777;

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationChannel notificationChannel_1 = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing ID adds no second channel, so repeating this on
            // every broadcast keeps one channel.
            notificationChannel_1 = new NotificationChannel(ID_CHANNEL_1, "Napominalka", NotificationManager.IMPORTANCE_DEFAULT);
        }

        NotificationManager notificationManager = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager = context.getSystemService(NotificationManager.class);
        }

        // The notification is built and posted only on Android 8.0 and later. Earlier versions
        // still reach setAlarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager.createNotificationChannel(notificationChannel_1);

            NotificationCompat.Builder notification_1 =
                    new NotificationCompat.Builder(context, ID_CHANNEL_1)
                            .setContentTitle(context.getResources().getString(R.string.mess_notif_title))
                            .setContentText(context.getResources().getString(R.string.mess_notif_txt))
                            .setSmallIcon(R.drawable.ic_exclamation);

            notificationManager.notify(ID_NOTIF_1, notification_1.build());
        }

        // Reschedules with the same PendingIntent, which replaces the current alarm.
        setAlarm(context);

    }

    public void setAlarm(Context context){

        Calendar alarmCal = Calendar.getInstance();
        // The alarm is set for the next 12:00:00: today's if it is still ahead, else tomorrow's, so
        // an alarm set at or after noon does not fire at once.
        alarmCal.set(Calendar.HOUR_OF_DAY, 12);
        alarmCal.set(Calendar.MINUTE, 0);
        alarmCal.set(Calendar.SECOND, 0);
        // If the time is already 12:00:00 or later, the alarm moves to tomorrow: at 15:30 it is
        // set for noon the next day.
        if (!alarmCal.after(Calendar.getInstance())) alarmCal.add(Calendar.DAY_OF_MONTH, 1);

        Intent broadcastIntent = new Intent(context, MyAlarmReceiver.class);

        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call, so
        // the alarm manager keeps one alarm for this receiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Wakes the device and repeats at the day interval from the first trigger.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, alarmCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }
}

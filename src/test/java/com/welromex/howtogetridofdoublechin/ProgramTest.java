package com.welromex.howtogetridofdoublechin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;
import com.welromex.howtogetridofdoublechin.model.Exercise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private DatabaseHelper helper() {
        return new DatabaseHelper(context);
    }

    private int count(String sql) {
        DatabaseHelper helper = helper();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            helper.close();
        }
    }

    /** A 30-day program that started daysAgo days ago, with exercises 1 and 2 on day 1. */
    private void program(int daysAgo) {
        DatabaseHelper helper = helper();
        for (int day = 1; day <= 30; day++) helper.addEx_t(day, "exers_time", "day");
        helper.addEx_d(new Exercise(1, 1, 0), "exers_d", "day", "id_exers", "check_");
        helper.addEx_d(new Exercise(1, 2, 0), "exers_d", "day", "id_exers", "check_");
        Date start = new Date(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000L);
        context.getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(MainActivity.APP_PREFERENCES_DATE, new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(start))
                .commit();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static int background(Activity activity, int day) {
        return shadowOf(activity.findViewById(day).getBackground()).getCreatedFromResId();
    }

    @Test
    public void okGeneratesThirtyDaysOfTheTickedKindsOnly() throws Exception {
        Exercise_selection selection = Robolectric.buildActivity(Exercise_selection.class).setup().get();
        RecyclerView kinds = selection.findViewById(R.id.RecExers);
        kinds.getChildAt(0).findViewById(R.id.checkBox_exers).performClick();
        kinds.getChildAt(1).findViewById(R.id.checkBox_exers).performClick();
        selection.findViewById(R.id.radioButton1).performClick();
        selection.findViewById(R.id.txt_btn_ok).performClick();

        for (int i = 0; i < 300 && !context.getString(R.string.dialog_mess4).equals(
                ShadowAlertDialog.getLatestAlertDialog() == null ? null : message()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(context.getString(R.string.dialog_mess4), message());
        assertEquals(150, count("SELECT count(*) FROM exers_d"));
        assertEquals(30, count("SELECT count(DISTINCT day) FROM exers_d"));
        assertEquals(30, count("SELECT count(*) FROM exers_time"));
        assertEquals(0, count("SELECT count(*) FROM exers_d, exers WHERE id_exers = id_ AND id_tip NOT IN (1, 2)"));
        assertTrue(context.getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
                .contains(MainActivity.APP_PREFERENCES_DATE));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selection.isFinishing());
    }

    @Test
    public void okWithNothingTickedAsksForAKind() {
        Exercise_selection selection = Robolectric.buildActivity(Exercise_selection.class).setup().get();
        selection.findViewById(R.id.txt_btn_ok).performClick();
        assertEquals(context.getString(R.string.dialog_mess3), message());
        assertEquals(0, count("SELECT count(*) FROM exers_d"));
        assertEquals(0, count("SELECT count(*) FROM exers_time"));
    }

    @Test
    public void menuWithAProgramOpensTheGridAndConfirmsANewChoice() {
        program(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.MenuRec);
        menu.getChildAt(1).performClick();
        assertEquals(Exercise_program.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        menu.getChildAt(2).performClick();
        assertEquals(context.getString(R.string.dialog_mess2), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Exercise_selection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridColoursDaysAndOpensOnlyToday() {
        program(2);
        helper().editEx_t_check(1);
        Exercise_program grid = Robolectric.buildActivity(Exercise_program.class).setup().get();
        assertEquals(R.drawable.krug_green, background(grid, 1));
        assertEquals(R.drawable.krug_red, background(grid, 2));
        assertEquals(R.drawable.krug_blue, background(grid, 3));
        assertEquals(R.drawable.krug_blue, background(grid, 30));

        grid.findViewById(3).performClick();
        Intent today = shadowOf(grid).getNextStartedActivity();
        assertEquals(Exercise_day.class.getName(), today.getComponent().getClassName());
        assertEquals(3, today.getIntExtra("day", 0));

        grid.findViewById(4).performClick();
        assertEquals(context.getString(R.string.txt_exers_mess1), message());
        grid.findViewById(2).performClick();
        assertEquals(context.getString(R.string.txt_exers_mess2), message());

        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        grid.findViewById(3).performClick();
        assertEquals(context.getString(R.string.txt_exers_mess3), message());
    }

    @Test
    public void programIsOverFromDay31() {
        program(31);
        Robolectric.buildActivity(Exercise_program.class).setup();
        assertEquals(context.getString(R.string.dialog_mess5), message());
    }

    @Test
    public void tickingAllOfADayMarksItAndTurnsItsButtonGreen() {
        program(0);
        Exercise_program grid = Robolectric.buildActivity(Exercise_program.class).setup().get();
        grid.findViewById(1).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        Exercise_day day = Robolectric.buildActivity(Exercise_day.class, open).setup().get();

        assertFalse(((TextView) day.findViewById(R.id.txt_motiv)).getText().toString().isEmpty());
        RecyclerView exercises = day.findViewById(R.id.RecVideo);
        assertEquals(2, exercises.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            exercises.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = exercises.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(context.getString(R.string.txt_exers) + " " + (i + 1),
                    ((TextView) item.findViewById(R.id.txt_name)).getText().toString());
            item.findViewById(R.id.checkBox_exers).performClick();
        }
        assertEquals(2, count("SELECT count(*) FROM exers_d WHERE day = 1 AND check_ = 1"));
        assertEquals(1, count("SELECT check_ FROM exers_time WHERE day = 1"));

        day.onBackPressed();
        shadowOf(grid).receiveResult(open, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        assertEquals(R.drawable.krug_green, background(grid, 1));

        Intent nextDay = new Intent(context, Exercise_day.class).putExtra("day", 2);
        Exercise_day untouched = Robolectric.buildActivity(Exercise_day.class, nextDay).setup().get();
        untouched.onBackPressed();
        shadowOf(grid).receiveResult(open, Activity.RESULT_OK, shadowOf(untouched).getResultIntent());
        assertEquals(R.drawable.krug_blue, background(grid, 2));

        day.findViewById(R.id.btn_help).performClick();
        assertEquals(context.getString(R.string.txt_day_info), message());
    }

    @Test
    public void listingShowsTheProgramRowsOrThatTheBaseIsEmpty() {
        String empty = "База пуста";
        Activity listing = Robolectric.buildActivity(Exercise_program1.class).setup().get();
        assertEquals(empty, ((TextView) listing.findViewById(R.id.textView3)).getText().toString());
        assertEquals(empty, ((TextView) listing.findViewById(R.id.textView4)).getText().toString());

        program(0);
        listing = Robolectric.buildActivity(Exercise_program1.class).setup().get();
        assertEquals("1.  1 \n1.  2 \n", ((TextView) listing.findViewById(R.id.textView3)).getText().toString());
        assertTrue(((TextView) listing.findViewById(R.id.textView4)).getText().toString().startsWith("1 \n2 \n3 \n"));
    }

    @Test
    public void reminderIsSetWithAProgramPostsItsNotificationAndSetsTheNext() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        assertEquals(0, shadowAlarms.getScheduledAlarms().size());

        program(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        new MyAlarmReceiver().onReceive(context, new Intent(context, MyAlarmReceiver.class));
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.mess_notif_title), shadowOf(posted).getContentTitle().toString());
        assertEquals(context.getString(R.string.mess_notif_txt), shadowOf(posted).getContentText().toString());
        assertNotNull(shadowAlarms.getNextScheduledAlarm());
    }
}

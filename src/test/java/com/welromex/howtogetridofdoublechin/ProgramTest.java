/*
 * Robolectric tests for the 30-day exercise program. They cover generating it from the kinds
 * ticked in Exercise_selection, menu routing once a program exists, and the day grid's colours and
 * which day it opens. They also cover the end after day 30, ticking a day's exercises in
 * Exercise_day, the plain listing screen, and the daily reminder alarm. The helpers write program
 * rows straight through DatabaseHelper and store a start date in the preferences. count() reads
 * the outcome back with SQL. The default time zone and MainActivity.adMob_ are global, so @After
 * puts them back for the next test.
 */
package com.welromex.howtogetridofdoublechin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;
import com.welromex.howtogetridofdoublechin.adapter.AdapterExers;
import com.welromex.howtogetridofdoublechin.model.Exercise;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // adMob_ is static and one test sets it to 1, so it is reset to keep ads on for the other
        // tests.
        MainActivity.adMob_ = 0;
    }

    private DatabaseHelper helper() {
        return new DatabaseHelper(context);
    }

    private int count(String sql) {
        DatabaseHelper helper = helper();
        // An aggregate query always returns one row, so moveToFirst is not checked. The cursor
        // closes with the try, and the helper closes in finally.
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
        // One exers_time row is added for each day, 1 to 30.
        for (int day = 1; day <= 30; day++) helper.addEx_t(day, "exers_time", "day");
        helper.addEx_d(new Exercise(1, 1, 0), "exers_d", "day", "id_exers", "check_");
        helper.addEx_d(new Exercise(1, 2, 0), "exers_d", "day", "id_exers", "check_");
        // Only exercises 1 and 2 on day 1 are stored, and no day is ticked.
        startedDaysAgo(daysAgo);
    }

    private void startedDaysAgo(int daysAgo) {
        // The start is today minus daysAgo in the default zone, so today is day daysAgo + 1;
        // program(2) makes today day 3.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -daysAgo);
        context.getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(MainActivity.APP_PREFERENCES_DATE, new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(start.getTime()))
                .commit();
    }

    /** A zone whose clocks went forward an hour at 1:00 yesterday: two days ago to today is 47 hours. */
    private static TimeZone clocksForwardYesterday() {
        // The zone has no raw offset, so a UTC calendar gives the same dates.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.add(Calendar.DAY_OF_MONTH, -1);
        int month = day.get(Calendar.MONTH), date = day.get(Calendar.DAY_OF_MONTH);
        // The end date is set five days before yesterday. Because it falls earlier in the year
        // than the start, SimpleTimeZone treats daylight time as running from yesterday through to
        // that date in the next year, so it is still on today.
        day.add(Calendar.DAY_OF_MONTH, -4);
        // A day-of-week of 0 makes the start and end exact days of the month, both at 1:00 (3 600
        // 000 ms). Midnight two days ago to midnight today is therefore 47 hours, which whole
        // 24-hour days would count as 1 instead of 2.
        return new SimpleTimeZone(0, "ForwardYesterday", month, date, 0, 3600000,
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 3600000);
    }

    /**
     * The view tree is searched depth-first, and the first WebView found is returned, or null if
     * there is none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static int background(Activity activity, int day) {
        // Grid day views use their day number as their id, so findViewById(day) finds that day's
        // circle.
        return shadowOf(activity.findViewById(day).getBackground()).getCreatedFromResId();
    }

    @Test
    public void okGeneratesThirtyDaysOfTheTickedKindsOnly() {
        List<Runnable> generation = new ArrayList<>();
        // AsyncTask runnables are collected instead of run, so the test decides when generation
        // runs and can count how many tasks were submitted.
        ShadowPausedAsyncTask.overrideExecutor(generation::add);
        Exercise_selection selection = Robolectric.buildActivity(Exercise_selection.class).setup().get();
        RecyclerView kinds = selection.findViewById(R.id.RecExers);
        // The first two kinds in the list are ticked.
        kinds.getChildAt(0).findViewById(R.id.checkBox_exers).performClick();
        kinds.getChildAt(1).findViewById(R.id.checkBox_exers).performClick();
        selection.findViewById(R.id.radioButton1).performClick();
        selection.findViewById(R.id.txt_btn_ok).performClick();
        selection.findViewById(R.id.txt_btn_ok).performClick(); // a second tap while it is generated

        // The second tap on OK while generation is pending submits no further task.
        assertEquals(1, generation.size());
        generation.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.dialog_mess4), message());
        // With the two kinds and the first option, 150 rows are generated over 30 distinct days.
        assertEquals(150, count("SELECT count(*) FROM exers_d"));
        assertEquals(30, count("SELECT count(DISTINCT day) FROM exers_d"));
        assertEquals(30, count("SELECT count(*) FROM exers_time"));
        // No generated row may belong to an exercise whose id_tip is other than 1 or 2.
        assertEquals(0, count("SELECT count(*) FROM exers_d, exers WHERE id_exers = id_ AND id_tip NOT IN (1, 2)"));
        assertTrue(context.getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
                .contains(MainActivity.APP_PREFERENCES_DATE));

        // OK on the finished dialog closes the selection screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selection.isFinishing());
    }

    @Test
    public void eachTickFollowsItsKindThroughAFilter() {
        Exercise_selection selection = Robolectric.buildActivity(Exercise_selection.class).setup().get();
        RecyclerView kinds = selection.findViewById(R.id.RecExers);
        kinds.getChildAt(0).findViewById(R.id.checkBox_exers).performClick();

        ((AdapterExers) kinds.getAdapter()).filter("neck");
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox neck = kinds.getChildAt(0).findViewById(R.id.checkBox_exers);
        assertFalse(neck.isChecked());
        neck.performClick();
        // checked is indexed by position in the full list, so the tick lands at index 1 next to
        // the earlier one at index 0.
        assertTrue(Arrays.equals(new boolean[]{true, true, false, false}, Exercise_selection.checked));

        ((AdapterExers) kinds.getAdapter()).filter("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) kinds.getChildAt(1).findViewById(R.id.checkBox_exers)).isChecked());
        assertFalse(((CheckBox) kinds.getChildAt(2).findViewById(R.id.checkBox_exers)).isChecked());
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
        // With a program stored, entry 1 opens the grid directly.
        menu.getChildAt(1).performClick();
        assertEquals(Exercise_program.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        menu.getChildAt(2).performClick();
        // Entry 2 asks first, since a new choice would replace the existing program.
        assertEquals(context.getString(R.string.dialog_mess2), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Exercise_selection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridColoursDaysAndOpensOnlyToday() {
        program(2);
        // Only day 1 is marked done.
        helper().editEx_t_check(1);
        Exercise_program grid = Robolectric.buildActivity(Exercise_program.class).setup().get();
        // Expected colours: day 1 done is krug_green, day 2 past and undone is krug_red, and day 3
        // (today) and day 30 ahead are krug_blue.
        assertEquals(R.drawable.krug_green, background(grid, 1));
        assertEquals(R.drawable.krug_red, background(grid, 2));
        assertEquals(R.drawable.krug_blue, background(grid, 3));
        assertEquals(R.drawable.krug_blue, background(grid, 30));

        grid.findViewById(3).performClick();
        Intent today = shadowOf(grid).getNextStartedActivity();
        assertEquals(Exercise_day.class.getName(), today.getComponent().getClassName());
        // Only today's day opens, and its number goes in the "day" extra.
        assertEquals(3, today.getIntExtra("day", 0));

        // Day 4, still ahead, gives txt_exers_mess1; day 2, already past, gives txt_exers_mess2.
        grid.findViewById(4).performClick();
        assertEquals(context.getString(R.string.txt_exers_mess1), message());
        grid.findViewById(2).performClick();
        assertEquals(context.getString(R.string.txt_exers_mess2), message());

        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even today shows txt_exers_mess3 instead of opening.
        shadowOf(network).setActiveNetworkInfo(null);
        grid.findViewById(3).performClick();
        assertEquals(context.getString(R.string.txt_exers_mess3), message());

        // Clocks went forward between the start and today: still day 3.
        TimeZone.setDefault(clocksForwardYesterday());
        // The start date is written again under the new zone so that both it and today are
        // computed in that zone.
        startedDaysAgo(2);
        grid = Robolectric.buildActivity(Exercise_program.class).setup().get();
        assertEquals(R.drawable.krug_red, background(grid, 2));
        assertEquals(R.drawable.krug_blue, background(grid, 3));

        // With ads off the banner container is taken away and the grid still opens.
        MainActivity.adMob_ = 1;
        grid = Robolectric.buildActivity(Exercise_program.class).setup().get();
        // The banner container is gone from the hierarchy, not just hidden.
        assertNull(grid.findViewById(R.id.linearLayout));
        assertEquals(R.drawable.krug_blue, background(grid, 3));
    }

    @Test
    public void programIsOverFromDay31() {
        // A start 30 days ago makes today day 31, past the last stored day.
        program(30);
        Robolectric.buildActivity(Exercise_program.class).setup();
        assertEquals(context.getString(R.string.dialog_mess5), message());
    }

    @Test
    public void tickingAllOfADayMarksItAndTurnsItsButtonGreen() {
        program(0);
        // Exercise 2 gets its own file name so that the video it cues can be told from exercise
        // 1's.
        helper().getWritableDatabase().execSQL("UPDATE exers SET name_file = ? WHERE id_ = 2", new Object[]{"secondVideo"});
        Exercise_program grid = Robolectric.buildActivity(Exercise_program.class).setup().get();
        grid.findViewById(1).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        // The grid's own intent is used to build the screen, so it opens day 1.
        ActivityController<Exercise_day> screen = Robolectric.buildActivity(Exercise_day.class, open).setup();
        Exercise_day day = screen.get();

        assertFalse(((TextView) day.findViewById(R.id.txt_motiv)).getText().toString().isEmpty());
        RecyclerView exercises = day.findViewById(R.id.RecVideo);
        assertEquals(2, exercises.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // Scrolling and idling lay the row out, so its view holder exists.
            exercises.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = exercises.findViewHolderForAdapterPosition(i).itemView;
            // Rows are named with txt_exers and their position from 1.
            assertEquals(context.getString(R.string.txt_exers) + " " + (i + 1),
                    ((TextView) item.findViewById(R.id.txt_name)).getText().toString());
            item.findViewById(R.id.checkBox_exers).performClick();
        }
        // Both exercise rows of day 1 are ticked in exers_d.
        assertEquals(2, count("SELECT count(*) FROM exers_d WHERE day = 1 AND check_ = 1"));
        // Ticking the last exercise of the day also marks the day itself in exers_time.
        assertEquals(1, count("SELECT check_ FROM exers_time WHERE day = 1"));

        // Once a row's player is ready, binding the row to another exercise cues that one's video.
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        // Every registered network callback is told the active network is available, as if a
        // connection had just come up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder first = exercises.findViewHolderForAdapterPosition(0);
        WebView player = webViewIn(first.itemView);
        // The WebView's JavaScript interface is fetched so the page's ready events can be sent by
        // hand.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        // These two calls stand for the player page loading and the player becoming ready. Their
        // effects are posted, hence the idle.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        // The first row cues exercise 1's stored file at 0.0 seconds.
        assertEquals("javascript:cueVideo('Kh0mfRuhNhw',0.0)", shadowOf(player).getLastLoadedUrl());
        // Rebinding the same holder to position 1 must cue the new file in the same WebView.
        exercises.getAdapter().bindViewHolder(first, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cueVideo('secondVideo',0.0)", shadowOf(player).getLastLoadedUrl());

        day.onBackPressed();
        // The day's result is fed to the grid as it would come back, and the grid repaints day 1
        // as done.
        shadowOf(grid).receiveResult(open, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        assertEquals(R.drawable.krug_green, background(grid, 1));

        // Day 2 is opened with nothing ticked, and its result leaves the circle blue because that
        // day is still ahead.
        Intent nextDay = new Intent(context, Exercise_day.class).putExtra("day", 2);
        Exercise_day untouched = Robolectric.buildActivity(Exercise_day.class, nextDay).setup().get();
        untouched.onBackPressed();
        shadowOf(grid).receiveResult(open, Activity.RESULT_OK, shadowOf(untouched).getResultIntent());
        assertEquals(R.drawable.krug_blue, background(grid, 2));

        day.findViewById(R.id.btn_help).performClick();
        assertEquals(context.getString(R.string.txt_day_info), message());

        // Destroying the day screen must destroy the player's WebView too.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(player).wasDestroyCalled());
    }

    @Test
    public void listingShowsTheProgramRowsOrThatTheBaseIsEmpty() {
        // With no rows in the database, both text views show this same literal text.
        String empty = "База пуста";
        Activity listing = Robolectric.buildActivity(Exercise_program1.class).setup().get();
        assertEquals(empty, ((TextView) listing.findViewById(R.id.textView3)).getText().toString());
        assertEquals(empty, ((TextView) listing.findViewById(R.id.textView4)).getText().toString());

        program(0);
        listing = Robolectric.buildActivity(Exercise_program1.class).setup().get();
        // Each exers_d row becomes one line, so the two day-1 rows give two lines.
        assertEquals("1.  1 \n1.  2 \n", ((TextView) listing.findViewById(R.id.textView3)).getText().toString());
        // exers_time lists one line per day, beginning with days 1, 2 and 3.
        assertTrue(((TextView) listing.findViewById(R.id.textView4)).getText().toString().startsWith("1 \n2 \n3 \n"));
    }

    @Test
    public void reminderIsSetWithAProgramPostsItsNotificationAndSetsTheNext() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        // No alarm exists before a program does.
        assertEquals(0, shadowAlarms.getScheduledAlarms().size());

        // In a zone where it is now past one in the afternoon, the next reminder is tomorrow's.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 13 minus the current UTC hour, so local time is in the 13:00 hour. For
        // example, at 20:00 UTC the zone is "GMT-07:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 13 - hour)));
        program(0);
        // Launching the main screen with a program stored sets the reminder.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The reminder repeats daily and its first trigger is still in the future.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // The receiver is called directly with its own intent, as when the alarm goes off.
        new MyAlarmReceiver().onReceive(context, new Intent(context, MyAlarmReceiver.class));
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.mess_notif_title), shadowOf(posted).getContentTitle().toString());
        assertEquals(context.getString(R.string.mess_notif_txt), shadowOf(posted).getContentText().toString());
        // Handling the alarm also schedules the next reminder in the future.
        assertTrue(shadowAlarms.getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }
}

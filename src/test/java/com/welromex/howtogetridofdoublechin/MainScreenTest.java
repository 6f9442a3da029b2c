/*
 * Robolectric tests for the main screen. They cover the welcome on the first launch, the rate
 * dialog on exit depending on the launch count and the "never" flag, the help dialog, and a colour
 * scheme chosen in settings taking effect on resume. They also cover the progress line computed
 * from the database and the screens or dialogs each menu entry opens. Within one test the
 * preferences carry over between launches, so later launches see what earlier ones stored. The
 * dialogs are read back through ShadowAlertDialog's latest dialog, so a launch that shows no
 * dialog leaves the previous one in place.
 */
package com.welromex.howtogetridofdoublechin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = context.getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
        // nev is a static field, so it survives from one test to the next unless it is reset here.
        MainActivity.nev = 0;
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches the main screen for the given time and presses back on it. */
    private MainActivity backOnLaunch(int launch) {
        // The count is stored one lower than the wanted launch because the launch made below is
        // counted too; for example, backOnLaunch(3) stores 2.
        prefs.edit().putInt(MainActivity.APP_PREFERENCES_COUNT, launch - 1).commit();
        MainActivity main = launch();
        main.onBackPressed();
        return main;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the button's handler posts, such as dismissing the dialog or
        // finishing the activity, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void welcomeComesOnTheFirstLaunchOnly() {
        launch();
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.dialog_hello), message(welcome));

        // A second launch shows no new dialog, so the latest dialog is still the same welcome
        // object.
        launch();
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitDialogOnThirdLaunchAndNeverClosesAtOnceLater() {
        MainActivity third = backOnLaunch(3);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(context.getString(R.string.dialog_rate_mess), message(rate));
        // On the third launch, back shows the dialog instead of closing the screen.
        assertFalse(third.isFinishing());

        // The negative button stores the "never" flag as 1 and finishes.
        click(rate, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getInt(MainActivity.APP_PREFERENCES_NEVER, 0));
        assertTrue(third.isFinishing());

        // The flag persists in the same preferences, so the sixth launch's back finishes at once
        // and no new dialog is created.
        MainActivity sixth = backOnLaunch(6);
        assertTrue(sixth.isFinishing());
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        // The ninth launch also shows the rate dialog.
        MainActivity ninth = backOnLaunch(9);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(ninth).getNextStartedActivity();
        // The store link is built from this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(ninth.isFinishing());
    }

    @Test
    public void helpButtonShowsHelp() {
        MainActivity main = launch();
        main.findViewById(R.id.btn_help).performClick();
        assertEquals(context.getString(R.string.dialog_help), message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void darkSchemeChosenInSettingsShowsOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The settings button's intent is reused below to build the settings screen, as the system
        // would.
        main.findViewById(R.id.btn_sett).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // SettingActivity only commits its fragment transaction, so it is run here before the
        // fragment is looked up.
        screen.getFragmentManager().executePendingTransactions();
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference scheme = (ListPreference) fragment.findPreference("list_preference_txt_col");
        // Setting the value persists it. The second entry of the txt_color array is the one
        // expected to give the dark background.
        scheme.setValue(context.getResources().getStringArray(R.array.txt_color)[1]);

        // Pause then resume makes the main screen apply the settings again without being
        // recreated.
        controller.pause().resume();
        int background = ((ColorDrawable) main.findViewById(R.id.const_lay).getBackground()).getColor();
        assertEquals(context.getColor(R.color.fon_dk), background);
    }

    @Test
    public void progressLineGivesPercentAndBand() {
        // DB_NAME and DB_VERSION are static, so they are set before the helper is created.
        DatabaseHelper.DB_NAME = context.getString(R.string.DB_NAME);
        DatabaseHelper.DB_VERSION = 1;
        DatabaseHelper helper = new DatabaseHelper(context);
        // The first argument is the day (1, 2, 3 in turn) and the last is the tick. This gives 9
        // rows on days 1–3, of which the first 7 are ticked.
        for (int i = 0; i < 9; i++) {
            helper.addEx_d(new Exercise(1 + i % 3, 1, i < 7 ? 1 : 0), "exers_d", "day", "id_exers", "check_");
        }
        // A start three days ago makes today day 4. This unticked day-4 row must be left out of
        // the figure, since 7 of 10 would give 70.
        helper.addEx_d(new Exercise(4, 1, 0), "exers_d", "day", "id_exers", "check_");
        Date threeDaysAgo = new Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        prefs.edit().putString(MainActivity.APP_PREFERENCES_DATE,
                new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(threeDaysAgo)).commit();

        MainActivity main = launch();
        String line = ((TextView) main.findViewById(R.id.txt_mot)).getText().toString();
        // 7 of 9 is 77.8 %, shown as 77, followed by the mot_80 text.
        assertEquals(context.getString(R.string.mot_txt) + " 77" + context.getString(R.string.mot_txt1)
                + context.getString(R.string.mot_80), line);
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity main = launch();
        RecyclerView menu = main.findViewById(R.id.MenuRec);
        // With no program stored, entry 1 opens no screen, so it is marked null and a notice
        // dialog is expected instead.
        Class<?>[] screens = {Why_this_app.class, null, Exercise_selection.class, About_breathing.class, Breathing_training.class};
        for (int i = 0; i < screens.length; i++) {
            // The latest dialog is captured first, so assertNotSame can prove the tap created a
            // new one.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            menu.getChildAt(i).performClick();
            // The queue is read on every pass, so no start from one entry is left over for the
            // next.
            Intent started = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
                assertNotSame(before, notice);
                assertEquals(context.getString(R.string.dialog_mess), message(notice));
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }

        // Entry 5 starts a chooser; the send intent inside it is read from EXTRA_INTENT.
        menu.getChildAt(5).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the share string followed directly by the store link for this
        // package.
        assertEquals(context.getString(R.string.txt_share) + "https://play.google.com/store/apps/details?id="
                + context.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Robolectric tests for the three info screens (Why_this_app, About_breathing, Breathing_training)
 * and the purchase screen add_billing. Each test builds a screen through its full start-up, checks
 * the texts and images it shows, and taps its controls. It then checks which activity was started
 * or whether the screen is finishing. The shared helpers run each music button through play and
 * pause, and check that closing a screen moves every named player to its released state. Every
 * test runs after the main screen has been set up once.
 */
package com.welromex.howtogetridofdoublechin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * At xxhdpi the 640dp height is 1920 px. musicButtonsHideOnShortScreens switches to mdpi, where
 * the same dp height is only 640 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InfoScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        // ShadowMediaPlayer needs media info for each data source before it can prepare. Every
        // source here gets a 500 ms duration and no preparation delay, so playback can start at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup() runs create, start, resume and makes the activity visible.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the music button twice: it shows pause while playing and music again when paused. */
    private static void assertMusicButton(Activity activity, int id) {
        ImageButton button = activity.findViewById(id);
        button.performClick();
        // getCreatedFromResId gives the drawable resource the button's image was loaded from, so
        // the play and pause icons can be told apart.
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.ic_music, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** Starts the music of each button, closes the screen and checks that each player is released. */
    private static void assertMusicEndsWithTheScreen(ActivityController<?> screen, int[] buttons, String... players) {
        // Every listed button is tapped once, so each player is started before the screen closes.
        for (int button : buttons) screen.get().findViewById(button).performClick();
        // The full teardown ends in destroy, and the players must be released there.
        screen.pause().stop().destroy();
        for (String player : players) {
            // Each player is read from the activity's private field of the given name, so the
            // names must match the fields exactly.
            MediaPlayer released = ReflectionHelpers.getField(screen.get(), player);
            // END is the MediaPlayer state reached after release().
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(released).getState());
        }
    }

    private static String started(Activity activity) {
        // getNextStartedActivity takes intents off a queue in start order, so successive calls
        // return successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void whyThisAppShowsItsContentPlaysMusicAndLinks() throws Exception {
        ActivityController<Why_this_app> controller = Robolectric.buildActivity(Why_this_app.class).setup();
        Why_this_app screen = controller.get();
        assertEquals(context.getString(R.string.txt_app2), text(screen, R.id.txt_app2));
        // These two lines are compared with literal text rather than with a string resource.
        assertEquals("Right breathing tones the neck too: read about breathing.", text(screen, R.id.txt_app3));
        assertEquals("Then try the breathing training.", text(screen, R.id.txt_app31));
        SubsamplingScaleImageView image = screen.findViewById(R.id.img_app1);
        // The image decodes off the main thread and posts its result to the main looper. The loop
        // waits up to 250 × 20 ms (about 5 s), idling the looper each time, until the image
        // arrives.
        for (int i = 0; i < 250 && !image.hasImage(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 600 is the source width in pixels of the decoded image.
        assertEquals(600, image.getSWidth());

        assertMusicButton(screen, R.id.playButton);

        // The three taps below each start one activity, and started() reads them back in the same
        // order.
        screen.findViewById(R.id.txt_app3).performClick();
        assertEquals(About_breathing.class.getName(), started(screen));
        screen.findViewById(R.id.txt_app31).performClick();
        assertEquals(Breathing_training.class.getName(), started(screen));
        screen.findViewById(R.id.btn_sett).performClick();
        assertEquals(SettingActivity.class.getName(), started(screen));
        // The back arrow only marks the screen as finishing; the controller can still be paused
        // and destroyed afterwards.
        screen.findViewById(R.id.img_backArr).performClick();
        assertTrue(screen.isFinishing());
        assertMusicEndsWithTheScreen(controller, new int[]{R.id.playButton}, "mediaPlayer");
    }

    @Test
    public void aboutBreathingPlaysItsMusic() {
        ActivityController<About_breathing> controller = Robolectric.buildActivity(About_breathing.class).setup();
        About_breathing screen = controller.get();
        assertEquals(context.getString(R.string.txt_breathing3), text(screen, R.id.txt_breathing3));
        assertMusicButton(screen, R.id.playButton);
        assertMusicEndsWithTheScreen(controller, new int[]{R.id.playButton}, "mediaPlayer");
    }

    @Test
    public void breathingTrainingShowsItsImageAndPlaysBothTracks() {
        ActivityController<Breathing_training> controller = Robolectric.buildActivity(Breathing_training.class).setup();
        Breathing_training screen = controller.get();
        ImageView image = screen.findViewById(R.id.img_app3);
        // The training picture is a plain ImageView, so its resource is checked directly, with no
        // decoding wait.
        assertEquals(R.drawable.img_breat_tr, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(context.getString(R.string.txt_br_training7), text(screen, R.id.txt_br_training7));
        assertMusicButton(screen, R.id.playButton);
        // The second track has its own button, and below it its own player field.
        assertMusicButton(screen, R.id.playButton2);
        assertMusicEndsWithTheScreen(controller, new int[]{R.id.playButton, R.id.playButton2}, "mediaPlayer", "mediaPlayer2");
    }

    @Test
    public void musicButtonsHideOnShortScreens() {
        // The new qualifiers apply only to activities built after this line. The main screen is
        // therefore set up again under them before the training screen is built.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-mdpi");
        Robolectric.buildActivity(MainActivity.class).setup();
        Breathing_training screen = Robolectric.buildActivity(Breathing_training.class).setup().get();
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(screen.findViewById(R.id.playButton).isShown());
        assertFalse(screen.findViewById(R.id.playButton2).isShown());
    }

    @Test
    public void purchaseOptionsShowTheirLabelsAndClose() {
        add_billing screen = Robolectric.buildActivity(add_billing.class).setup().get();
        // Each option's label is its string resource followed by a space and the price.
        assertEquals(context.getString(R.string.txt_bill6) + " 15.99$", ((RadioButton) screen.findViewById(R.id.radioButton1)).getText().toString());
        assertEquals(context.getString(R.string.txt_bill5) + " 1.99$", ((RadioButton) screen.findViewById(R.id.radioButton2)).getText().toString());
        // The close icon finishes the purchase screen without starting anything.
        screen.findViewById(R.id.img_close).performClick();
        assertTrue(screen.isFinishing());
    }
}

/*
 * Checks that the splash activity finishes and starts MainActivity, then that the main menu's
 * RecyclerView shows every entry of the menu string array in order.
 */
package com.welromex.howtogetridofdoublechin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest {

    @Test
    public void splashOpensMainMenuAfterFourSeconds() throws Exception {
        LogoAct logo = Robolectric.buildActivity(LogoAct.class).setup().get();
        // Polls for at most 70 × 100 ms, about seven seconds, and stops early once the splash is
        // finishing.
        for (int i = 0; i < 70 && !logo.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(logo.isFinishing());
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds MainActivity from the exact intent the splash sent, so anything it carries
        // reaches the menu screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView menu = main.findViewById(R.id.MenuRec);
        String[] entries = main.getResources().getStringArray(R.array.menu);
        // The child count only counts laid-out rows, so this holds only while every entry fits on
        // the 640dp screen.
        assertEquals(entries.length, menu.getChildCount());
        for (int i = 0; i < entries.length; i++) {
            TextView item = menu.getChildAt(i).findViewById(R.id.txt_menu);
            assertEquals(entries[i], item.getText().toString());
        }
    }
}

/*
 * Preference screen built from the preference_screen XML. Its values are stored in default shared
 * preferences, where MainActivity reads them.
 */
package com.welromex.howtogetridofdoublechin;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//обеспечивает отображение настроек в соответствии файла
        addPreferencesFromResource(R.xml.preference_screen);
    }
}

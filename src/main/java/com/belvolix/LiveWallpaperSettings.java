/*
 * Shows the settings screen from R.xml.settings and stores its values in the "preferences" file
 * that the wallpaper service reads and watches.
 */
package com.belvolix;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallpaperSettings extends PreferenceActivity { 

	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getPreferenceManager().setSharedPreferencesName("preferences");
        addPreferencesFromResource(R.xml.settings);
    }

}

/*
 * Checks the wallpaper's settings screen under Robolectric on the 720x1280 display. Each test
 * opens the activity through WallpaperHost.openSettings, reads rows built by its list adapter, and
 * compares them with the SharedPreferences file named "preferences" that the service also reads.
 * Writing that file before opening shows how stored values replace defaults. Driving a row's
 * SeekBar listener or the list dialog shows when a value gets saved.
 */
package com.belvolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen's jobs, opened as the wallpaper's settings link opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = WallpaperHost.DISPLAY)
public class SettingsTest {
	private LiveWallpaperService service;
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		// This is the same file the settings screen writes, so a test can seed it before opening
		// the screen or read back what a row saved.
		preferences = service.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	private static View row(PreferenceActivity settings, int position) {
		ListView list = settings.getListView();
		// A null convertView makes the adapter build a fresh row on each call, so a later call
		// shows the stored value again rather than a view the test has already changed.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheBackgroundCountAndSizeRows() throws Exception {
		PreferenceActivity settings = WallpaperHost.openSettings(service);
		// Position 0 is the background list, 1 the ball count and 2 the ball size, which are the
		// indexes row() is called with below.
		assertEquals(3, settings.getListView().getAdapter().getCount());
		ListPreference background = (ListPreference) settings.findPreference("balls_bg");
		assertEquals(4, background.getEntries().length);
		assertEquals("[1, 2, 3, 4]", java.util.Arrays.toString(background.getEntryValues()));
		assertEquals("4", background.getValue());
		View count = row(settings, 1), size = row(settings, 2);
		assertEquals("Number of balls", text(count, R.id.title));
		assertEquals("How many balls drift over the background", text(count, R.id.summary));
		assertEquals("10", text(count, R.id.value));
		assertEquals("Ball size", text(size, R.id.title));
		assertEquals("100 %", text(size, R.id.value));
		assertEquals(100, ((SeekBar) size.findViewById(R.id.seekBar)).getProgress());
	}

	@Test
	public void aStoredValueIsShownOverTheDefault() throws Exception {
		preferences.edit().putInt("balls_total", 25).putInt("balls_sizez", 120).commit();
		PreferenceActivity settings = WallpaperHost.openSettings(service);
		assertEquals("25", text(row(settings, 1), R.id.value));
		assertEquals("120 %", text(row(settings, 2), R.id.value));
	}

	@Test
	public void aMissingOrTooSmallDefaultIsRaisedToMin() {
		// Both are built straight from an attribute set with no activity. The first has no default
		// at all, and the second's default of 5 is expected to show as 10.
		SeekBarPreferenceSize size = new SeekBarPreferenceSize(service, Robolectric.buildAttributeSet().build());
		assertEquals("100 %", text(size.getView(null, null), R.id.value));
		SeekBarPreferenceTotal total = new SeekBarPreferenceTotal(service, Robolectric.buildAttributeSet().addAttribute(R.attr.defaultValue, "5").build());
		assertEquals("10", text(total.getView(null, null), R.id.value));
	}

	@Test
	public void draggingChangesTheLabelAndLettingGoSavesAndRefreshes() throws Exception {
		PreferenceActivity settings = WallpaperHost.openSettings(service);
		View size = row(settings, 2);
		SeekBar bar = size.findViewById(R.id.seekBar);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		// setProgress reaches the listener as a change not made by the user, yet the label still
		// follows it. Nothing is stored until tracking stops.
		bar.setProgress(130);
		assertEquals("130 %", text(size, R.id.value));
		assertFalse(preferences.contains("balls_sizez"));
		listener.onStopTrackingTouch(bar);
		assertEquals(130, preferences.getInt("balls_sizez", 0));
		assertEquals("130 %", text(row(settings, 2), R.id.value));

		View count = row(settings, 1);
		bar = count.findViewById(R.id.seekBar);
		// There is no onStartTrackingTouch here, so neither the label nor the save on stop depends
		// on a start call.
		bar.setProgress(42);
		assertEquals("42", text(count, R.id.value));
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(42, preferences.getInt("balls_total", 0));
	}

	@Test
	public void choosingABackgroundSavesItsValue() throws Exception {
		PreferenceActivity settings = WallpaperHost.openSettings(service);
		// Clicking row 0 opens the ListPreference's choice dialog, and item 1 is the second entry,
		// whose value is "2".
		settings.getListView().performItemClick(row(settings, 0), 0, 0);
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choices).clickOnItem(1);
		// the dismiss that the choice posts to the dialog's view is not run under Robolectric
		choices.dismiss();
		// Running the main looper delivers the posted dismissal, after which the preference has
		// written its choice.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", preferences.getString("balls_bg", null));
	}
}

/*
 * The start example: Robolectric is Android here but has no wallpaper host, so this plays the host's
 * part on a 720x1280 display and prints what the wallpaper shows after each step. Its name keeps it
 * out of `mvn test`; run it with `mvn -B -q test -Dtest=WallpaperHost`. The tests drive the wallpaper
 * through the same steps.
 */
package com.belvolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = WallpaperHost.DISPLAY)
public class WallpaperHost {
	static final String DISPLAY = "w360dp-h640dp-xhdpi";
	static final int WIDTH = 720, HEIGHT = 1280;

	/** Android creates the service; the host asks it for an engine, gives that a surface of the display's size and shows it. */
	static WallpaperService.Engine start(LiveWallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBX_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Lets the main looper, where the frames run, go on for that long. */
	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens the settings as the wallpaper's settings link does: the activity that the wallpaper's meta-data names. */
	static PreferenceActivity openSettings(LiveWallpaperService service) throws Exception {
		ResolveInfo resolveInfo = new ResolveInfo();
		resolveInfo.serviceInfo = service.getPackageManager().getServiceInfo(new ComponentName(service, LiveWallpaperService.class), PackageManager.GET_META_DATA);
		String settings = new WallpaperInfo(service, resolveInfo).getSettingsActivity();
		Intent intent = new Intent().setClassName(service.getPackageName(), settings);
		return (PreferenceActivity) Robolectric.buildActivity(Class.forName(settings).asSubclass(PreferenceActivity.class), intent).setup().get();
	}

	@Test
	public void run() throws Exception {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		WallpaperService.Engine engine = start(service);
		frames(1000);
		print("shown, after a second of frames", service);
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		print("scrolled to xOffset 0.5", service);
		engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		print("scrolled to xOffset 1", service);
		engine.onCommand(WallpaperManager.COMMAND_TAP, WIDTH / 2, HEIGHT / 2, 0, null, false);
		frames(1000);
		print("tapped at 360,640, after a second of frames", service);

		PreferenceActivity settings = openSettings(service);
		System.out.println("settings: " + settings.getTitle());
		ListAdapter rows = settings.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, settings.getListView());
			TextView value = row.findViewById(R.id.value);
			System.out.println("  " + rows.getItem(i) + " | shown: " + (value != null ? value.getText() : ((android.preference.ListPreference) rows.getItem(i)).getEntry()));
		}
	}

	static void print(String step, LiveWallpaperService service) {
		Camera camera = service.getEngine().getCamera();
		Sprite bg = LiveWallpaperService.bgSprite;
		System.out.printf("%s: camera centre %.1f,%.1f; background at %.1f,%.1f size %.1fx%.1f; touch %b%n", step, camera.getCenterX(), camera.getCenterY(), bg.getX(), bg.getY(), bg.getWidth(), bg.getHeight(), LiveWallpaperService.touch);
		for (Sprite ball : service.ballsList)
			System.out.printf("  ball at %.1f,%.1f size %.1fx%.1f%n", ball.getX(), ball.getY(), ball.getWidth(), ball.getHeight());
	}
}

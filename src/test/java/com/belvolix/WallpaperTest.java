/*
 * Drives the live wallpaper as the host does, through WallpaperHost.start, and checks the scene it
 * builds. That scene is a background sprite under balls sized from the preferences, with a camera
 * that pans with scroll offsets, taps and drops that draw near balls, settings changes that
 * rebuild the scene, and visibility that stops and restarts frames. Time moves only when a test
 * calls frames, which idles the main looper where the stub engine draws every 16 ms. The touch is
 * read as a static of LiveWallpaperService, so each test clears it first.
 */
package com.belvolix;

import static com.belvolix.WallpaperHost.HEIGHT;
import static com.belvolix.WallpaperHost.WIDTH;
import static com.belvolix.WallpaperHost.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wallpaper's jobs, driven as WallpaperHost drives them on a 720x1280 display. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = WallpaperHost.DISPLAY)
public class WallpaperTest {
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;
	private Camera camera;

	@Before
	public void start() {
		// the touch is a static that outlives a service, as in one process
		LiveWallpaperService.touch = false;
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = WallpaperHost.start(service);
		camera = service.getEngine().getCamera();
	}

	private Ball ball(int i) {
		// Balls are held as Sprites in ballsList, and the tests cast them to Ball to reach upd.
		return (Ball) service.ballsList.get(i);
	}

	@Test
	public void showsTheBackgroundAndBallsFromThePreferences() {
		assertEquals(WIDTH, LiveWallpaperService.CAMERA_WIDTH);
		assertEquals(HEIGHT, LiveWallpaperService.CAMERA_HEIGHT);
		assertEquals(WIDTH, camera.getWidth(), 0);
		Sprite bg = LiveWallpaperService.bgSprite;
		assertSame(service.mBackgroundTextureRegion4, bg.getTextureRegion());
		assertEquals(1.667f, LiveWallpaperService._ratio, 0.001f);
		assertEquals(2133.3f, bg.getWidth(), 0.1f);
		assertEquals(1280f, bg.getHeight(), 0.1f);
		// The 1280x768 background is scaled by 1280/768 to 2133.3x1280 and centred: (720 - 2133.3)
		// / 2 = -706.7.
		assertEquals(-706.7f, bg.getX(), 0.1f);
		Scene scene = service.getEngine().getScene();
		assertEquals(11, scene.getChildCount());
		assertSame(bg, scene.getChildByIndex(0));
		for (int i = 0; i < 10; i++) {
			assertSame(ball(i), scene.getChildByIndex(i + 1));
			assertEquals(213.3f, ball(i).getWidth(), 0.1f);
			assertEquals(213.3f, ball(i).getHeight(), 0.1f);
			assertTrue(ball(i).getX() >= -174 && ball(i).getX() <= -8);
			assertTrue(ball(i).getY() >= 533 && ball(i).getY() <= 698);
		}
	}

	@Test
	public void aPortraitImageIsFittedToTheWidthAndAnyOtherToTheHeight() {
		assertEquals(720 / 768f, service.GetTrueProportion(WIDTH, HEIGHT, 768, 1280), 0.0001f);
		// A 768x1280 image, taller than wide, is scaled to the 720 width, and the 1280x768 one to
		// the 1280 height.
		assertEquals(1280 / 768f, service.GetTrueProportion(WIDTH, HEIGHT, 1280, 768), 0.0001f);
	}

	@Test
	public void ballsMoveAnimateAndFlipWhileMovingRight() {
		float[] x = new float[10], y = new float[10];
		for (int i = 0; i < 10; i++) {
			x[i] = ball(i).getX();
			y[i] = ball(i).getY();
		}
		frames(96);
		for (int i = 0; i < 10; i++) {
			assertTrue("ball " + i + " moved", x[i] != ball(i).getX() || y[i] != ball(i).getY());
			// six frames of 16 ms at 15 to 20 ms a glow frame
			assertTrue(ball(i).getCurrentTileIndex() >= 4 && ball(i).getCurrentTileIndex() <= 6);
			x[i] = ball(i).getX();
		}
		frames(16);
		// Only balls that moved sideways in that frame are checked: a ball moving right must be
		// flipped, and one moving left must not be.
		for (int i = 0; i < 10; i++)
			if (ball(i).getX() != x[i]) assertEquals(ball(i).getX() > x[i], ball(i).isFlippedHorizontal());
	}

	@Test
	public void scrollPansTheCamera() {
		engine.onOffsetsChanged(0f, 0, 0.25f, 0, 0, 0);
		// The centre is 360 + (xOffset - 0.5) × 706.7, so offset 0 gives 6.7, 0.5 gives 360 and 1
		// gives 713.3. The height is never panned.
		assertEquals(6.7f, camera.getCenterX(), 0.1f);
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(360f, camera.getCenterX(), 0.1f);
		engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		assertEquals(713.3f, camera.getCenterX(), 0.1f);
		assertEquals(640f, camera.getCenterY(), 0.1f);
	}

	@Test
	public void aScrollStepOfZeroLeavesTheCameraUnpanned() {
		// An xOffsetStep of 0 is taken as nothing to scroll, so offset 1 still leaves the centre
		// at 360.
		engine.onOffsetsChanged(1f, 0, 0f, 0, 0, 0);
		assertEquals(360f, camera.getCenterX(), 0.1f);
	}

	@Test
	public void aSurfaceChangeResizesTheCameraAndKeepsThePan() {
		engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		engine.onSurfaceChanged(null, PixelFormat.RGBX_8888, HEIGHT, WIDTH);
		assertEquals(HEIGHT, camera.getWidth(), 0);
		assertEquals(WIDTH, camera.getHeight(), 0);
		// Swapping the surface to 1280x720 resizes the camera but keeps the x centre from the
		// earlier scroll, while the y centre becomes half the new height.
		assertEquals(713.3f, camera.getCenterX(), 0.1f);
		assertEquals(360f, camera.getCenterY(), 0.1f);
	}

	@Test
	public void aTapOrDropDrawsTheNearBallsToIt() {
		engine.onOffsetsChanged(0f, 0, 0.25f, 0, 0, 0);
		engine.onCommand(WallpaperManager.COMMAND_DROP, 500, 100, 0, null, false);
		assertTrue(LiveWallpaperService.touch);
		// At offset 0 the camera's left edge is 6.7 - 360 = -353.3, so surface x 500 becomes scene
		// x 146.7 and y is unchanged.
		assertEquals(500 - 353.3f, LiveWallpaperService.touchX, 0.1f);
		assertEquals(100f, LiveWallpaperService.touchY, 0.1f);
		engine.onCommand(WallpaperManager.COMMAND_TAP, 353, 700, 0, null, false);
		// A later tap replaces the touch point: 353 - 353.3 = -0.3.
		assertEquals(-0.3f, LiveWallpaperService.touchX, 0.1f);
		assertEquals(700f, LiveWallpaperService.touchY, 0.1f);
		frames(16);
		float[] distance = new float[10];
		// Distances are taken after one frame, from each ball's centre. Thirty more frames must
		// then bring every ball closer.
		for (int i = 0; i < 10; i++) distance[i] = distanceToTouch(ball(i));
		frames(480);
		for (int i = 0; i < 10; i++) assertTrue("ball " + i + " heads for the tap", distanceToTouch(ball(i)) < distance[i]);
	}

	private static float distanceToTouch(Sprite ball) {
		return (float) Math.hypot(LiveWallpaperService.touchX - ball.getWidth() / 2 - ball.getX(), LiveWallpaperService.touchY - ball.getHeight() / 2 - ball.getY());
	}

	@Test
	public void aBallFartherThan400FromATapIsLeftAlone() {
		Ball far = ball(0);
		far.setPosition(300, 200);
		far.upd = 0;
		frames(16);
		float step = far.getX() - 300;
		// With the ball moved to 300,200, a tap at surface 700,1200 must leave its per-frame step
		// unchanged.
		engine.onCommand(WallpaperManager.COMMAND_TAP, 700, 1200, 0, null, false);
		float x = far.getX();
		frames(16);
		assertEquals(step, far.getX() - x, 0.01f);
	}

	@Test
	public void aBallPastAnEdgeTurnsBackWhenItsCounterRunsOut() {
		// walkable area on this display: x from -353.3 to 1073.3 less the ball's width, y from 0 to 1280
		float[][] past = { { -400, 600 }, { 900, 600 }, { 300, -50 }, { 300, 1300 } };
		for (int i = 0; i < 4; i++) {
			ball(i).setPosition(past[i][0], past[i][1]);
			ball(i).upd = 250;
		}
		// The first frame lets each ball react to being outside, and the check is on the second
		// frame, where none may move farther out.
		frames(16);
		float[][] at = new float[4][];
		for (int i = 0; i < 4; i++) at[i] = new float[] { ball(i).getX(), ball(i).getY() };
		frames(16);
		assertTrue(ball(0).getX() >= at[0][0]);
		assertTrue(ball(1).getX() <= at[1][0]);
		assertTrue(ball(2).getY() >= at[2][1]);
		assertTrue(ball(3).getY() <= at[3][1]);
	}

	@Test
	public void aChangedSettingRebuildsTheBackgroundAndBalls() {
		Scene scene = service.getEngine().getScene();
		Sprite oldBall = ball(0);
		service.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
				.putString("balls_bg", "2").putInt("balls_total", 20).putInt("balls_sizez", 150).commit();
		// the scene is rebuilt on the next update, not while a frame may walk it
		assertSame(service.mBackgroundTextureRegion4, LiveWallpaperService.bgSprite.getTextureRegion());
		assertEquals(11, scene.getChildCount());
		frames(16);
		assertSame(service.mBackgroundTextureRegion2, LiveWallpaperService.bgSprite.getTextureRegion());
		// One background and then 20 balls, in that order, each 213.3 × 1.5 = 320 wide at 150 %.
		assertEquals(21, scene.getChildCount());
		assertSame(LiveWallpaperService.bgSprite, scene.getChildByIndex(0));
		for (int i = 0; i < 20; i++) {
			assertSame(ball(i), scene.getChildByIndex(i + 1));
			assertEquals(320f, ball(i).getWidth(), 0.1f);
		}
		// The old ball is no longer a child, so detaching it again finds nothing.
		assertFalse(scene.detachChild(oldBall));
	}

	@Test
	public void hiddenStopsTheFramesAndShownReloadsAndRestartsThem() {
		frames(100);
		engine.onVisibilityChanged(false);
		float x = ball(0).getX(), y = ball(0).getY();
		frames(1000);
		// While hidden, the stub removes its frame callback, so a second of looper time moves
		// nothing.
		assertEquals(x, ball(0).getX(), 0);
		assertEquals(y, ball(0).getY(), 0);
		BitmapTextureAtlas glow = ((TiledTextureRegion) service.mBallTextureRegion1).getTexture();
		int loads = glow.getLoadCount();
		engine.onVisibilityChanged(true);
		// Being shown again loads the ball glow texture once more before frames restart.
		assertEquals(loads + 1, glow.getLoadCount());
		frames(100);
		assertTrue(x != ball(0).getX() || y != ball(0).getY());
	}
}

/*
 * Stand-in for AndEngine's BaseLiveWallpaperService extension (stubs/, not the extension): makes the
 * engine, creates the game on the first surface and reloads its textures on a later one, and hands
 * the host's taps, drops and visibility to the engine.
 */
package org.andengine.extension.ui.livewallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends GLWallpaperService implements IGameInterface, IRendererListener {
	/** AndEngine's engine, named in full: Engine alone is WallpaperService's. */
	protected org.andengine.engine.Engine mEngine;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() { return this.mEngine; }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	/**
	 * This stub returns a manager of its own, held apart from the engine, unlike AndEngine, whose
	 * service returns the engine's own manager.
	 */
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }

	@Override
	public void onSurfaceCreated(final GLState pGLState) {
		if (this.mGameCreated) {
			this.onReloadResources();
			return;
		}
		this.mGameCreated = true;
		try {
			this.onCreateResources(this::onCreateResourcesFinished);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void onCreateResourcesFinished() {
		try {
			this.onCreateScene(this::onCreateSceneFinished);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void onCreateSceneFinished(final Scene pScene) {
		this.mEngine.setScene(pScene);
		try {
			this.onPopulateScene(pScene, () -> { });
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
		this.mEngine.setSurfaceSize(pWidth, pHeight);
	}

	public void onReloadResources() {
		this.mEngine.getTextureManager().onReload();
	}

	public void onResume() {
		this.mEngine.start();
	}

	public void onPause() {
		this.mEngine.stop();
	}

	/** Hands each accelerometer reading to the listener; false where the device has no accelerometer. */
	protected boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		final AccelerationData data = new AccelerationData();
		return accelerometer != null && sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				data.accuracy = pEvent.accuracy;
				System.arraycopy(pEvent.values, 0, data.values, 0, 3);
				pAccelerationListener.onAccelerationChanged(data);
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				data.accuracy = pAccuracy;
				pAccelerationListener.onAccelerationAccuracyChanged(data);
			}
		}, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void onTap(final int pX, final int pY) {
		this.mEngine.onTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, pX, pY));
	}

	/** A drop is a touch-down at that point too. */
	public void onDrop(final int pX, final int pY) {
		this.onTap(pX, pY);
	}

	/** A hook for the wallpaper's scroll offsets. */
	public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}
}

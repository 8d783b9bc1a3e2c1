/* Stand-in for AndEngine's Engine (stubs/, not the engine): runs the update handlers and the scene once a frame; nothing is rendered. */
package org.andengine.engine;

import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private float mSurfaceWidth, mSurfaceHeight;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.setSurfaceSize((int) this.mCamera.getWidth(), (int) this.mCamera.getHeight());
	}

	public EngineOptions getEngineOptions() { return this.mEngineOptions; }
	public Camera getCamera() { return this.mCamera; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public Scene getScene() { return this.mScene; }
	public void setScene(final Scene pScene) { this.mScene = pScene; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** The runnable runs at the start of the next frame's update, before the handlers and the scene. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}

	public void start() {
		if (!this.mRunning) {
			this.mLastTick = SystemClock.uptimeMillis();
			this.mRunning = true;
		}
	}

	public void stop() {
		this.mRunning = false;
	}

	/** One frame: queued runnables run, the seconds since the last go to the update handlers and the scene, then the scene is drawn. */
	public void onDrawFrame(final GLState pGLState) {
		if (!this.mRunning) return;
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTick) / 1000f;
		this.mLastTick = now;
		while (!this.mUpdateThreadRunnables.isEmpty()) this.mUpdateThreadRunnables.remove(0).run();
		for (int i = 0; i < this.mUpdateHandlers.size(); i++) this.mUpdateHandlers.get(i).onUpdate(secondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
			this.mScene.onDraw(pGLState, this.mCamera);
		}
	}

	/** A touch at a surface point reaches the scene at the scene point that the camera shows there. */
	public boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
		if (this.mScene == null) return false;
		final float x = this.mCamera.getXMin() + pSurfaceTouchEvent.getX() * this.mCamera.getWidth() / this.mSurfaceWidth;
		final float y = this.mCamera.getYMin() + pSurfaceTouchEvent.getY() * this.mCamera.getHeight() / this.mSurfaceHeight;
		return this.mScene.onSceneTouchEvent(new TouchEvent(pSurfaceTouchEvent.getAction(), x, y));
	}
}

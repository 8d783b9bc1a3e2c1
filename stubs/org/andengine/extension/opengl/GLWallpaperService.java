/*
 * Stand-in for AndEngine's GLWallpaperService extension (stubs/, not the extension): there is no GL
 * thread, so the renderer gets the host's surface calls, and while resumed in continuous mode a frame
 * every 16 ms on the main looper.
 */
package org.andengine.extension.opengl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.opengl.view.ConfigChooser;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends WallpaperService.Engine {
		private static final long FRAME_MILLISECONDS = 16;
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private GLSurfaceView.Renderer mRenderer;
		private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

		private final Runnable mDrawFrame = new Runnable() {
			@Override
			public void run() {
				GLEngine.this.mRenderer.onDrawFrame(null);
				if (GLEngine.this.mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) GLEngine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		};

		/**
		 * The chooser is ignored here, whereas the real extension uses it to pick the EGL
		 * configuration.
		 */
		public void setEGLConfigChooser(final ConfigChooser pConfigChooser) {
		}

		public void setRenderer(final GLSurfaceView.Renderer pRenderer) {
			this.mRenderer = pRenderer;
		}

		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			// The renderer gets null for the GL and the config, which the real extension passes
			// from its GL thread.
			this.mRenderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			this.mRenderer.onSurfaceChanged(null, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) this.onResume();
			else this.onPause();
		}

		public void onResume() {
			this.mHandler.removeCallbacks(this.mDrawFrame);
			this.mHandler.postDelayed(this.mDrawFrame, FRAME_MILLISECONDS);
		}

		public void onPause() {
			this.mHandler.removeCallbacks(this.mDrawFrame);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			this.mHandler.removeCallbacks(this.mDrawFrame);
		}
	}
}

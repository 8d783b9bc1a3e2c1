/* Stand-in for AndEngine's EngineRenderer (stubs/, not the engine): hands the surface to its listener and each frame to the engine. */
package org.andengine.opengl.view;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;

public class EngineRenderer implements GLSurfaceView.Renderer {
	private final Engine mEngine;
	private final IRendererListener mRendererListener;
	private final GLState mGLState = new GLState();

	public EngineRenderer(final Engine pEngine, final ConfigChooser pConfigChooser, final IRendererListener pRendererListener) {
		this.mEngine = pEngine;
		// pConfigChooser is dropped in this stub, unlike AndEngine, which keeps it for setting up
		// the surface.
		this.mRendererListener = pRendererListener;
	}

	@Override
	public void onSurfaceCreated(final GL10 pGL, final EGLConfig pEGLConfig) {
		this.mRendererListener.onSurfaceCreated(this.mGLState);
	}

	@Override
	public void onSurfaceChanged(final GL10 pGL, final int pWidth, final int pHeight) {
		this.mRendererListener.onSurfaceChanged(this.mGLState, pWidth, pHeight);
	}

	@Override
	public void onDrawFrame(final GL10 pGL) {
		this.mEngine.onDrawFrame(this.mGLState);
	}
}

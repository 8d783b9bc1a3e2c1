/* Stand-in for AndEngine's EngineOptions (stubs/, not the engine): the camera the engine is made with; nothing is rendered, so the rest is not kept. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }
	public RenderOptions getRenderOptions() { return this.mRenderOptions; }

	public static class RenderOptions {
		public boolean isMultiSampling() { return false; }
	}
}

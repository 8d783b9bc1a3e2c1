/* Stand-in for AndEngine's FPSLogger (stubs/, not the engine): logs the frames per second once a second. */
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private int mFrames;
	private float mSeconds;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSeconds += pSecondsElapsed;
		if (this.mSeconds >= 1) {
			Log.d("AndEngine", String.format("FPS: %.2f", this.mFrames / this.mSeconds));
			this.mFrames = 0;
			this.mSeconds = 0;
		}
	}
}

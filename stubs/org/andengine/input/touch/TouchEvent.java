/* Stand-in for AndEngine's TouchEvent (stubs/, not the engine): an action at a point. */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	private final int mAction;
	private final float mX, mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
	}

	public int getAction() { return this.mAction; }
	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public boolean isActionDown() { return this.mAction == ACTION_DOWN; }
}

/* Stand-in for AndEngine's Camera (stubs/, not the engine): the part of the scene shown on the surface. */
package org.andengine.engine.camera;

/**
 * Only the visible bounds are kept here. AndEngine's Camera also holds rotation, a HUD and a chase
 * entity.
 */
public class Camera {
	private float mXMin, mYMin, mXMax, mYMax;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mXMin = pXMin;
		this.mYMin = pYMin;
		this.mXMax = pXMax;
		this.mYMax = pYMax;
	}

	public float getXMin() { return this.mXMin; }
	public float getYMin() { return this.mYMin; }
	public float getWidth() { return this.mXMax - this.mXMin; }
	public float getHeight() { return this.mYMax - this.mYMin; }
	public float getCenterX() { return (this.mXMin + this.mXMax) / 2; }
	public float getCenterY() { return (this.mYMin + this.mYMax) / 2; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.getCenterX(), dY = pCenterY - this.getCenterY();
		this.set(this.mXMin + dX, this.mYMin + dY, this.mXMax + dX, this.mYMax + dY);
	}
}

/* Stand-in for AndEngine's PhysicsHandler (stubs/, not the engine): moves its entity by its velocity. */
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * Only velocity is applied here. AndEngine's PhysicsHandler also applies acceleration and angular
 * velocity.
 */
public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX, mVelocityY;

	public PhysicsHandler(final Entity pEntity) {
		this.mEntity = pEntity;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
	}
}

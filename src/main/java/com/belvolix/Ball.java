package com.belvolix;

import java.util.Random;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class Ball extends AnimatedSprite {
	Random random = new Random();
	// frame counter and its random limit
	int upd = 0;
	int updMax = 0;
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	private float velocityX;
	private float velocityY;

	public Ball(final float pX, final float pY, final float pWidth,
			final float pHeight,
			final ITiledTextureRegion pITiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pITiledTextureRegion,
				pVertexBufferObjectManager);
		// The physics handler must be registered so the velocity set below moves the sprite each
		// frame.
		registerUpdateHandler(mPhysicsHandler);
		// random velocity
		velocityX = MathUtils.random(-100, 100);
		velocityY = MathUtils.random(-100, 100);
		mPhysicsHandler.setVelocity(velocityX, velocityY);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// flip sprite by velocity
		if (velocityX > 0) {
			setFlippedHorizontal(true);
		} else {
			setFlippedHorizontal(false);
		}
		if (LiveWallpaperService.touch) {
			float toX = LiveWallpaperService.touchX - getWidth() / 2 - getX();
			float toY = LiveWallpaperService.touchY - getHeight() / 2 - getY();
			// velocity to touch
			double toCenter = Math.hypot(toY, toX);
			double maxDistance = 400;
			// Only balls within 400 units of the touch point are steered; the raw offset becomes
			// the velocity, so a ball 300 units away moves at 300 units per second.
			if (toCenter < maxDistance) {
				velocityX = toX;
				velocityY = toY;
				updMax = (int) velocityX;
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			}
		}
		upd++;
		// updMax is redrawn from 50 to 250 on every frame, so the value set from the touch offset
		// above never survives to the comparison below.
		updMax = MathUtils.random(50, 250);
		// once counter upd reaches updMax, touch ends
		if (upd >= updMax) {
			LiveWallpaperService.touch = false;
		}
		// Area for walkable by ball
		float xmin = LiveWallpaperService.bgSprite.getX() + ((LiveWallpaperService.bgWidth * LiveWallpaperService._ratio) - LiveWallpaperService.CAMERA_WIDTH) / 2 * (1 - LiveWallpaperService.k);
		// Right limit mirrors the left one, minus the ball width so the whole sprite stays inside.
		float xmax = LiveWallpaperService.bgSprite.getX() - getWidth() + ((LiveWallpaperService.bgWidth * LiveWallpaperService._ratio) - LiveWallpaperService.CAMERA_WIDTH) / 2 + (((LiveWallpaperService.bgWidth * LiveWallpaperService._ratio) - LiveWallpaperService.CAMERA_WIDTH) / 2 * LiveWallpaperService.k) + LiveWallpaperService.CAMERA_WIDTH;
		float ymin = LiveWallpaperService.bgSprite.getY();
		// Bottom limit is the camera height, not the background height, minus the ball height so the
		// whole sprite stays on screen.
		float ymax = LiveWallpaperService.CAMERA_HEIGHT - getHeight();
		// if ball on left edge of bg in scroll mode
		if (getX() <= xmin) {
			if (getY() <= ymin) {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(0, 100);
					velocityY = MathUtils.random(0, 100);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
			if (getY() >= ymax) {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(0, 100);
					velocityY = MathUtils.random(-100, 0);
				
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			} else {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(0, 100);
					velocityY = MathUtils.random(-100, 100);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
		}
		// if ball on right edge of bg in scroll mode
		if (getX() >= xmax) {
			if (getY() <= ymin) {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(-100, 0);
					velocityY = MathUtils.random(0, 100);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
			if (getY() >= ymax) {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(-100, 0);
					velocityY = MathUtils.random(-100, 0);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			} else {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(-100, 0);
					velocityY = MathUtils.random(-100, 100);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
		}
		// if ball on top edge of bg in scroll mode
		if (getY() <= ymin) {
			if (getX() <= xmin) {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(0, 100);
					velocityY = MathUtils.random(0, 100);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
			if (getX() >= xmax) {
				if (getY() <= 0) {
					// if counter upd reaches updMax then new random velocity values
					if (upd >= updMax) {
						upd = 0;
						updMax = MathUtils.random(50, 250);
						velocityX = MathUtils.random(-100, 0);
						velocityY = MathUtils.random(0, 100);
					} // otherwise keep the old velocity
					else if (upd < updMax) {
						mPhysicsHandler.setVelocity(velocityX, velocityY);
					}
				}
			} else {
				// if counter upd reaches updMax then new random velocity values
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(-100, 100);
					velocityY = MathUtils.random(0, 100);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
		}
		// if ball on bottom edge of bg in scroll mode
		if (getY() >= ymax) {
			// This corner test uses 0 rather than xmin, unlike the left-edge block.
			if (getX() <= 0) {
				// if counter upd reaches updMax then new random velocity
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(0, 100);
					velocityY = MathUtils.random(-100, 0);
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
			// After the x <= 0 check above, this else also catches the bottom-left corner, so the
			// x component there may point either way.
			if (getX() >= xmax) {
				// if counter upd reaches updMax then new random velocity
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(-100, 0);
					velocityY = MathUtils.random(-100, 0);
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			} else {
				// if counter upd reaches updMax then new random velocity
				if (upd >= updMax) {
					upd = 0;
					updMax = MathUtils.random(50, 250);
					velocityX = MathUtils.random(-100, 100);
					velocityY = MathUtils.random(-100, 0);
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				} // otherwise keep the old velocity
				else if (upd < updMax) {
					mPhysicsHandler.setVelocity(velocityX, velocityY);
				}
			}
		} else {
			// if counter upd reaches updMax then new random velocity
			if (upd >= updMax) {
				upd = 0;
				updMax = MathUtils.random(50, 250);
				velocityX = MathUtils.random(-100, 100);
				velocityY = MathUtils.random(-100, 100);
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			} // otherwise keep the old velocity
			else if (upd < updMax) {
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			}
		}
	}
}

/* Stand-in for AndEngine's AnimatedSprite (stubs/, not the engine): steps through the tiles of its region, looping. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDuration, mElapsed;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	/** Shows each tile for pFrameDurationEach milliseconds. */
	public void animate(final long pFrameDurationEach) {
		// The tile index is not reset here, whereas AndEngine's animate starts again from the
		// first tile.
		this.mFrameDuration = pFrameDurationEach;
		this.mElapsed = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mFrameDuration > 0) {
			this.mElapsed += Math.round(pSecondsElapsed * 1000);
			this.mCurrentTileIndex = (int) ((this.mCurrentTileIndex + this.mElapsed / this.mFrameDuration) % this.mTileCount);
			this.mElapsed %= this.mFrameDuration;
		}
	}
}

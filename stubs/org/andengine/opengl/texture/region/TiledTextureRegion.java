/* Stand-in for AndEngine's TiledTextureRegion (stubs/, not the engine): its width and height are one tile's. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final BitmapTextureAtlas mTexture;
	/**
	 * Here every tile has the same size, unlike AndEngine, whose tiles each keep their own region.
	 */
	private final float mTileWidth, mTileHeight;
	private final int mTileCount;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final float pTileWidth, final float pTileHeight, final int pTileCount) {
		this.mTexture = pTexture;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
		this.mTileCount = pTileCount;
	}

	public BitmapTextureAtlas getTexture() { return this.mTexture; }
	@Override public float getWidth() { return this.mTileWidth; }
	@Override public float getHeight() { return this.mTileHeight; }
	@Override public int getTileCount() { return this.mTileCount; }
}

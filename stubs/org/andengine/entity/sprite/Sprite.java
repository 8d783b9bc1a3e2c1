/* Stand-in for AndEngine's Sprite (stubs/, not the engine): an entity with a size and a texture region. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;
	private float mWidth, mHeight;
	private boolean mFlippedHorizontal;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return this.mTextureRegion; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public boolean isFlippedHorizontal() { return this.mFlippedHorizontal; }
	/**
	 * Only the flag is kept here. AndEngine's Sprite also flips the texture coordinates it draws
	 * with.
	 */
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) { this.mFlippedHorizontal = pFlippedHorizontal; }
}

/* Stand-in for AndEngine's BitmapTextureAtlas (stubs/, not the engine): there is no GL, so loading only counts the loads. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private int mLoads;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	/** How often this texture was loaded to the (absent) hardware. */
	public int getLoadCount() { return this.mLoads; }

	public void load() {
		this.mLoads++;
	}
}

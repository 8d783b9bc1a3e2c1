/* Stand-in for AndEngine's TextureManager (stubs/, not the engine): loads textures, and loads them all again on a reload. */
package org.andengine.opengl.texture;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		if (this.mTexturesLoaded.contains(pTexture)) return false;
		this.mTexturesLoaded.add(pTexture);
		pTexture.load();
		return true;
	}

	/** After the GL context is lost: every loaded texture is loaded again. */
	public void onReload() {
		for (final BitmapTextureAtlas texture : this.mTexturesLoaded) texture.load();
	}
}

/* Stand-in for AndEngine's ITiledTextureRegion (stubs/, not the engine): a region cut into equal tiles. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}

/* Stand-in for AndEngine's ITextureRegion (stubs/, not the engine). */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
}

/* Stand-in for AndEngine's TextureOptions (stubs/, not the engine): nothing is rendered, so the options only stand in. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}

/* Stand-in for AndEngine's ScreenOrientation (stubs/, not the engine). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}

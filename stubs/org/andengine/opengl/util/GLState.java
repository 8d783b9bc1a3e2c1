/* Stand-in for AndEngine's GLState (stubs/, not the engine): there is no GL, so its switches do nothing. */
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}

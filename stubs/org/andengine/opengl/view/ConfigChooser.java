/* Stand-in for AndEngine's ConfigChooser (stubs/, not the engine): there is no GL, so there is no config to choose. */
package org.andengine.opengl.view;

public class ConfigChooser {
	public ConfigChooser(final boolean pMultiSampling) {
	}
}

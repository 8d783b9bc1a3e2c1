/* Stand-in for AndEngine's RatioResolutionPolicy (stubs/, not the engine): nothing is rendered, so it only stands in the options. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}

/* Stand-in for AndEngine's MathUtils (stubs/, not the engine): random whole numbers. */
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	public static final Random RANDOM = new Random();

	/** A whole number from pMin to pMax, both included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}
}

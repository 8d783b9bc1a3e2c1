/* Stand-in for AndEngine's AccelerationData (stubs/, not the engine): the accelerometer's last accuracy and reading. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	public int accuracy;
	public final float[] values = new float[3];
}

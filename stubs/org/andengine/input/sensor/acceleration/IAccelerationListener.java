/* Stand-in for AndEngine's IAccelerationListener (stubs/, not the engine). */
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);
	void onAccelerationChanged(AccelerationData pAccelerationData);
}

/* Stand-in for AndEngine's IUpdateHandler (stubs/, not the engine): called once a frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}

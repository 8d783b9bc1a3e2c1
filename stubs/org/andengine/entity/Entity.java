/* Stand-in for AndEngine's Entity (stubs/, not the engine): a position, children and update handlers. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.util.GLState;

public class Entity {
	protected float mX, mY;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void attachChild(final Entity pEntity) { this.mChildren.add(pEntity); }
	public boolean detachChild(final Entity pEntity) { return this.mChildren.remove(pEntity); }
	public int getChildCount() { return this.mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the update handlers, then the children's updates. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// AndEngine also runs entity modifiers at this point, and this stub has none.
		for (int i = 0; i < this.mUpdateHandlers.size(); i++) this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		for (int i = 0; i < this.mChildren.size(); i++) this.mChildren.get(i).onUpdate(pSecondsElapsed);
	}

	/** A draw pass: this entity, then its children on top. */
	public final void onDraw(final GLState pGLState, final Camera pCamera) {
		this.draw(pGLState, pCamera);
		// Children draw in attach order here. AndEngine sorts them by z-index and draws those
		// below zero before this entity.
		for (int i = 0; i < this.mChildren.size(); i++) this.mChildren.get(i).onDraw(pGLState, pCamera);
	}

	/** Nothing is rendered in this stand-in. */
	protected void draw(final GLState pGLState, final Camera pCamera) {
	}
}

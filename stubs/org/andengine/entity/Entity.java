/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a position, scale, z-index, colour and children; draws nothing.
 */
public class Entity {
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private float mX, mY;
	private float mScale = 1;
	private int mZIndex;
	private float mRed = 1, mGreen = 1, mBlue = 1;

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float[] getColor() {
		return new float[] { mRed, mGreen, mBlue };
	}

	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}

	/**
	 * False, with no exception, for null or a child this entity does not hold.
	 */
	public boolean detachChild(Entity pEntity) {
		return mChildren.remove(pEntity);
	}

	public void detachChildren() {
		mChildren.clear();
	}

	public List<Entity> getChildren() {
		return new ArrayList<Entity>(mChildren);
	}
}

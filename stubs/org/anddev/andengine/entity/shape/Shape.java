/* Stand-in for AndEngine's Shape. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

public abstract class Shape extends Entity implements Scene.ITouchArea {
	protected final float mWidth;
	protected final float mHeight;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	/**
	 * Ignores rotation and scale, which AndEngine's shapes take into account here.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		return pX >= mX && pX < mX + mWidth && pY >= mY && pY < mY + mHeight;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) { return new float[] { pX - mX, pY - mY }; }
}

/* Stand-in for AndEngine's CircleOutlineParticleEmitter. */
package org.anddev.andengine.entity.particle.emitter;

import java.util.Random;

public class CircleOutlineParticleEmitter {
	private final Random mRandom = new Random();
	private final float mCenterX;
	private final float mCenterY;
	private final float mRadius;

	public CircleOutlineParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadius = pRadius;
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }

	public void getPositionOffset(float[] pOffset) {
		double angle = mRandom.nextDouble() * 2 * Math.PI;
		pOffset[0] = mCenterX + (float) Math.cos(angle) * mRadius;
		pOffset[1] = mCenterY + (float) Math.sin(angle) * mRadius;
	}
}

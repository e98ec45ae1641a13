/* Stand-in for AndEngine's RotationInitializer. */
package org.anddev.andengine.entity.particle.initializer;

import java.util.Random;

import org.anddev.andengine.entity.particle.Particle;

public class RotationInitializer implements IParticleInitializer {
	private final Random mRandom = new Random();
	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationInitializer(float pMinRotation, float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(Particle pParticle) {
		pParticle.setRotation(mMinRotation + mRandom.nextFloat() * (mMaxRotation - mMinRotation));
	}
}

/* Stand-in for AndEngine's ParticleSystem: spawns at its rate while enabled; modifiers are held. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final Random mRandom = new Random();
	private final CircleOutlineParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueCount;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	public ParticleSystem(CircleOutlineParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, TextureRegion pTextureRegion) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(IParticleInitializer pParticleInitializer) { mParticleInitializers.add(pParticleInitializer); }
	/**
	 * Stored but never applied here; AndEngine's system runs each modifier on every new and live
	 * particle.
	 */
	public void addParticleModifier(IParticleModifier pParticleModifier) { mParticleModifiers.add(pParticleModifier); }

	/**
	 * Only stored; nothing is drawn here.
	 */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) { mParticlesSpawnEnabled = pParticlesSpawnEnabled; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mParticlesSpawnEnabled) {
			mParticlesDueCount += (mRateMinimum + mRandom.nextFloat() * (mRateMaximum - mRateMinimum)) * pSecondsElapsed;
			for (; mParticlesDueCount >= 1 && getChildCount() < mParticlesMaximum; mParticlesDueCount--) {
				float[] position = new float[2];
				mParticleEmitter.getPositionOffset(position);
				Particle particle = new Particle(position[0], position[1], mTextureRegion);
				for (IParticleInitializer particleInitializer : mParticleInitializers) {
					particleInitializer.onInitializeParticle(particle);
				}
				// Particles become children here, so getChildCount counts them; AndEngine's system
				// keeps them in its own array.
				attachChild(particle);
			}
		}
	}
}

/* Stand-in for AndEngine's value span modifiers: eased over a duration, ending on the target. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected DurationEntityModifier(float pDuration, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		// No modifier listeners are called on start or finish here, unlike AndEngine's modifiers.
		float secondsLeft = mDuration - mSecondsElapsed;
		if (pSecondsElapsed < secondsLeft) {
			mSecondsElapsed += pSecondsElapsed;
			onSetValue(pEntity, mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
			return pSecondsElapsed;
		}
		mFinished = true;
		onSetValue(pEntity, 1);
		return secondsLeft;
	}

	@Override
	public boolean isFinished() { return mFinished; }

	protected abstract void onSetValue(Entity pEntity, float pPercentage);

	protected static float span(float pFrom, float pTo, float pPercentage) {
		return pFrom * (1 - pPercentage) + pTo * pPercentage;
	}
}

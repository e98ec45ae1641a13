/* Stand-in for AndEngine's SequenceEntityModifier. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list counts as finished at once here; AndEngine's sequence constructor throws for
	 * an empty list.
	 */
	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) { mEntityModifiers = pEntityModifiers; }

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float secondsLeft = pSecondsElapsed;
		while (!isFinished()) {
			secondsLeft -= mEntityModifiers[mCurrentIndex].onUpdate(secondsLeft, pEntity);
			if (!mEntityModifiers[mCurrentIndex].isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() { return mCurrentIndex == mEntityModifiers.length; }
}

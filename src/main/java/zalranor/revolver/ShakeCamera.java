package zalranor.revolver;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Camera that can shake: for a while, each frame moves the view by a random offset of at most the
 * given intensity in pixels, then puts it back where it was.
 */
public class ShakeCamera extends Camera {

	private final Random mRandom = new Random();
	private float mSecondsLeft;
	private float mIntensity;
	private float mRestCenterX;
	private float mRestCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Durations are in seconds. A later call replaces both the time left and the intensity rather
	 * than adding to them.
	 */
	public void shake(float pDuration, float pIntensity) {
		// A shake that starts during another keeps the resting place of the first.
		if (mSecondsLeft <= 0) {
			mRestCenterX = getCenterX();
			mRestCenterY = getCenterY();
		}
		mSecondsLeft = pDuration;
		mIntensity = pIntensity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		// While shaking, the center is set from the rest point every frame, so other moves of the
		// camera in that time are overwritten.
		if (mSecondsLeft > 0) {
			mSecondsLeft -= pSecondsElapsed;
			// Once the time is up the offset is 0, which puts the view back.
			final float offset = mSecondsLeft > 0 ? mRandom.nextFloat() * mIntensity : 0;
			final double angle = mRandom.nextDouble() * 2 * Math.PI;
			setCenter(mRestCenterX + (float) Math.cos(angle) * offset, mRestCenterY + (float) Math.sin(angle) * offset);
		}
	}
}

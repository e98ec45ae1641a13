/* Stand-in for AndEngine's AnimatedSprite. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private float mFrameDuration;
	private float mSecondsInFrame;
	private int mLoopsLeft;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }
	public boolean isAnimationRunning() { return mAnimationRunning; }

	public void animate(long pFrameDurationEach, boolean pLoop) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 1, null);
	}

	public void animate(long pFrameDurationEach, int pLoopCount) {
		animate(pFrameDurationEach, pLoopCount, null);
	}

	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDurationEach / 1000f;
		mLoopsLeft = pLoopCount;
		mAnimationListener = pAnimationListener;
		mCurrentTileIndex = 0;
		mSecondsInFrame = 0;
		mAnimationRunning = true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		mSecondsInFrame += pSecondsElapsed;
		while (mAnimationRunning && mSecondsInFrame >= mFrameDuration) {
			mSecondsInFrame -= mFrameDuration;
			if (mCurrentTileIndex + 1 < mTileCount) {
				mCurrentTileIndex++;
			} else if (mLoopsLeft == LOOP_CONTINUOUS || --mLoopsLeft > 0) {
				mCurrentTileIndex = 0;
			} else {
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
			}
		}
	}
}

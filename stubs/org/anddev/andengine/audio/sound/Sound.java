/* Stand-in for AndEngine's Sound: plays on its manager's SoundPool and counts its plays. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private int mPlayCount;

	Sound(SoundManager pSoundManager, int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, 0, 1);
		mPlayCount++;
	}

	public int getPlayCount() { return mPlayCount; }
}

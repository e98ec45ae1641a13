/* Stand-in for AndEngine's Engine, without rendering: while started it ticks on the main Looper. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::tick;
	private long mLastTickMilliseconds;
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) { mEngineOptions = pEngineOptions; }
	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public void setScene(Scene pScene) { mScene = pScene; }
	public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnableHandler.postRunnable(pRunnable); }

	public void start() {
		// Clearing a pending tick keeps repeated starts to one tick chain, and each start also
		// resets the clock, whereas AndEngine's start does nothing while already running.
		stop();
		mLastTickMilliseconds = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, 16);
	}

	public void stop() { mHandler.removeCallbacks(mTick); }

	/** About 60 times a second: the seconds since the last tick go to the update. */
	private void tick() {
		long now = SystemClock.uptimeMillis();
		onUpdate((now - mLastTickMilliseconds) / 1000f);
		mLastTickMilliseconds = now;
		mHandler.postDelayed(mTick, 16);
	}

	public void onUpdate(float pSecondsElapsed) {
		mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		getCamera().onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Turns a touch on the view into camera coordinates and hands it to the scene. */
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		// Touches are delivered and reported as handled even while stopped; AndEngine's Engine
		// returns false when not running.
		Camera camera = getCamera();
		TouchEvent touchEvent = new TouchEvent(pMotionEvent.getAction(),
				camera.getMinX() + pMotionEvent.getX() * camera.getWidth() / pView.getWidth(),
				camera.getMinY() + pMotionEvent.getY() * camera.getHeight() / pView.getHeight());
		Runnable touch = () -> mScene.onSceneTouchEvent(touchEvent);
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			runOnUpdateThread(touch);
		} else {
			touch.run();
		}
		return true;
	}
}

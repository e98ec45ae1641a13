/* Stand-in for AndEngine's RunnableHandler: runs the posted runnables on its next update. */
package org.anddev.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
	private final ArrayList<Runnable> mRunnables = new ArrayList<>();

	public void postRunnable(Runnable pRunnable) { mRunnables.add(pRunnable); }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (int i = mRunnables.size(); i > 0; i--) {
			mRunnables.remove(0).run();
		}
	}
}

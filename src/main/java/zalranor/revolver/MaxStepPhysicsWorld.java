/*
 * Steps the Box2D world by the frame's elapsed time, capped at one fixed step length derived from
 * steps per second. Queued runnables run before the step, and physics connectors update after it.
 */
package zalranor.revolver;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {

	public static final int STEPSPERSECOND_DEFAULT = 60;
	
	private final float mStepLength;
	
	public MaxStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		// At the default of 60 steps per second this is about 0.0167 seconds.
		mStepLength = 1f / pStepsPerSecond;
	}
	
	public MaxStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1f / pStepsPerSecond;
	}
	
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mRunnableHandler.onUpdate(pSecondsElapsed); 
		float stepLength = pSecondsElapsed;
		// A 0.05 second frame at 60 steps per second is stepped as 0.0167 seconds, so the
		// simulation falls behind real time instead of taking one large step.
		if (stepLength >= mStepLength)
		{
			stepLength = mStepLength;
		}
		this.mWorld.step(stepLength, this.mVelocityIterations, this.mPositionIterations);
		// Connectors get the uncapped elapsed time.
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

}

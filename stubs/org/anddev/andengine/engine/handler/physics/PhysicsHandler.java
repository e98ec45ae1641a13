/* Stand-in for AndEngine's PhysicsHandler: moves its entity by its velocity. */
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX;
	private float mVelocityY;

	public PhysicsHandler(Entity pEntity) { mEntity = pEntity; }
	public void setVelocityX(float pVelocityX) { mVelocityX = pVelocityX; }
	public void setVelocityY(float pVelocityY) { mVelocityY = pVelocityY; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Velocity only; AndEngine's handler also applies acceleration and angular velocity.
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}

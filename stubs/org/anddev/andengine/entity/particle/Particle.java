/* Stand-in for AndEngine's Particle. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Particle extends Sprite {
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

	public Particle(float pX, float pY, TextureRegion pTextureRegion) { super(pX, pY, pTextureRegion); }
	public PhysicsHandler getPhysicsHandler() { return mPhysicsHandler; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// No age is tracked here; AndEngine's Particle counts its lifetime and can die.
		super.onUpdate(pSecondsElapsed);
		mPhysicsHandler.onUpdate(pSecondsElapsed);
	}
}

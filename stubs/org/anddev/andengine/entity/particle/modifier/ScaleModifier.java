/* Stand-in for AndEngine's particle ScaleModifier, held only. */
package org.anddev.andengine.entity.particle.modifier;

/**
 * Every argument is ignored here, unlike AndEngine, which scales the particle between the given
 * times.
 */
public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(float pFromScale, float pToScale, float pFromTime, float pToTime) {
	}
}

/* Stand-in for AndEngine's particle AlphaModifier, held only. */
package org.anddev.andengine.entity.particle.modifier;

/**
 * Every argument is ignored here, unlike AndEngine, which fades the particle's alpha between the
 * given times.
 */
public class AlphaModifier implements IParticleModifier {
	public AlphaModifier(float pFromAlpha, float pToAlpha, float pFromTime, float pToTime) {
	}
}

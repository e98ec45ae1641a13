/* Stand-in for AndEngine's EaseElasticOut. */
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final float PERIOD = 0.3f;
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() { return INSTANCE; }

	/**
	 * At the full duration this gives nearly, not exactly, 1; AndEngine returns 1.
	 */
	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float percentage = pSecondsElapsed / pDuration;
		return (float) (Math.pow(2, -10 * percentage) * Math.sin((percentage - PERIOD / 4) * 2 * Math.PI / PERIOD) + 1);
	}
}

/* Stand-in for AndEngine's AutoParallaxBackground, held only. */
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	/**
	 * The change per second is ignored here, unlike AndEngine, which scrolls the layers by it.
	 */
	public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
	}
}

/* Stand-in for AndEngine's ParallaxBackground, held only. */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground {
	public static class ParallaxEntity {
		/**
		 * Keeps neither argument; AndEngine's ParallaxEntity stores and draws them.
		 */
		public ParallaxEntity(float pParallaxFactor, Shape pShape) {
		}
	}

	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();

	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) { mParallaxEntities.add(pParallaxEntity); }
}

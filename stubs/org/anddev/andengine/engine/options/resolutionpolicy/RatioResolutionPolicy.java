/* Stand-in for AndEngine's RatioResolutionPolicy: keeps the camera's aspect ratio. */
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) { mRatio = pWidthRatio / pHeightRatio; }

	/** Returns the largest width and height of that ratio within the measure specs. */
	public int[] measure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		// Ignores spec modes; AndEngine's requires EXACTLY.
		int width = MeasureSpec.getSize(pWidthMeasureSpec);
		int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if (width > height * mRatio) {
			width = Math.round(height * mRatio);
		} else {
			height = Math.round(width / mRatio);
		}
		return new int[] { width, height };
	}
}

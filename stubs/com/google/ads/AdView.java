/* Stand-in for the AdMob SDK's AdView: a blank View of its AdSize; loading reaches no network. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize mAdSize;

	/**
	 * The ad unit id is ignored.
	 */
	public AdView(Activity pActivity, AdSize pAdSize, String pAdUnitId) {
		super(pActivity);
		mAdSize = pAdSize;
	}

	public void loadAd(AdRequest pAdRequest) {
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(mAdSize.getWidth() * density), pWidthMeasureSpec),
				resolveSize(Math.round(mAdSize.getHeight() * density), pHeightMeasureSpec));
	}
}

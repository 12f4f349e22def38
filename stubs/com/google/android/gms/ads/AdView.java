// Stand-in for the ads SDK's banner: ad services are not rebuilt. Once loaded it shows a plain
// solid colour strip, as wide as it may be and as high as its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

public class AdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the SDK, which throws IllegalStateException when the ad size or ad unit ID is unset,
     * this stub checks neither and never reads the unit ID.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        setBackgroundColor(Color.rgb(230, 180, 0));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), loaded ? adSize.getHeightInPixels(getContext()) : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {}
}

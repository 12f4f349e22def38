// Stand-in for the ads SDK's interstitial: ad services are not rebuilt. A load makes it ready;
// show() puts up a plain full-screen placeholder, closed with back, and uses the ad up.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ready at once with no ad unit ID check, whereas the SDK loads asynchronously and throws
     * without a unit ID.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(30, 40, 140));
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.show();
    }
}

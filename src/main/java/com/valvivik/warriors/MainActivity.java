/*
 * Hosts the Cocos2d-x game, whose native code comes from the "game" library, inside an Android
 * activity and adds AdMob ads, Flurry analytics sessions and a one-time home-screen shortcut.
 * onCreate stores the instance in the static thiz field, then builds a bottom-aligned banner and
 * an interstitial, and each requests its first ad at once. The static helpers reach the activity
 * only through thiz and do nothing while it is null. Most of them post their view work to the UI
 * thread. The banner's pixel height is kept in a static field so it can be read without an
 * instance.
 */
package com.valvivik.warriors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity{
    
    static final String TAG = "cocos2d";
    static final String bannerAD = "YOUR_BANNER_AD_UNIT_ID";
    static final String centerAD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    static final String FLURRY_ID = "dummy";
	/**
	 * Holds the most recently created activity; no step clears it, but onDestroy ends the process.
	 */
	public static MainActivity thiz = null;
	
    /**
     * Stays 0 until createBannerAD runs, then holds the smart banner's height in pixels for this
     * device.
     */
    private static int adHeight = 0;
	
// admob
    public AdView adview = null;
    public InterstitialAd interstitial = null;

	
    static {
        // Runs when the class is loaded, so the native method below can bind before any instance
        // exists.
        System.loadLibrary("game");
    }

    public static native void setBillingSupport(boolean sup);
    
    private void SetSdk(int sdk) {}
    private void SetModel(String model) {}
    private void SetManufactuer(String manufactuer) {}
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
		// Must be set before the ads are created so the static helpers find a live activity.
		MainActivity.thiz = this;
// admob
        createBannerAD(bannerAD);
        createInterstitialAD(centerAD);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, FLURRY_ID);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // Runs on every stop, but a stored flag makes addShortcut return early after its first
        // run.
        addShortcut();
    }

    // initial banner
    private void createBannerAD(String adid){
        adview = new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER); // Add width and height
        adview.setAdUnitId(adid); // Set ad unit ID

        AdSize adsize = adview.getAdSize();
        // Read after SMART_BANNER is set, because that size adapts to the screen and the height
        // differs per device.
        MainActivity.adHeight = adsize.getHeightInPixels(this);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        // Adds the banner as an overlay above the game view, anchored to the bottom edge.
        addContentView(adview, layout);
        adview.setVisibility(FrameLayout.VISIBLE);
        
        loadBannerAD();
    }

    // initial interstitial
    private void createInterstitialAD(String adid){
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(adid);

        loadInterstitialAD();
    }
    
    public void loadAD(){
    	loadBannerAD();
    	loadInterstitialAD();
    }
    
    private void loadBannerAD(){
        AdRequest adreq = new AdRequest.Builder().build();
        adview.loadAd(adreq);
    }

    /**
     * Public so another interstitial can be requested later, for example after one has been shown.
     */
    public void loadInterstitialAD(){
        AdRequest adreq = new AdRequest.Builder().build();
        interstitial.loadAd(adreq);
    }

     @Override
     protected void onDestroy() {
         super.onDestroy();
         // Ends the whole process, so static state such as thiz and the native game state never
         // outlive the activity.
         android.os.Process.killProcess(android.os.Process.myPid());
     }

    private int getScreenWidth(){
        Display display = getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    private int getScreenHeight(){
        Display display = getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }

    private int getDesnity(){
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    private static String normalizeString(String str) {
        return str == null ? "unknown" : str;
    }

    private static void showBannerAd(final boolean show) {
        if(thiz != null){
            // must run in ui thread
            thiz.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // GONE removes the banner from layout; INVISIBLE would hide it but keep its
                    // space.
                    if(show)
                        thiz.adview.setVisibility(FrameLayout.VISIBLE);
                    else
                        thiz.adview.setVisibility(FrameLayout.GONE);
                }
            });
        }
    }

    private static void showInterstitialAD(){
        if(thiz != null){
            thiz.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An interstitial that is not loaded yet is skipped silently; no new load is
                    // started here.
                    if(thiz.interstitial.isLoaded()){
                        thiz.interstitial.show();
                    }
                }
            });
        }
    }

    private static void showExitDialog2(){
        if(thiz != null){
            thiz.showExitDialog("", "Quit Game?");
        }
    }

    private static boolean isInterstitialADReady(){
        // Unlike the show helpers, this reads the ad's state on the calling thread and returns
        // false before onCreate.
        if(thiz != null && thiz.interstitial != null){
            return thiz.interstitial.isLoaded();
        }
        
        return false;
    }

    private void addShortcut() {
        // The flag lives in private preferences named "app.xml" and is written before the
        // broadcast, so a failed broadcast is never retried.
        boolean hasAdded = getSharedPreferences("app.xml", Context.MODE_PRIVATE)
                .getBoolean("shortcut", false);
        if (hasAdded)
            return;

        Log.e(TAG, "add shortcut");
        getSharedPreferences("app.xml", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("shortcut", true).commit();

        Context ctx = getApplicationContext();

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
        // Asks the launcher not to add a second icon if one with this name already exists.
        shortcut.putExtra("duplicate", false);

        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClass(ctx, MainActivity.class);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

        ctx.sendBroadcast(shortcut);
    }

    private static int getADHeight(){
        return adHeight;
    }

    private static String getUUID(){
        // Produces a fresh random value on each call; nothing stores it, so two calls never return
        // the same ID.
        return UUID.randomUUID().toString();
    }
}

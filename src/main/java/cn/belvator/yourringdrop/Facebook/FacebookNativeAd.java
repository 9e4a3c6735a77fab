/*
 * Shows one native ad in a layer over the activity and reports its load and click events to native
 * code. The constructor adds a full-screen vertical container over the activity's content and
 * starts loading the ad. The SDK then calls onAdLoaded, which clears any earlier view registration
 * and notifies native code. A later showAd call builds a fresh ad view in the container on the UI
 * thread, fills it from the loaded ad and registers it for clicks. A click removes that view and
 * notifies native code. Callers can use isReady to check the load state before calling showAd.
 */
package cn.belvator.yourringdrop.Facebook;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvator.yourringdrop.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdListener so the SDK's load, error and click callbacks reach this instance once it
 * is set as the listener.
 */
public class FacebookNativeAd implements AdListener {
    private Activity mainActivity;
    private NativeAd nativeAd;
    /**
     * Added to the activity once in the constructor and kept for the object's lifetime, while the
     * ad view inside it is replaced on each showAd.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Stays null until the first showAd call, so an earlier onAdClicked passes null to removeView.
     */
    private LinearLayout nativeAdView;

    /**
     * Implemented in a loaded native library; calling either method before it is bound throws
     * UnsatisfiedLinkError.
     */
    public static native void NativeAdClicked();

    public static native void NativeAdLoaded();

    public FacebookNativeAd(Activity mainActivity) {
        this.mainActivity = mainActivity;
        this.nativeAd = new NativeAd(mainActivity, "YOUR_PLACEMENT_ID");
        this.nativeAdContainer = new LinearLayout(mainActivity);
        this.nativeAdContainer.setOrientation(LinearLayout.VERTICAL);
        // addContentView places the container on top of the existing content instead of replacing
        // it.
        mainActivity.addContentView(this.nativeAdContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The listener is set before loadAd so that no load callback is missed.
        this.nativeAd.setAdListener(this);
        this.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
        if (this.nativeAd != null) {
            // Drops the click registration left by a previous showAd before native code is told a
            // new ad is ready.
            this.nativeAd.unregisterView();
        }
        // Failures reach onError instead, which sends nothing to native code, so native code hears
        // only of successful loads.
        NativeAdLoaded();
    }

    public void onAdClicked(Ad ad) {
        // Only the ad view is removed; the empty container stays in place for the next showAd.
        this.nativeAdContainer.removeView(this.nativeAdView);
        NativeAdClicked();
    }

    public boolean isReady() {
        return this.nativeAd != null && this.nativeAd.isAdLoaded();
    }

    public void showAd() {
        // Views may only be changed on the UI thread, so the work is posted there and can run
        // after showAd returns.
        this.mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (FacebookNativeAd.this.nativeAd != null && FacebookNativeAd.this.nativeAd.isAdLoaded()) {
                    // Removing the previous view first keeps repeated showAd calls from stacking
                    // ad views in the container.
                    FacebookNativeAd.this.nativeAdContainer.removeView(FacebookNativeAd.this.nativeAdView);
                    // The view is inflated unattached, with the container supplying layout
                    // parameters, and then added on the next line.
                    FacebookNativeAd.this.nativeAdView = (LinearLayout) LayoutInflater.from(FacebookNativeAd.this.mainActivity).inflate(R.layout.native_ad_layout, FacebookNativeAd.this.nativeAdContainer, false);
                    FacebookNativeAd.this.nativeAdView.setGravity(Gravity.CENTER);
                    FacebookNativeAd.this.nativeAdContainer.addView(FacebookNativeAd.this.nativeAdView);
                    ImageView nativeAdIcon = (ImageView) FacebookNativeAd.this.nativeAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) FacebookNativeAd.this.nativeAdView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) FacebookNativeAd.this.nativeAdView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) FacebookNativeAd.this.nativeAdView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) FacebookNativeAd.this.nativeAdView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) FacebookNativeAd.this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(FacebookNativeAd.this.nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(FacebookNativeAd.this.nativeAd.getAdSocialContext());
                    nativeAdBody.setText(FacebookNativeAd.this.nativeAd.getAdBody());
                    nativeAdCallToAction.setText(FacebookNativeAd.this.nativeAd.getAdCallToAction());
                    NativeAd.Image nativeAdImage = FacebookNativeAd.this.nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(nativeAdImage, nativeAdIcon);
                    nativeAdMedia.setNativeAd(FacebookNativeAd.this.nativeAd);
                    LinearLayout adChoicesContainer = (LinearLayout) FacebookNativeAd.this.nativeAdView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(FacebookNativeAd.this.mainActivity, FacebookNativeAd.this.nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdSocialContext);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(FacebookNativeAd.this.nativeAdView);
                    // The container plus these seven views are registered, so taps on any of them
                    // count as ad clicks and lead to onAdClicked.
                    FacebookNativeAd.this.nativeAd.registerViewForInteraction(FacebookNativeAd.this.nativeAdContainer, clickableViews);
                }
            }
        });
    }
}

// Stand-in for the Audience Network SDK: a native ad; a load gets the ad given to fillNext, else no fill.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    private static String[] nextTexts;
    private static Image nextIcon;
    private AdListener listener;
    private String[] texts;
    private Image icon;
    private List<View> registeredViews = Collections.emptyList();

    /**
     * The stub ignores the context and placement ID, whereas the real SDK uses the placement ID to
     * request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    /** The next load gets this ad: title, social context, body, call to action. */
    public static void fillNext(Image icon, String... texts) {
        nextIcon = icon;
        nextTexts = texts;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The stub ignores the flag, whereas the real SDK uses it to choose which media to cache
     * before reporting the load.
     */
    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            texts = nextTexts;
            icon = nextIcon;
            nextTexts = null;
            if (texts != null) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return texts != null;
    }

    public String getAdTitle() {
        return texts[0];
    }

    public String getAdSocialContext() {
        return texts[1];
    }

    public String getAdBody() {
        return texts[2];
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    public Image getAdIcon() {
        return icon;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(image.drawable);
    }

    public void registerViewForInteraction(View container, List<View> views) {
        registeredViews = views;
        for (View view : views) {
            view.setOnClickListener(clicked -> listener.onAdClicked(this));
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
    }
}

// Stand-in for the game's native library: records FacebookNativeAd's reports to native code.
package cn.belvator.yourringdrop.Facebook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(FacebookNativeAd.class)
public class ShadowFacebookNativeAd {
    public static final List<String> reports = new ArrayList<>();

    @Implementation
    protected static void NativeAdClicked() {
        reports.add("NativeAdClicked");
    }

    @Implementation
    protected static void NativeAdLoaded() {
        reports.add("NativeAdLoaded");
    }
}

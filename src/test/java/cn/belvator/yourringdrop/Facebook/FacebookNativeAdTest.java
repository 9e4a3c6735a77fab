/*
 * Robolectric tests of FacebookNativeAd: each test queues texts and an icon in the stubbed
 * NativeAd, builds the ad in a fresh activity, and idles the main looper so the posted load runs.
 * It then checks readiness, the views that showAd puts in the activity, and the native reports
 * recorded by ShadowFacebookNativeAd.
 */
package cn.belvator.yourringdrop.Facebook;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.*;

import cn.belvator.yourringdrop.R;

import com.facebook.ads.NativeAd;

import java.util.Arrays;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFacebookNativeAd.class)
public class FacebookNativeAdTest {
    private static final String[] AD = {"Title", "Friends", "Body", "Install"};
    private Activity activity;

    @Before
    public void setUp() {
        // The reports list is static and shared by every test, so it is cleared first; otherwise
        // entries from earlier tests would break the exact list comparisons.
        ShadowFacebookNativeAd.reports.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private FacebookNativeAd requestAd(String... texts) {
        // With no texts nothing is queued, so the stub's load finds no texts and reports an error
        // instead of a load.
        if (texts.length > 0) {
            NativeAd.fillNext(new NativeAd.Image(new ColorDrawable()), texts);
        }
        FacebookNativeAd ad = new FacebookNativeAd(activity);
        // The stub posts its load to the main looper, so the ad cannot be ready right after
        // construction; idling the looper then runs that load.
        assertFalse(ad.isReady());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    private String text(int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void loadedAdIsReadyAndReported() {
        assertTrue(requestAd(AD).isReady());
        assertEquals(Arrays.asList("NativeAdLoaded"), ShadowFacebookNativeAd.reports);
    }

    @Test
    public void shownAdHoldsTheLoadedAd() {
        requestAd(AD).showAd();
        assertEquals("Title", text(R.id.native_ad_title));
        assertEquals("Friends", text(R.id.native_ad_social_context));
        assertEquals("Body", text(R.id.native_ad_body));
        assertEquals("Install", text(R.id.native_ad_call_to_action));
        assertNotNull(activity.<ImageView>findViewById(R.id.native_ad_icon).getDrawable());
        assertEquals(1, activity.<LinearLayout>findViewById(R.id.ad_choices_container).getChildCount());
    }

    @Test
    public void clickOnCallToActionRemovesTheAdAndIsReported() {
        FacebookNativeAd ad = requestAd(AD);
        ad.showAd();
        // After showing twice, one click removes the title view, and exactly one click report
        // follows the load report.
        ad.showAd();
        activity.findViewById(R.id.native_ad_call_to_action).performClick();
        assertNull(activity.findViewById(R.id.native_ad_title));
        assertEquals(Arrays.asList("NativeAdLoaded", "NativeAdClicked"), ShadowFacebookNativeAd.reports);
    }

    @Test
    public void failedLoadLeavesNothingToShow() {
        FacebookNativeAd ad = requestAd();
        assertFalse(ad.isReady());
        ad.showAd();
        assertNull(activity.findViewById(R.id.native_ad_title));
    }
}

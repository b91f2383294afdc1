/*
 * Checks the AdMob native ads that AdManager builds from a config with one banner and one
 * interstitial. For the banner it checks how it fills its view, refreshes, retries and detaches.
 * For the interstitial it checks how it opens GoogleNativeInterstitialAdActivity and reports back.
 * setUp clears AdLoader.noFill, builds the ads and listens to them, and tearDown destroys them so
 * that pending reloads stop.
 */
package com.utility.ad.googlenative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.utility.ad.AdManager;
import com.utility.ad.EventLog;
import com.utility.ad.common.AbstractAd;
import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.view.AdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoogleNativeTest {
    private final EventLog log = new EventLog();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdLoader.noFill.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 'valid': 30 makes the banner reload 30 * 1000L = 30000 ms after each successful load.
        AdManager.onCreate(activity, new JSONObject("{'banner': [{'type': 'google-native', 'id': 'unit1', 'valid': 30}],"
                + " 'interstitial': [{'type': 'google-native', 'id': 'unit2'}]}"));
        log.listenToAll();
    }

    @After
    public void tearDown() {
        AdManager.onDestroy(activity);
    }

    @Test
    public void bannerFillsShowsRefreshesAndRetries() {
        AdView banner = AdManager.getAdViews().get(0);
        FrameLayout frame = new FrameLayout(activity);
        banner.addInViewGroup(frame);
        View view = frame.getChildAt(0);
        // The view stays transparent until a load succeeds, and then its alpha becomes 1.
        assertEquals(0f, view.getAlpha(), 0);

        assertEquals(Arrays.asList("success:unit1"), log.after(0, "unit1"));
        assertEquals(1f, view.getAlpha(), 0);
        assertEquals("Ad unit1", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("An ad of unit unit1", ((TextView) view.findViewById(R.id.ad_body)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.ad_app_icon)).getDrawable());
        // A click on the ad container reaches the listener as the banner's click.
        view.findViewById(R.id.ad_container).performClick();
        assertEquals(Arrays.asList("click:unit1"), log.after(0, "unit1"));
        banner.setVisibility(View.GONE);
        assertEquals(View.GONE, view.getVisibility());

        // The first ad is kept here, because a refresh replaces the entry in the built map with
        // the newer ad.
        UnifiedNativeAd first = UnifiedNativeAd.built.get("unit1");
        assertEquals(Arrays.asList("success:unit1"), log.after(30000, "unit1"));
        // The refresh destroys the ad it replaces.
        assertTrue(first.isDestroyed());
        assertFalse(UnifiedNativeAd.built.get("unit1").isDestroyed());

        AdLoader.noFill.add("unit1");
        assertEquals(Arrays.asList(), log.after(29999, "unit1"));
        // With no fill, the refresh still falls due 30000 ms after the last success: nothing at
        // 29999 ms, then a failure 1 ms later. The retry after RETRY_DELAY_MS then succeeds.
        assertEquals(Arrays.asList("failure:unit1"), log.after(1, "unit1"));
        AdLoader.noFill.clear();
        assertEquals(Arrays.asList("success:unit1"), log.after(AbstractAd.RETRY_DELAY_MS, "unit1"));

        banner.removeFromContainer();
        // removeFromContainer takes the ad view back out of the frame.
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void interstitialShowsInItsActivityAndReportsBack() {
        InterstitialAd ad = AdManager.getInterstitialAds().get(0);
        assertEquals(Arrays.asList("success:unit2"), log.after(0, "unit2"));
        assertTrue(ad.show());

        // show starts the activity with an Intent and leaves the ad in a static field. Building
        // the activity from that Intent runs onCreate and onResume, which report the show under
        // "google-native".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoogleNativeInterstitialAdActivity.class.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(GoogleNativeInterstitialAdActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("show:google-native:unit2"), log.after(0, "unit2"));
        assertEquals("Ad unit2", ((TextView) shown.findViewById(R.id.ad_headline)).getText().toString());

        UnifiedNativeAd first = UnifiedNativeAd.built.get("unit2");
        ViewGroup root = shown.findViewById(android.R.id.content);
        ((Button) ((ViewGroup) root.getChildAt(0)).getChildAt(1)).performClick();
        assertTrue(shown.isFinishing());
        // Closing reports the dismissal and then a fresh load, and the ad that was shown is
        // destroyed.
        assertEquals(Arrays.asList("dismiss:unit2", "success:unit2"), log.after(0, "unit2"));
        assertTrue(first.isDestroyed());
    }
}

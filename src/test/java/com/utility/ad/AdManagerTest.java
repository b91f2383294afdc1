/*
 * Drives AdManager through its lifecycle on a Robolectric main looper, with a config of AdColony
 * and Facebook entries. It checks which ads are built, which events each ad reports and when
 * reloads happen. Every test resets the static state that the AdColony and RewardedVideoAd classes
 * keep, then builds an activity. tearDown destroys the ads, so the static lists start empty in the
 * next test.
 */
package com.utility.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.format.DateUtils;

import com.adcolony.sdk.AdColony;
import com.facebook.ads.RewardedVideoAd;
import com.utility.ad.common.AbstractAd;
import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.rewarded.RewardedAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * org.json accepts the single quotes. The test expects two interstitials and no banner, so the
     * z3 entry, which has no appid, and the 'unknown' banner yield no ad.
     */
    private static final String CONFIG = "{"
            + "'interstitial': [{'type': 'adclony', 'appid': 'app1', 'zoneid': 'z1'},"
            + "                 {'type': 'adclony', 'appid': 'app1', 'zoneid': 'z2'},"
            + "                 {'type': 'adclony', 'zoneid': 'z3'}],"
            + "'rewarded': [{'type': 'adclony', 'appid': 'app1', 'zoneid': 'zr'}, {'type': 'facebook', 'id': 'fb1'}],"
            + "'banner': [{'type': 'unknown', 'id': 'u1'}]}";

    private final EventLog log = new EventLog();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // These are static fields, so without this reset the noFill and rewarded zones from one
        // test would carry over into the next.
        AdColony.noFill.clear();
        AdColony.rewardedZones.clear();
        AdColony.configureCount = 0;
        RewardedVideoAd.noFill.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // onDestroy also cancels pending retries, so none of them can fire during a later test.
        AdManager.onDestroy(activity);
    }

    private void create() throws Exception {
        AdManager.onCreate(activity, new JSONObject(CONFIG));
        // The first load results still reach the log, because they appear only once log.after runs
        // the looper.
        log.listenToAll();
    }

    private static AbstractAd ad(List<? extends AbstractAd> ads, String id) {
        for (AbstractAd ad : ads) {
            if (ad.getID().equals(id)) {
                return ad;
            }
        }
        // Failing with the id shows which ad was missing.
        throw new AssertionError("no ad " + id);
    }

    @Test
    public void configBuildsAdsAndConfiguresAdColonyOnce() throws Exception {
        create();
        assertEquals(2, AdManager.getInterstitialAds().size());
        assertEquals(2, AdManager.getRewardedAds().size());
        assertEquals(0, AdManager.getAdViews().size());
        // The AdColony zones of all entries are configured in one call. Only membership is checked
        // for z1 and z2, while zr must come third.
        assertEquals(1, AdColony.configureCount);
        assertEquals("app1", AdColony.appId);
        assertEquals(new HashSet<>(Arrays.asList("z1", "z2")), new HashSet<>(Arrays.asList(AdColony.zoneIds).subList(0, 2)));
        assertEquals("zr", AdColony.zoneIds[2]);
        assertEquals(Arrays.asList("success:z1"), log.after(0, "z1"));
        assertEquals(Arrays.asList("success:fb1"), log.after(0, "fb1"));

        AdManager.onResume(activity);
        // onResume doesn't configure AdColony a second time.
        assertEquals(1, AdColony.configureCount);
        AdManager.onDestroy(activity);
        assertTrue(AdManager.getInterstitialAds().isEmpty());
        // After onDestroy the filled AdColony ad no longer shows, and the Facebook ad reports that
        // it is not loaded.
        assertFalse(AdColony.filled.get("z1").show());
        assertFalse(RewardedVideoAd.built.get("fb1").isAdLoaded());
    }

    @Test
    public void adColonyInterstitialShowsAndReloadsAfterCloseAndExpiry() throws Exception {
        create();
        InterstitialAd ad = (InterstitialAd) ad(AdManager.getInterstitialAds(), "z1");
        assertEquals(AbstractAd.ADProvider.ADP_ADCLONY, ad.getProvider());
        assertEquals(Arrays.asList("success:z1"), log.after(0, "z1"));
        assertTrue(ad.show());
        AdColony.filled.get("z1").click();
        // One click plays the whole show: click, show under provider "adclony", dismiss, and then
        // the reload that follows the dismissal reports success.
        assertEquals(Arrays.asList("click:z1", "show:adclony:z1", "dismiss:z1", "success:z1"), log.after(0, "z1"));
        assertTrue(ad.isLoaded());

        AdColony.filled.get("z1").expire();
        // An expired ad loads again at once.
        assertEquals(Arrays.asList("success:z1"), log.after(0, "z1"));
        assertTrue(ad.isLoaded());
    }

    @Test
    public void adColonyRewardedReportsTheReward() throws Exception {
        AdColony.rewardedZones.add("zr");
        create();
        RewardedAd ad = (RewardedAd) ad(AdManager.getRewardedAds(), "zr");
        assertEquals(Arrays.asList("success:zr"), log.after(0, "zr"));
        assertTrue(ad.show());
        AdColony.filled.get("zr").click();
        // For a rewarded zone, the reward comes between the show and the dismissal.
        assertEquals(Arrays.asList("click:zr", "show:adclony:zr", "reward:zr", "dismiss:zr", "success:zr"), log.after(0, "zr"));
    }

    @Test
    public void noFillRetriesAfterTheDelayUntilDestroyed() throws Exception {
        AdColony.noFill.add("z2");
        create();
        assertEquals(Arrays.asList("failure:z2"), log.after(0, "z2"));
        assertEquals(Arrays.asList(), log.after(AbstractAd.RETRY_DELAY_MS - 1, "z2"));
        // The retry runs exactly RETRY_DELAY_MS after the failure: nothing is reported at 29,999
        // ms, and one more failure comes at 30,000 ms.
        assertEquals(Arrays.asList("failure:z2"), log.after(1, "z2"));

        AdColony.noFill.clear();
        InterstitialAd ad = (InterstitialAd) ad(AdManager.getInterstitialAds(), "z2");
        // Asking while nothing is loaded or loading loads at once, in place of the retry.
        assertFalse(ad.isLoaded());
        // reloadAd removed the pending retry, so nothing more arrives when its time would have
        // come.
        assertEquals(Arrays.asList("success:z2"), log.after(0, "z2"));
        assertEquals(Arrays.asList(), log.after(AbstractAd.RETRY_DELAY_MS, "z2"));

        AdColony.noFill.add("z2");
        AdColony.filled.get("z2").expire();
        assertEquals(Arrays.asList("failure:z2"), log.after(0, "z2"));
        AdManager.onDestroy(activity);
        // The failure after expiry posted a retry, and onDestroy cancels it.
        assertEquals(Arrays.asList(), log.after(AbstractAd.RETRY_DELAY_MS, "z2"));
    }

    @Test
    public void facebookRewardedRetriesShowsAndReloadsHourly() throws Exception {
        RewardedVideoAd.noFill.add("fb1");
        create();
        RewardedAd ad = (RewardedAd) ad(AdManager.getRewardedAds(), "fb1");
        assertEquals(Arrays.asList("failure:fb1"), log.after(0, "fb1"));
        RewardedVideoAd.noFill.clear();
        // Once the fill is back, the retry after 30 seconds succeeds.
        assertEquals(Arrays.asList("success:fb1"), log.after(AbstractAd.RETRY_DELAY_MS, "fb1"));

        assertTrue(ad.show());
        RewardedVideoAd.built.get("fb1").click();
        assertEquals(Arrays.asList("click:fb1", "show:facebook:fb1", "reward:fb1", "dismiss:fb1", "success:fb1"), log.after(0, "fb1"));
        assertEquals(Arrays.asList(), log.after(DateUtils.HOUR_IN_MILLIS - 1, "fb1"));
        // After a successful load, the next reload falls exactly one hour later.
        assertEquals(Arrays.asList("success:fb1"), log.after(1, "fb1"));

        // Destroying the ad cancels its hourly reload.
        AdManager.onDestroy(activity);
        // Clearing the log first leaves only what is logged while that hour passes.
        ShadowLog.clear();
        log.after(DateUtils.HOUR_IN_MILLIS, "fb1");
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").isEmpty());
    }
}

/*
 * Exercises each library once and prints the results. A notification is stored, read and removed,
 * and an ask-a-friend image is filled, saved and copied out. Then AdManager is configured from
 * JSON, its interstitial and rewarded ads are shown, the native interstitial activity is started
 * by hand, and a banner is attached to a layout. The ad network classes answer through tasks
 * posted to the main looper, and public sets such as AdColony.rewardedZones decide how they
 * respond.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.utility.ad.AdManager;
import com.utility.ad.EventLog;
import com.utility.ad.googlenative.GoogleNativeInterstitialAdActivity;
import com.utility.ad.interstitial.InterstitialAd;
import com.utility.ad.rewarded.RewardedAd;
import com.utility.ad.view.AdView;
import com.zb.askfriendimage.AskFriendImageBuilder;
import com.zb.notificationview.NotificationParams;
import com.zb.notificationview.Storage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The README's example: each library's public calls once, under Robolectric, with the SDK
 * stand-ins playing the ad networks. Run it with `mvn test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void run() throws Exception {
        // A started activity serves both as the Context for storage and as the Activity the ad
        // code needs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NotificationParams params = new NotificationParams();
        params.id = 1;
        params.message = "Your daily puzzle is ready";
        params.time = System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS;
        params.play = "bell";
        Storage.AddNotification(activity, params);
        System.out.println("notification ids " + Storage.GetNotificationIds(activity)
                + ", 1 says: " + Storage.GetNotification(activity, 1).message);
        Storage.RemoveNotification(activity, 1);
        System.out.println("after removing 1: " + Storage.GetNotificationIds(activity));

        // The indices below use two tables and six keys: table 0 gets words of 3 and 4 cells,
        // table 1 words of 5 and 3.
        AskFriendImageBuilder builder = new AskFriendImageBuilder(0, activity, 2, 6);
        builder.addWord(0, 3);
        builder.addWord(0, 4);
        builder.addWord(1, 5);
        builder.addWord(1, 3);
        for (int i = 0; i < 3; i++) {
            // CAT fills word 0 of table 0, and DOG fills the three-cell word 1 of table 1.
            builder.setTableItem(0, 0, i, "CAT".charAt(i));
            builder.setTableItem(1, 1, i, "DOG".charAt(i));
        }
        builder.setTableItemSpecial(0, 1, 2);
        builder.setTableItemSpecial(1, 0, 0);
        for (int i = 0; i < 6; i++) {
            builder.setKeyChar(i, "GOTACD".charAt(i));
        }
        String path = builder.saveAsExternalFiles("ask_friend.jpg", "Can you find the words?", "Ask a friend!");
        // Copies the image into the target build folder, so it can be viewed after the run.
        Files.copy(Paths.get(path), Paths.get("target/ask_friend.jpg"), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("image saved to " + path + ", copied to target/ask_friend.jpg");

        // Must come before the shows: AdColonyInterstitial.show fires onReward only for zones in
        // this set, and only while a reward listener is registered.
        AdColony.rewardedZones.add("vz-reward");
        // The lenient org.json parser accepts the single-quoted strings.
        AdManager.onCreate(activity, new JSONObject("{"
                + "'interstitial': [{'type': 'adclony', 'appid': 'app-1', 'zoneid': 'vz-inter'},"
                + "                 {'type': 'google-native', 'id': 'native-inter'}],"
                + "'rewarded': [{'type': 'adclony', 'appid': 'app-1', 'zoneid': 'vz-reward'},"
                + "             {'type': 'facebook', 'id': 'fb-placement'}],"
                + "'banner': [{'type': 'google-native', 'id': 'native-banner', 'valid': 30}]}"));
        EventLog log = new EventLog();
        log.listenToAll();
        System.out.println("loaded: " + log.after(0, "vz-inter") + log.after(0, "vz-reward")
                + log.after(0, "fb-placement") + log.after(0, "native-inter") + log.after(0, "native-banner"));

        for (InterstitialAd ad : AdManager.getInterstitialAds()) {
            System.out.println(ad.getDescription() + " interstitial shown: " + ad.show());
        }
        // Robolectric starts no activity by itself: the example does it, as the system would.
        Activity nativeAd = Robolectric.buildActivity(GoogleNativeInterstitialAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Closes the native interstitial before the rewarded round.
        nativeAd.finish();
        // If shown, the AdColony ad posts opened, the reward and closed, and the Audience Network
        // ad posts impression, completion and closed.
        for (RewardedAd ad : AdManager.getRewardedAds()) {
            System.out.println(ad.getDescription() + " rewarded shown: " + ad.show());
        }
        System.out.println("events: " + log.after(0, "vz-inter") + log.after(0, "vz-reward")
                + log.after(0, "fb-placement") + log.after(0, "native-inter"));

        // The configuration lists a single banner entry.
        AdView banner = AdManager.getAdViews().get(0);
        FrameLayout frame = new FrameLayout(activity);
        banner.addInViewGroup(frame);
        System.out.println("banner headline: " + ((TextView) frame.findViewById(
                com.utility.ad.googlenative.R.id.ad_headline)).getText());
        AdManager.onDestroy(activity);
    }
}

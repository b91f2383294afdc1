package com.utility.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.utility.ad.common.AbstractAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Records what the app hears of its ads, as "event:id", and runs the main looper for the tests. */
public class EventLog implements AbstractAd.EventListener {
    private final List<String> events = new ArrayList<>();

    /** Listens to every ad that AdManager built. */
    public void listenToAll() {
        List<AbstractAd> ads = new ArrayList<AbstractAd>(AdManager.getInterstitialAds());
        ads.addAll(AdManager.getRewardedAds());
        ads.addAll(AdManager.getAdViews());
        for (AbstractAd ad : ads) {
            ad.setEventListener(this);
        }
    }

    /** Runs what is due on the main looper after millis more, and returns the events for id since the last call. */
    public List<String> after(long millis, String id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        List<String> taken = new ArrayList<>();
        for (String event : events) {
            if (event.endsWith(":" + id)) {
                taken.add(event);
            }
        }
        events.removeAll(taken);
        return taken;
    }

    @Override
    public void onSuccess(AbstractAd ad) {
        events.add("success:" + ad.getID());
    }

    @Override
    public void onFailure(AbstractAd ad) {
        events.add("failure:" + ad.getID());
    }

    @Override
    public void onClick(AbstractAd ad) {
        events.add("click:" + ad.getID());
    }

    @Override
    public void onShow(AbstractAd ad, String provider, String id) {
        events.add("show:" + provider + ":" + id);
    }

    @Override
    public void onDismiss(AbstractAd ad) {
        events.add("dismiss:" + ad.getID());
    }

    @Override
    public void onFinishWithReward(AbstractAd ad) {
        events.add("reward:" + ad.getID());
    }
}

package com.utility.ad.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The base of every ad. Subclasses raise their events through the protected on* methods, which
 * hand them on, with the ad, to the EventListener that the app set. A reload that is due later
 * runs on the main looper and is cancelled by onDestroy.
 */
public abstract class AbstractAd {

    public enum ADProvider {
        ADP_ADCLONY,
        ADP_ADMOB_NATIVE
    }

    /** What the app hears of an ad. onFinishWithReward comes from rewarded ads only. */
    public interface EventListener {
        void onSuccess(AbstractAd ad);

        void onFailure(AbstractAd ad);

        void onClick(AbstractAd ad);

        void onShow(AbstractAd ad, String provider, String id);

        void onDismiss(AbstractAd ad);

        void onFinishWithReward(AbstractAd ad);
    }

    /** How long a failed load waits before it is tried again. */
    public static final long RETRY_DELAY_MS = 30 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            reloadAd();
        }
    };
    private EventListener listener;
    private boolean loading = false;

    public abstract String getDescription();

    public abstract String getID();

    protected abstract void _reloadAd();

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Starts a load now, in place of any that was due later. */
    public void reloadAd() {
        handler.removeCallbacks(reloadRunnable);
        loading = true;
        _reloadAd();
    }

    protected void reloadAdDelayed(long delayMillis) {
        handler.removeCallbacks(reloadRunnable);
        handler.postDelayed(reloadRunnable, delayMillis);
    }

    /** Returns loaded, and starts a load when nothing is loaded or loading. */
    protected boolean reloadUnlessLoaded(boolean loaded) {
        if (!loaded && !loading) {
            reloadAd();
        }
        return loaded;
    }

    public void onDestroy(Activity activity) {
        handler.removeCallbacks(reloadRunnable);
        loading = false;
    }

    protected void onSuccess(AbstractAd ad) {
        loading = false;
        if (listener != null) {
            listener.onSuccess(ad);
        }
    }

    protected void onFailure(AbstractAd ad) {
        loading = false;
        if (listener != null) {
            listener.onFailure(ad);
        }
    }

    protected void onClick(AbstractAd ad) {
        if (listener != null) {
            listener.onClick(ad);
        }
    }

    protected void onShow(AbstractAd ad, String provider, String id) {
        if (listener != null) {
            listener.onShow(ad, provider, id);
        }
    }

    protected void onDismiss(AbstractAd ad) {
        if (listener != null) {
            listener.onDismiss(ad);
        }
    }

    protected void onFinishWithReward(AbstractAd ad) {
        if (listener != null) {
            listener.onFinishWithReward(ad);
        }
    }
}

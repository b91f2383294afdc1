package com.utility.ad.googlenative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows one AdMob native ad full screen, with the banner's asset views and a close button. It
 * tells its Listener once it is shown and again when it is closed, by back or by the button.
 */
public class GoogleNativeInterstitialAdActivity extends Activity {

    public interface Listener {
        void onShown();

        void onDismissed();
    }

    // An ad and a listener can't travel in an Intent, so showAd leaves them here for onCreate.
    private static UnifiedNativeAd pendingAd;
    private static Listener pendingListener;

    private Listener listener;
    private boolean shown = false;

    public static boolean showAd(Context context, UnifiedNativeAd ad, Listener listener) {
        pendingAd = ad;
        pendingListener = listener;
        Intent intent = new Intent(context, GoogleNativeInterstitialAdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnifiedNativeAd ad = pendingAd;
        listener = pendingListener;
        pendingAd = null;
        pendingListener = null;
        if (ad == null) {
            // Started again without an ad, as after the process was killed.
            finish();
            return;
        }

        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.view_banner, null);
        GoogleNativeAdView.populateAdView(ad, adView);

        Button closeButton = new Button(this);
        closeButton.setText(R.string.ad_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FrameLayout root = new FrameLayout(this);
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown && listener != null) {
            shown = true;
            listener.onShown();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (listener != null) {
            listener.onDismissed();
            listener = null;
        }
    }
}

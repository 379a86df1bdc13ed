// Stand-in for the Tencent ad SDK (com.qq.e): a banner ad view.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refresh;
    private boolean unseen; // received, not exposed yet

    // one load; with a refresh it loads again after that many seconds
    private final Runnable load = new Runnable() {
        @Override
        public void run() {
            // No request goes out here: StandIn.checkId alone picks onNoAD or onADReceive, unlike
            // the real SDK, which asks its ad servers for a banner.
            AdError error = StandIn.checkId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADReceive();
            unseen = true;
            if (isAttachedToWindow()) {
                expose();
            }
            if (refresh > 0) {
                handler.postDelayed(this, refresh * 1000L);
            }
        }
    };

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        StandIn.adView(this, 0xff1e88e5, v -> listener.onADClicked(), v -> listener.onADClosed());
    }

    // seconds between loads, 0: no refresh
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        handler.removeCallbacks(load);
        handler.post(load);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        unseen = false;
    }

    private void expose() {
        if (unseen) {
            unseen = false;
            listener.onADExposure();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(this::expose);
    }
}

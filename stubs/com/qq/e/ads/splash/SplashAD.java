// Stand-in for the Tencent ad SDK (com.qq.e): a splash ad that counts down 5 s.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View skip;
    private final String posId;
    private final SplashADListener listener;
    private long left; // ms until the ad ends

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                end();
                return;
            }
            listener.onADTick(left);
            left -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    // fetchDelay: how long to wait for an ad; the stand-in answers at once
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skip = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            AdError error = StandIn.checkId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            container.addView(StandIn.adView(new FrameLayout(activity), 0xfffb8c00, v -> listener.onADClicked(), null),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (skip != null) {
                skip.setOnClickListener(v -> end());
            }
            // The expiry given here is always now plus 30 minutes, not a value sent by the real
            // SDK's servers.
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            listener.onADPresent();
            listener.onADExposure();
            left = 5000;
            tick.run();
        });
    }

    private void end() {
        handler.removeCallbacksAndMessages(null);
        if (skip != null) {
            skip.setOnClickListener(null); // it ends once
        }
        listener.onADDismissed();
    }
}

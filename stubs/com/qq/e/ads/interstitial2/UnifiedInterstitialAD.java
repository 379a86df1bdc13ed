// Stand-in for the Tencent ad SDK (com.qq.e): an interstitial ad, shown in a Dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            // Success or failure comes only from StandIn.checkId on the next main-looper turn,
            // where the real SDK requests the ad over the network.
            AdError error = StandIn.checkId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    // full screen
    public void show() {
        show(true);
    }

    public void showAsPopupWindow() {
        show(false);
    }

    private void show(boolean fullScreen) {
        if (!loaded || dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = StandIn.show(activity, fullScreen, 0xff8e24aa, v -> listener.onADClicked(), d -> listener.onADClosed());
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // dismisses without callbacks
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        loaded = false;
    }
}

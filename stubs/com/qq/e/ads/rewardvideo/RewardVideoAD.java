// Stand-in for the Tencent ad SDK (com.qq.e): a reward video ad, shown in a full-screen Dialog.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    static final long VALID_MS = 30 * 60 * 1000L;
    static final long VIDEO_MS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expire; // on the SystemClock.elapsedRealtime() clock, 0 before a load

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
            Map<String, Object> map = new HashMap<>();
            map.put("transId", UUID.randomUUID().toString());
            listener.onReward(map);
        }
    };

    // volumeOn: nothing is heard here
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            AdError error = StandIn.checkId(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            expire = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expire;
    }

    // shows a loaded, unexpired ad; closing it before the video's end gives no reward
    public void showAD() {
        if (SystemClock.elapsedRealtime() >= expire) {
            return;
        }
        StandIn.show(context, true, 0xffe53935, v -> listener.onADClick(), d -> {
            handler.removeCallbacks(complete);
            listener.onADClose();
        });
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.postDelayed(complete, VIDEO_MS);
    }
}

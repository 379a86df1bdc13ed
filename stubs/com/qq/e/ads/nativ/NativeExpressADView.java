// Stand-in for the Tencent ad SDK (com.qq.e): a native ad view with a video.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class NativeExpressADView extends FrameLayout {
    static final long VIDEO_MS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener media;
    private boolean destroyed;
    private boolean unseen; // rendered, not exposed yet
    private boolean playing;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            playing = false;
            media.onVideoComplete(NativeExpressADView.this);
        }
    };

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new LayoutParams(size.width, size.height));
        StandIn.adView(this, 0xff43a047, v -> click(), v -> listener.onADClosed(this));
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        media = listener;
    }

    public void render() {
        handler.post(() -> {
            if (destroyed) {
                listener.onRenderFail(this);
                return;
            }
            listener.onRenderSuccess(this);
            unseen = true;
            if (isAttachedToWindow()) {
                expose();
            }
            if (media != null) {
                // Every video event through caching fires in one pass right after render, with a
                // fixed 15 s length, where the real SDK reports them as an actual video loads.
                media.onVideoInit(this);
                media.onVideoLoading(this);
                media.onVideoReady(this, VIDEO_MS);
                media.onVideoCached(this);
                if (isAttachedToWindow()) {
                    playing = true;
                    media.onVideoStart(this);
                    handler.postDelayed(complete, VIDEO_MS);
                } else {
                    media.onVideoError(this, new AdError("the ad view is not shown"));
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        destroyed = true;
        unseen = false;
        playing = false;
    }

    private void expose() {
        if (unseen) {
            unseen = false;
            listener.onADExposure(this);
        }
    }

    // a click opens the ad's detail page
    private void click() {
        listener.onADClicked(this);
        // The detail page is a local full-screen dialog, not the advertiser's page that the real
        // SDK opens.
        StandIn.show(getContext(), true, 0xff2e7d32, null, d -> {
            if (media != null) {
                media.onVideoPageClose(this);
            }
            listener.onADCloseOverlay(this);
        });
        listener.onADOpenOverlay(this);
        if (media != null) {
            media.onVideoPageOpen(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(this::expose);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playing) {
            playing = false;
            handler.removeCallbacks(complete);
            media.onVideoPause(this);
        }
    }
}

/*
 * Shows one Tencent native express ad for a module call and reports its events back to that call.
 * The constructor reads position, size and ad ID from the call's parameters, inflates adLayout,
 * asks for one ad and hands the layout to tencentAds.insertViewToCurWindow before any ad has
 * arrived. The SDK then calls back here: onADLoaded puts the ad view into container, onNoAD sets
 * isFail and removes the layout, and close or onADClosed take it down. Each reported event is a
 * JSON object with a "status" or "playstatus" key and the adCount as "id", sent to the same
 * nativeCallback.
 */
package com.dorrobex.tencentads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both listeners: it is passed to NativeExpressAD for load and ad events, and onADLoaded
 * sets it as media listener on each ad view for the video events.
 */
public class NativeAd implements NativeExpressAD.NativeExpressADListener, NativeExpressMediaListener {
    private final ViewGroup container;
    private final TencentAds tencentAds;
    private final UZModuleContext nativeCallback;
    /**
     * Holds the x and y margins and the width and height, where 0 from the caller becomes
     * MATCH_PARENT for width or WRAP_CONTENT for height.
     */
    RelativeLayout.LayoutParams layoutParams;
    int width;
    private RelativeLayout adLayout;
    private NativeExpressADView nativeExpressADView;
    /**
     * Only onNoAD sets this; once true, close skips view removal and destroy and only sends its
     * callback.
     */
    boolean isFail = false;
    boolean fixed;
    String fixedOn;
    /**
     * Sent back as "id" in every callback so the caller can tell several ads apart.
     */
    int adCount;

    public NativeAd(TencentAds tencentAds, UZModuleContext moduleContext, int adCount, UZAppActivity mContext) {
        this.nativeCallback = moduleContext;
        this.adCount = adCount;
        this.tencentAds = tencentAds;
        adLayout = (RelativeLayout) mContext.getLayoutInflater().inflate(R.layout.mo_tencent_native, null);
        container = ((ViewGroup) adLayout.findViewById(R.id.container));
        int x = moduleContext.optInt("x", 0);
        int y = moduleContext.optInt("y", 0);
        width = moduleContext.optInt("w");
        String NativeID = moduleContext.optString("NativeId");
        // A missing or zero "w" yields 0 from optInt and is turned into MATCH_PARENT (-1).
        if (width == 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // A missing "h" defaults to 100, but an explicit 0 becomes WRAP_CONTENT (-2); for example
        // h=0 with w=0 gives LayoutParams(-1, -2) and ADSize(-1, -2).
        int h = moduleContext.optInt("h", 100);
        if (h == 0) {
            h = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        layoutParams = new RelativeLayout.LayoutParams(width, h);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.height = h;
        fixedOn = moduleContext.optString("fixedOn");
        fixed = moduleContext.optBoolean("fixed", true);
        // The ad is requested with the same width and height as the layout, including the -1 and
        // -2 constants when they were substituted above.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(mContext, new ADSize(width, h), NativeID, this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)// WIFI情况下可以自动播放
                .setAutoPlayMuted(moduleContext.optBoolean("videoMuted", true))
                .setDetailPageMuted(moduleContext.optBoolean("detailPageVideoMuted", false))
                .build());
        // Asks for one ad; the result arrives later through onADLoaded or onNoAD, so the empty
        // layout is inserted first and filled or removed by those callbacks.
        nativeExpressAD.loadAD(1);
        tencentAds.insertViewToCurWindow(adLayout, layoutParams, fixedOn, fixed, true);
    }

    /**
     * Pass callBack as false to tear down without reporting onADClose to the caller.
     */
    public void close(boolean callBack) {
        if (!isFail) {
            tencentAds.removeViewFromCurWindow(adLayout);
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
        }
        if (callBack) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", "onADClose");
                ret.put("id", adCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            nativeCallback.success(ret, false);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", "onADClick");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Empties and hides container; onADLoaded makes it VISIBLE again if another ad is loaded
        // into it.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        tencentAds.removeViewFromCurWindow(adLayout);
        // Clearing adLayout drops this object's reference to the removed layout.
        adLayout = null;
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", "onADClose");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", "onADExposure");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // The previous ad view is destroyed before a new one replaces it, so a repeated load keeps
        // only one live view.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Undoes the GONE set by onADClosed so a newly loaded ad is visible.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Removes any old child before the new view is added, keeping container at one child.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // 保证只有一个广告
        nativeExpressADView = adList.get(adList.size() - 1);
        container.addView(nativeExpressADView);
        // The media listener is set before render so the video callbacks for this view reach the
        // methods below.
        nativeExpressADView.setMediaListener(this);
        // onADLoad is reported right after render() is called; the render result callbacks further
        // down send nothing.
        nativeExpressADView.render();
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", "onADLoad");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError error) {
        // Set first so a later close() does not try to remove the layout or destroy a view again.
        isFail = true;
        tencentAds.removeViewFromCurWindow(adLayout);
        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("status", "onNoAD");
            ret.put("id", adCount);
            // The SDK's error message is sent under "NSLocalizedDescription", and this is the only
            // event reported through error() rather than success().
            err.put("NSLocalizedDescription", error.getErrorMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.error(ret, err, false);
    }

    /**
     * Render success and failure are not reported to the caller; onADLoad has already been sent by
     * then.
     */
    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            // Video playback events use the "playstatus" key instead of "status", so the caller
            // can tell them apart from ad events.
            ret.put("playstatus", "onVideoComplete");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoError(NativeExpressADView adView, AdError error) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoError");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoInit(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoInit");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoLoading");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoPageClose");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoPageOpen");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoPause");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long videoDuration) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoReady");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("playstatus", "onVideoStart");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }


    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        JSONObject ret = new JSONObject();
        try {
            // Unlike the other video events, this one is reported under "status".
            ret.put("status", "onVideoCached");
            ret.put("id", adCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeCallback.success(ret, false);
    }
}

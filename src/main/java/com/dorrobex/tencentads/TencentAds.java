/*
 * Connects script calls to an ad SDK for native express, reward video, splash, banner and
 * interstitial ads. Each SDK listener event becomes a JSON object with a status field, plus an id
 * for native ads, sent through a stored UZModuleContext. Every jsmethod_ method reads its options
 * from its context, builds or reuses an SDK object and starts a load, and results arrive later on
 * listener callbacks. Native ads share the most state: loadNative saves the callback and a layout
 * template, onADLoaded appends the views and numbers them, and showNative and closeNative find
 * them again by that number. Some calls need an earlier one: showNative after the load event,
 * showRewardVideoAD after loadRewardVideoAD, and refreshBanner and closeBanner after showBanner.
 */
package com.dorrobex.tencentads;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is itself the native express listener and the media listener, so every native report
 * goes through the single loadNativeCallback field.
 */
public class TencentAds extends UZModule implements NativeExpressAD.NativeExpressADListener, NativeExpressMediaListener {

    static final int ACTIVITY_REQUEST_CODE = 100;

    public TencentAds(UZWebView webView) {
        super(webView);
    }

    /**
     * Default placement ids come from getFeatureValue under the "tencentAds" feature. Field
     * initializers run right after super(webView), so these are ready before any script call. The
     * banner, interstitial and splash methods fall back to them when the caller gives no usable
     * id.
     */
    String BannerPosID = getFeatureValue("tencentAds", "BannerPosID");
    /**
     * Replaced, and kept for later calls, whenever a caller's InterstitialID is longer than two
     * characters.
     */
    String InterteristalPosID = getFeatureValue("tencentAds", "InterteristalPosID");
    /**
     * Final, so a caller's SplashPosID is used for that one call and never stored.
     */
    final String SplashPosID = getFeatureValue("tencentAds", "SplashPosID");
    /**
     * The single banner. It is non-null from showBanner until closeBanner, and while it is
     * non-null further showBanner calls build nothing.
     */
    UnifiedBannerView UnifiedBv;
    /**
     * The current interstitial; getUnifiedIAD closes and destroys it before making a new one, so
     * at most one exists at a time.
     */
    UnifiedInterstitialAD Unifiediad;
    /**
     * Set by loadRewardVideoAD; showRewardVideoAD dereferences it, so a load must come first.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Layout template from the latest loadNative. onADLoaded copies it for each loaded view, so a
     * later load with another size does not change earlier views' params.
     */
    RelativeLayout.LayoutParams rlp;

    /**
     * Context of the latest showInterstitialAD. The interstitial listener reads this field when an
     * event fires, so events go to the newest caller.
     */
    private UZModuleContext mJsuninsCallback;
    /**
     * Used only by closeBanner for its final onADClose; the banner's own events go to the context
     * captured when the banner was built.
     */
    private UZModuleContext mJsBannerCallback;
    /**
     * Set by showSplashActivity; being static, it can be reached without a reference to this
     * module instance.
     */
    public static UZModuleContext mJsCallback; //开屏广告
    /**
     * Context of the latest loadRewardVideoAD, used only for the "overdue" report; the other
     * reward events go to the context captured by the listener.
     */
    private UZModuleContext rewardCallback;
    /**
     * Receives every native express and native video event. Each loadNative replaces it, so events
     * from views of earlier loads also go to the newest context.
     */
    private UZModuleContext loadNativeCallback;

    /**
     * InterstitialID of the latest showInterstitialAD, "0" when absent; getUnifiedIAD reads it, so
     * it must be set before that call.
     */
    private String newintid;
    /**
     * All loaded native views in load order. Nothing removes entries, so a view's index stays its
     * id, and indexOf in the event handlers gives that id back, or -1 for an unknown view.
     */
    private final List<NativeExpressADView> mAdViewList = new ArrayList<>();
    /**
     * Per-view layout params, parallel to mAdViewList at the same index.
     */
    private final List<RelativeLayout.LayoutParams> rlps = new ArrayList<>();
    /**
     * Ids already passed to showNative; a repeated id is ignored, and closeNative does not take
     * ids out again.
     */
    private final List<Integer> ids = new ArrayList<>();
    /**
     * Next native id; starts at 0 and grows by one per loaded view, so it always equals the size
     * of mAdViewList.
     */
    int count = 0;
    /**
     * Every id handed out so far, in order; closeNative with no id list walks all of them.
     */
    List<Integer> id_load = new ArrayList<>();
    /**
     * NativeAd objects by position; each is given its own index as id, which closeNativeAd looks
     * up.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>();

    public void jsmethod_loadNative(final UZModuleContext moduleContext){

        // Starts an asynchronous native express load; results arrive in onADLoaded or onNoAD, and
        // both report through the context saved here.
        loadNativeCallback = moduleContext;
        int w = moduleContext.optInt("w");
        String NativeID = moduleContext.optString("NativeId");
        // A width of 0, which is also the optInt default, becomes MATCH_PARENT, whose value is -1.
        if (w == 0){
            w = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        // Height defaults to 100, and an explicit 0 becomes WRAP_CONTENT, which is -2. For
        // example, {"w":0,"h":0} gives params and an ADSize of (-1, -2).
        int h = moduleContext.optInt("h", 100);
        if(h == 0){
            h = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }

        rlp = new RelativeLayout.LayoutParams(w,
                h);
        rlp.height = h;

        // The ADSize takes the same adjusted numbers as the layout params, so the ad and its
        // container start from one size.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context(), new ADSize(w, h),
                NativeID, this); // 广告位id

        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(moduleContext.optBoolean("videoMuted",true)) // 自动播放时为静音
                .setDetailPageMuted(moduleContext.optBoolean("detailPageVideoMuted", false))  // 详情页面播放时，是否为静音
                .build());
        // Asks for up to "limit" ads, 3 by default, so onADLoaded may be handed several views from
        // this one call.
        nativeExpressAD.loadAD(moduleContext.optInt("limit",3));

    }

    /**
     * Places one loaded native view by its id at margins (x, y) and renders it; the outcome comes
     * back as onADShow from onRenderSuccess.
     */
    public void jsmethod_showNative(final UZModuleContext moduleContext){
        int n_id = moduleContext.optInt("id",0);
        int x = moduleContext.optInt("x",0);
        int y = moduleContext.optInt("y",0);

        // The id is marked as shown here, so a second call with the same id does nothing, even
        // with new coordinates.
        if(!ids.contains(n_id)){
            ids.add(n_id);
            // The id indexes mAdViewList directly, so it must be one reported by onADLoaded; any
            // other value makes get throw IndexOutOfBoundsException.
            NativeExpressADView nativeExpressADView = mAdViewList.get(n_id);
            String fixedOn = (moduleContext.optString("fixedOn"));
            boolean fixed = moduleContext.optBoolean("fixed", true);
            // The stored per-view params are changed in place, so this call's margins stay on that
            // view's params.
            RelativeLayout.LayoutParams rlpp = rlps.get(n_id);
            rlpp.leftMargin = x;
            rlpp.topMargin = y;
            // The view is attached with fixedOn and fixed (default true) before render is called
            // on it.
            insertViewToCurWindow(nativeExpressADView, rlpp, fixedOn, fixed, true);
            nativeExpressADView.render();
        }


    }

    public void jsmethod_closeNative(final UZModuleContext moduleContext){

        // With an "id" array, destroys and detaches only those views. With no array or an empty
        // one, it does so for every view in id_load, including views never shown or already
        // closed. Views stay in mAdViewList, so the remaining ids keep their indexes.
        List<Integer> list = removeOverlayIds(moduleContext);
        if(list != null){
            for (int i = 0; i < list.size(); i++) {
                NativeExpressADView na = mAdViewList.get(list.get(i));
                if (na != null) {
                    na.destroy();
                    removeViewFromCurWindow(na);
                }
            }
        }else {
            for (int i = 0; i <id_load.size(); i++) {
                NativeExpressADView na = mAdViewList.get(id_load.get(i));
                na.destroy();
                removeViewFromCurWindow(na);
            }
        }


    }

    public void jsmethod_showNativeAd(final UZModuleContext moduleContext){
        // nativeAds.size() is read before add, so the new NativeAd receives its own index; for
        // example, the third call passes 2.
        nativeAds.add(new NativeAd(this, moduleContext, nativeAds.size(), (UZAppActivity) activity()));
    }

    public void jsmethod_closeNativeAd(final UZModuleContext moduleContext){
        // The "id" is a nativeAds index, 0 when absent, and must come from an earlier
        // showNativeAd.
        nativeAds.get(moduleContext.optInt("id")).close(true);
    }

    /**
     * Reports a failed native express load as status "onNoAD", with the SDK message under
     * NSLocalizedDescription in a separate error object. Its last argument is true, while the
     * ongoing event reports below pass false.
     */
    @Override
    public void onNoAD(AdError adError) {

        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();

        try {
            ret.put("status","onNoAD");
            err.put("NSLocalizedDescription",adError.getErrorMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadNativeCallback.error(ret, err, true);

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

        JSONObject ret =  new JSONObject();
        try {
            ret.put("status","onADClick");
            // indexOf gives the id assigned in onADLoaded, because mAdViewList is only ever
            // appended to.
            ret.put("id",mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

        JSONObject ret =  new JSONObject();
        try {
            ret.put("status","onADClose");
            ret.put("id",mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        JSONObject ret =  new JSONObject();
        try {
            ret.put("status","onADExposure");
            ret.put("id",mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Appends the views, then gives each one the next id from count, its own copy of rlp, and this
     * object as media listener, so its video events reach the onVideo methods.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        mAdViewList.addAll(adList);
        for (NativeExpressADView view: adList ) {
            view.setMediaListener(this);
            // Each view gets its own copy because showNative sets margins on each view's params
            // separately.
            rlps.add(new RelativeLayout.LayoutParams(rlp));
            id_load.add(count);
            count++;
        }
        JSONObject ret = new JSONObject();
        // The report lists only this batch's ids. With 3 views loaded earlier (ids 0 to 2) and 2
        // now, count runs 3 and 4 and the subList holds [3, 4].
        JSONArray jsonArray = new JSONArray(id_load.subList(id_load.size() - adList.size(), id_load.size()));
        try {
            ret.put("id",jsonArray);
            ret.put("status","onADLoad");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Success of the render started by showNative is what scripts receive as "onADShow".
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onADShow");
            ret.put("id",mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    /**
     * Returns the ints of the "id" array, or null when it is missing or empty, which closeNative
     * reads as close all. Entries that are not numbers come back as 0 from optInt. The local ids
     * hides the field of that name.
     */
    public List<Integer> removeOverlayIds(UZModuleContext moduleContext){
        List<Integer> list = new ArrayList<>();
        JSONArray ids = moduleContext.optJSONArray("id");
        if(ids != null && ids.length()>0){
            for(int i = 0; i<ids.length();i++){
                list.add(ids.optInt(i));
            }
        }else{
            list = null;
        }

        return list;
    }

    // 激励广告
    public void jsmethod_loadRewardVideoAD(final UZModuleContext moduleContext){
        // Creates a new reward video ad and starts loading it; every listener event goes to the
        // context of this call.
        rewardCallback = moduleContext;
        boolean volumeOn = moduleContext.optBoolean("volumeOn" , false);
        String rewardVideoID = moduleContext.optString("rewardVideoID");

        // Each event is forwarded with a status only: onReward does not pass on the reward map,
        // and onError uses "onNoAD", the same status as a failed load elsewhere.
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADLoad");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);
            }

            @Override
            public void onVideoCached() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onVideoCached");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);

            }

            @Override
            public void onADShow() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADShow");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);
            }

            @Override
            public void onADExpose() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADExpose");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);

            }

            @Override
            public void onReward(Map<String, Object> map) {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onReward");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);

            }

            @Override
            public void onADClick() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADClick");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);

            }

            @Override
            public void onVideoComplete() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onVideoComplete");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);
            }

            @Override
            public void onADClose() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADClose");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, false);

            }

            @Override
            public void onError(AdError error) {

                JSONObject ret = new JSONObject();
                JSONObject err = new JSONObject();
                try {
                    ret.put("status","onNoAD");
                    err.put("NSLocalizedDescription",error.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.error(ret, err, true);

            }
        };

        // volumeOn (default false) goes to the constructor. The new object replaces any earlier
        // one, so showRewardVideoAD acts on the latest load.
        rewardVideoAD = new RewardVideoAD(context(), rewardVideoID, rewardVideoADListener , volumeOn);

        // Asynchronous; progress is reported through the listener above, for example onADLoad and
        // onVideoCached.
        rewardVideoAD.loadAD();

    }

    /**
     * Requires loadRewardVideoAD first. The expiry is compared on the elapsedRealtime clock: with
     * an expiry of 50000 ms, a call at 48999 shows the ad and a call at 49000 reports "overdue".
     * The overdue report goes to the load's context, not this call's.
     */
    public void jsmethod_showRewardVideoAD(final UZModuleContext moduleContext){

        // show only if the loaded ad is still valid for at least one more second
        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
            rewardVideoAD.showAD();
        }else{
            JSONObject ret = new JSONObject();
            try {
                ret.put("status","overdue");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            rewardCallback.success(ret, false);
        }

    }

    // 开屏广告
    public void jsmethod_showSplash(final UZModuleContext moduleContext){

        // An empty SplashPosID from the caller falls back to the configured one. The splash itself
        // is handed to TencentSplash together with this module, the context and the activity.
        String s = ((moduleContext.optString("SplashPosID").isEmpty())? SplashPosID : moduleContext.optString("SplashPosID"));
        new TencentSplash(this, moduleContext, (UZAppActivity) activity(), s);

    }
    public void jsmethod_showSplashActivity(final UZModuleContext moduleContext){

            // The static context is stored before the activity is started, so it is already set
            // when SplashActivity runs.
            mJsCallback = moduleContext;
            // Enter and exit animations are looked up by resource name and passed to
            // overridePendingTransition right after startActivity, which is when Android applies a
            // pending transition.
            int zoomin = UZResourcesIDFinder.getResIdID("mo_tencent_anim_zoomin");
            int zoomout = UZResourcesIDFinder.getResIdID("mo_tencent_anim_zoomout");

            String splashholderimg = moduleContext.optString("splashholderimg");
            String splashholder = moduleContext.makeRealPath(splashholderimg);
            String logot = moduleContext.optString("splashlogo");
            String path = moduleContext.makeRealPath(logot);


            Intent intent = new Intent(context(), com.dorrobex.tencentads.SplashActivity.class);
            // Same fallback rule as showSplash: a non-empty caller id wins over the configured
            // one.
            intent.putExtra("SplashPosID",(moduleContext.optString("SplashPosID").isEmpty())? SplashPosID : moduleContext.optString("SplashPosID"));

            if (logot != null){
                intent.putExtra("logo", path);
            }
            intent.putExtra("splashholder",splashholder);
            startActivity(intent);
            activity().overridePendingTransition(zoomin, zoomout);


    }
    // 广点通Banner广告

    // "1" until the first banner is received, then "2" so onADShow is reported once
    String bannerStatus = "1";
    /**
     * Creates, loads and attaches a single banner. While one exists, a call only replaces
     * mJsBannerCallback and, if given, BannerPosID, and its layout is ignored. Unlike loadNative,
     * a height of 0 or an absent height means MATCH_PARENT here.
     */
    public void jsmethod_showBanner(final UZModuleContext moduleContext) {

        mJsBannerCallback = moduleContext;

        int x = moduleContext.optInt("x",0);
        int y = moduleContext.optInt("y",0);
        int w = moduleContext.optInt("w");
        int h = moduleContext.optInt("h");
        // The refresh interval defaults to 30 and is passed to setRefresh only when the banner is
        // created.
        int refresh = moduleContext.optInt("refresh",30);

        if(w == 0){
            w = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        if(h == 0){
            h = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.leftMargin = x;
        rlp.topMargin = y;
        String fixedOn = (moduleContext.optString("fixedOn"));
        boolean fixed = moduleContext.optBoolean("fixed", true);

        // A caller's id replaces the field, so later showBanner calls without an id reuse it
        // instead of the configured one.
        BannerPosID = ((moduleContext.optString("BannerPosID").isEmpty()) ? BannerPosID : moduleContext.optString("BannerPosID"));

        if(UnifiedBv == null){

            // The listener captures this call's moduleContext, so banner events keep going to the
            // context that created the banner.
            UnifiedBv = new UnifiedBannerView(activity(), BannerPosID, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError error) {

                    JSONObject ret = new JSONObject();
                    JSONObject err = new JSONObject();
                    try {
                        ret.put("status","onNoAD");
                        err.put("NSLocalizedDescription",error.getErrorMsg());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.error(ret, err, true);
                }
                @Override
                public void onADClosed() {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status","onADClose");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret, false);

                }

                @Override
                public void onADOpenOverlay() {

                }

                @Override
                public void onADExposure() {

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status","onADExposure");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret, false);
                }

                @Override
                public void onADClicked() {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status","onADClick");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret, false);
                }

                @Override
                public void onADCloseOverlay() {

                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADReceive() {

                    // Refreshes fire onADReceive again; the flag lets only the first one per
                    // banner report onADShow, until closeBanner resets it.
                    if(bannerStatus.equals("1")){

                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status","onADShow");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret, false);

                        bannerStatus = "2";

                    }

                }
            });
            UnifiedBv.setRefresh(refresh);

            // The load starts before the view is attached; onADReceive fires later.
            UnifiedBv.loadAD();
            insertViewToCurWindow(UnifiedBv, rlp, fixedOn, fixed, true);

        }

    }

    /**
     * Reloads the existing banner; with no banner it does nothing and reports nothing.
     */
    public void jsmethod_refreshBanner(final UZModuleContext moduleContext) {

        if(UnifiedBv != null){
            UnifiedBv.loadAD();
        }

    }

    /**
     * Setting UnifiedBv to null lets the next showBanner build a new banner, and resetting
     * bannerStatus lets that banner report onADShow again. The close report goes to the latest
     * showBanner context with the final flag true.
     */
    public void jsmethod_closeBanner(final UZModuleContext moduleContext) {

        if(UnifiedBv != null){
            UnifiedBv.destroy();
            removeViewFromCurWindow(UnifiedBv);
            UnifiedBv = null;
            JSONObject ret = new JSONObject();
            try {
                ret.put("status","onADClose");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJsBannerCallback.success(ret, true);

            bannerStatus = "1";

        }
    }

    /**
     * Builds a fresh interstitial after tearing down the previous one. Its listener shows the ad
     * as soon as it is received and forwards the other events to mJsuninsCallback. The caller must
     * start loadAD.
     */
    private UnifiedInterstitialAD getUnifiedIAD(final boolean popupWindow) {

        if (Unifiediad != null) {
            Unifiediad.close();
            Unifiediad.destroy();
            Unifiediad = null;
        }
        // Ids of three or more characters replace the configured one for good. The default "0"
        // keeps the configured id, while "1234" is used now and on later calls that pass no id.
        if(newintid.length()>2){
            InterteristalPosID = newintid;
        }
        Unifiediad = new UnifiedInterstitialAD(activity(), InterteristalPosID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

                // popupWindow is captured from the call that built this listener, choosing popup
                // or full-screen display.
                if (popupWindow) {
                    Unifiediad.showAsPopupWindow();
                } else {
                    Unifiediad.show();
                }

            }

            @Override
            public void onVideoCached() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onVideoCached");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsuninsCallback.success(ret, false);

            }

            @Override
            public void onNoAD(AdError error) {

                JSONObject err = new JSONObject();
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onNoAD");
                    err.put("NSLocalizedDescription",error.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsuninsCallback.error(ret, err, true);

            }

            // Opening is reported as "onADShow", the status the other ad types also use for
            // display.
            @Override
            public void onADOpened() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADShow");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsuninsCallback.success(ret, false);

            }

            @Override
            public void onADExposure() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADExposure");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsuninsCallback.success(ret, false);

            }

            @Override
            public void onADClicked() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADClick");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsuninsCallback.success(ret, false);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","onADClose");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsuninsCallback.success(ret, false);
            }
        });
        return Unifiediad;

    }

    // Interstial插屏 unifiediad
    public void jsmethod_showInterstitialAD(final UZModuleContext moduleContext) {

        mJsuninsCallback = moduleContext;
        // PopupWindow defaults to true, so without it the interstitial opens as a popup.
        boolean PopupWindow = moduleContext.optBoolean("PopupWindow", true);
        // newintid must be set before getUnifiedIAD, which reads it.
        newintid = moduleContext.optString("InterstitialID","0");

        // The load starts on the object just built; showing happens later in its onADReceive.
        this.getUnifiedIAD(PopupWindow).loadAD();

    }

    /**
     * Same teardown as getUnifiedIAD, and no event is sent to the script.
     */
    public void jsmethod_closeInterstitialAD(final UZModuleContext moduleContext) {
        if (Unifiediad != null) {
            Unifiediad.close();
            Unifiediad.destroy();
            Unifiediad = null;
        }


    }

    /**
     * Native video events arrive because onADLoaded set this object as each view's media listener.
     * The status is "onVideoCache", unlike "onVideoCached" on the reward path, so scripts must
     * match it exactly.
     */
    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoCache");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoComplete");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    /**
     * Unlike onNoAD, the final flag here is false, the same as the ongoing events.
     */
    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {

        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("status","onVideoError");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
            err.put("NSLocalizedDescription",error.getErrorMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.error(ret, err, false);

    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoInit");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoLoading");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoPageClose");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoPageOpen");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoPause");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);

    }

    /**
     * The long argument is not forwarded; the report carries only status and id.
     */
    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoReady");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("status","onVideoStart");
            ret.put("id", mAdViewList.indexOf(nativeExpressADView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadNativeCallback.success(ret, false);
    }
}

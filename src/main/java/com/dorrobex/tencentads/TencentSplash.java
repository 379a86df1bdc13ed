/*
 * Shows a Tencent splash ad over the current window for one module call and reports its lifecycle
 * to the script through that call's context. The constructor inflates the splash layout, inserts
 * it over the whole page and starts the SplashAD fetch into the layout's container, with itself as
 * the listener. The listener callbacks then update the countdown and the placeholder image and
 * report status events while keeping the callback. On dismissal or when no ad is found, the layout
 * is removed from the window, and the no-ad case ends the callback with an error.
 */
package com.dorrobex.tencentads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

// 开屏广告：盖在当前窗口上展示，与 SplashActivity 同一布局、同样的状态回调
public class TencentSplash implements SplashADListener {
    private final TencentAds tencentAds;
    private final UZModuleContext moduleContext;
    private final View layout;
    private final TextView skipView;
    private final ImageView splashHolder;

    public TencentSplash(TencentAds tencentAds, UZModuleContext moduleContext, UZAppActivity activity, String posId) {
        this.tencentAds = tencentAds;
        this.moduleContext = moduleContext;
        layout = activity.getLayoutInflater().inflate(R.layout.mo_tencent_tencentads_splash, null);
        skipView = (TextView) layout.findViewById(R.id.skip_view);
        splashHolder = (ImageView) layout.findViewById(R.id.splash_holder);
        // Full-screen RelativeLayout params, so the splash covers the whole page.
        tencentAds.insertViewToCurWindow(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), "", true, true);
        // The fetch starts right away; its results arrive through the listener methods below.
        new SplashAD(activity, skipView, posId, this, 0)
                .fetchAndShowIn((ViewGroup) layout.findViewById(R.id.splash_container));
    }

    private void report(String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // false keeps the script callback registered, so later status events reach the same script
        // function.
        moduleContext.success(json, false);
    }

    @Override
    public void onADPresent() {
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后隐藏预设的开屏图片
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Shows the seconds left, rounded: 4600 ms gives 5 and 4400 ms gives 4.
        skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADDismissed() {
        // The overlay is removed before the close is reported, so the page is already visible when
        // the script hears of it.
        tencentAds.removeViewFromCurWindow(layout);
        report("onADClose");
    }

    @Override
    public void onADClicked() {
        report("onADClick");
    }

    @Override
    public void onNoAD(AdError error) {
        tencentAds.removeViewFromCurWindow(layout);
        JSONObject json = new JSONObject();
        JSONObject jsone = new JSONObject();
        try {
            json.put("status", "onNoAD");
            jsone.put("NSLocalizedDescription", error.getErrorMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The SDK's error message goes under NSLocalizedDescription in the error object; true ends
        // the script callback, so no further events arrive.
        moduleContext.error(json, jsone, true);
    }

    @Override
    public void onADExposure() {
        report("onADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Reported to the script as onADShow. The actual display arrives as onADPresent, which
        // only hides the placeholder image.
        report("onADShow");
    }
}

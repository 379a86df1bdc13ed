/*
 * Shared base for the tencentAds tests. host() builds a UZAppActivity whose content is one
 * UZWebView made from a config JSON, plus the TencentAds module on it, and must run before call().
 * call() invokes a jsmethod_ method by reflection with a fresh context whose callbacks are
 * appended, flattened, to the list it returns, then runs queued main-looper work. The static
 * helpers read a view's RelativeLayout place, find its close view by tag and build expected lists.
 */
package com.dorrobex.tencentads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The APICloud host: one window, the module, calls whose callbacks are recorded as "status,id:n !error"
@RunWith(RobolectricTestRunner.class)
public abstract class AdsHost {
    /**
     * A refusal for an empty placement id, flattened as ctx() writes it.
     */
    static final String NOAD = "onNoAD !placement id is empty";
    static final String CFG = "{tencentAds:{BannerPosID:b,InterteristalPosID:i,SplashPosID:s}}";
    UZAppActivity act;
    UZWebView web;
    TencentAds ads;

    void host(String config) throws Exception {
        act = Robolectric.buildActivity(UZAppActivity.class).setup().get();
        web = new UZWebView(act, new JSONObject(config));
        act.setContentView(web);
        ads = new TencentAds(web);
    }

    UZModuleContext ctx(String json, List<String> out) throws Exception {
        // Example: {"status":"onADShow","id":1} becomes "onADShow,id:1". The "playstatus:" replace
        // must run first, or "status:" would be cut out of it and leave "play" with no colon.
        return new UZModuleContext(new JSONObject(json), web, (ret, err, del) -> out.add(ret.toString()
                .replaceAll("[\"{}]", "").replace("playstatus:", "play:").replace("status:", "")
                + (err == null ? "" : " !" + err.optString("NSLocalizedDescription"))));
    }

    List<String> call(String name, String json) throws Exception {
        List<String> out = new ArrayList<>();
        TencentAds.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(ads, ctx(json, out));
        // idle(0) runs only tasks already due, so a callback posted for later is not yet in the
        // list when call() returns.
        idle(0);
        return out;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Left margin, top margin, width and height; -1 and -2 there are MATCH_PARENT and
     * WRAP_CONTENT.
     */
    static List<Integer> place(View v) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
        return Arrays.asList(p.leftMargin, p.topMargin, p.width, p.height);
    }

    static View close(View v) {
        return v.findViewWithTag("close");
    }

    static List<String> l(String... s) {
        return Arrays.asList(s);
    }
}

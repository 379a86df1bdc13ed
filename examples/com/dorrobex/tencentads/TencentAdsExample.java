package com.dorrobex.tencentads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Plays the APICloud engine's part: loads the tencentAds module, runs the script's calls and prints what
// reaches the script, each callback under its call's number, and how many views the window holds after each call.
//   mvn -q test -Dtest=TencentAdsExample -Dcalls='showBanner {"x":0,"y":200,"h":150}; closeBanner {}'
// -Dconfig is the app's config (feature tencentAds), -Dwait the seconds the main looper runs after each call.
@RunWith(RobolectricTestRunner.class)
public class TencentAdsExample {

    @Test
    public void run() throws Exception {
        JSONObject config = new JSONObject(System.getProperty("config",
                "{\"tencentAds\":{\"BannerPosID\":\"banner-1\",\"InterteristalPosID\":\"interstitial-1\","
                        + "\"SplashPosID\":\"splash-1\"}}"));
        Duration wait = Duration.ofSeconds(Long.parseLong(System.getProperty("wait", "6")));
        UZAppActivity activity = Robolectric.buildActivity(UZAppActivity.class).setup().get();
        UZWebView webView = new UZWebView(activity, config);
        activity.setContentView(webView);
        TencentAds module = new TencentAds(webView);

        int number = 0;
        for (String call : System.getProperty("calls", "showBanner {}; closeBanner {}").split(";")) {
            call = call.trim();
            if (call.isEmpty()) {
                continue;
            }
            int space = call.indexOf(' ');
            final String name = space < 0 ? call : call.substring(0, space);
            JSONObject args = new JSONObject(space < 0 ? "{}" : call.substring(space + 1));
            final String label = ++number + " " + name;
            System.out.println("> " + label + " " + args);
            UZModuleContext context = new UZModuleContext(args, webView, (ret, err, delete) ->
                    System.out.println("  " + label + (err == null ? " success " + ret : " error " + ret + " " + err)));
            TencentAds.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
            // a call that starts an activity: start it from the intent, as Android would
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Activity.class), intent).setup();
            }
            shadowOf(Looper.getMainLooper()).idleFor(wait);
            System.out.println("  window: " + webView.getChildCount() + " views");
        }
    }
}

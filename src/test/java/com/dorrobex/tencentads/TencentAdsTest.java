/*
 * Tests the module's banner, interstitial and reward video calls. A banner is added as a child of
 * the web view and removed by closeBanner. Interstitial and reward ads show in dialogs found
 * through ShadowDialog, where a click on the close view's parent counts as an ad click. Each test
 * compares the flattened callback list with the expected sequence.
 */
package com.dorrobex.tencentads;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TencentAdsTest extends AdsHost {

    /**
     * The close view inside a dialog's window, found by its "close" tag.
     */
    static View closeOf(Dialog d) {
        return close(d.getWindow().getDecorView());
    }

    @Test
    public void bannerShowsClicksRefreshesAndCloses() throws Exception {
        host(CFG);
        List<String> r = call("showBanner", "{x:10,y:20,w:300,h:150}");
        View b = web.getChildAt(0);
        assertEquals(List.of(10, 20, 300, 150), place(b));
        // The click adds onADClick, and refreshBanner adds one more onADExposure.
        b.performClick();
        call("refreshBanner", "{}");
        call("closeBanner", "{}");
        assertEquals(0, web.getChildCount());
        assertEquals(l("onADShow", "onADExposure", "onADClick", "onADExposure", "onADClose"), r);
    }

    @Test
    public void bannerReportsOnADShowOnceUntilClosed() throws Exception {
        host(CFG);
        List<String> r = call("showBanner", "{refresh:5}");
        // A second show while a banner is up adds no view and no onADShow; with no x, y, w or h
        // the banner fills the window.
        call("showBanner", "{}");
        assertEquals(1, web.getChildCount());
        assertEquals(List.of(0, 0, -1, -1), place(web.getChildAt(0)));
        idle(10000);
        call("refreshBanner", "{}");
        // refresh:5 and ten seconds of idling give two more exposures, and refreshBanner a third:
        // four after the single onADShow.
        assertEquals(l("onADShow", "onADExposure", "onADExposure", "onADExposure", "onADExposure"), r);
        call("closeBanner", "{}");
        // After closeBanner, a new show reports onADShow again.
        assertEquals(l("onADShow", "onADExposure"), call("showBanner", "{}"));
    }

    @Test
    public void interstitialPopupAndFull() throws Exception {
        host(CFG);
        List<String> r = call("showInterstitialAD", "{}");
        Dialog d = ShadowDialog.getLatestDialog();
        // The default dialog is a popup without FLAG_FULLSCREEN; PopupWindow:false below gives a
        // full-screen one.
        assertEquals(0, d.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        ((View) closeOf(d).getParent()).performClick();
        closeOf(d).performClick();
        idle(0);
        List<String> f = call("showInterstitialAD", "{PopupWindow:false}");
        Dialog full = ShadowDialog.getLatestDialog();
        assertNotEquals(0, full.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        // closeInterstitialAD dismisses the full-screen dialog with onADClose and no onADClick.
        call("closeInterstitialAD", "{}");
        assertFalse(d.isShowing() || full.isShowing());
        assertEquals(l("onVideoCached", "onADShow", "onADExposure", "onADClick", "onADClose"), r);
        assertEquals(l("onVideoCached", "onADShow", "onADExposure", "onADClose"), f);
    }

    @Test
    public void noIdFailsAndShortInterstitialIdFallsBack() throws Exception {
        host("{}");
        assertEquals(l(NOAD), call("showBanner", "{}"));
        // With an empty config, a two-character InterstitialID is refused like a missing one,
        // while a three-character one is used.
        assertEquals(l(NOAD), call("showInterstitialAD", "{InterstitialID:ab}"));
        assertEquals(l("onVideoCached", "onADShow", "onADExposure"), call("showInterstitialAD", "{InterstitialID:abc}"));
    }

    @Test
    public void rewardVideo() throws Exception {
        host(CFG);
        List<String> r = call("loadRewardVideoAD", "{rewardVideoID:v}");
        // The show call's own context gets no callbacks; they all go to the load call's list.
        List<String> s = call("showRewardVideoAD", "{}");
        View close = closeOf(ShadowDialog.getLatestDialog());
        ((View) close.getParent()).performClick();
        // Fifteen seconds let the video complete and the reward be reported before the close
        // click.
        idle(15000);
        close.performClick();
        idle(0);
        assertEquals(l("onADLoad", "onVideoCached", "onADShow", "onADExpose", "onADClick", "onVideoComplete",
                "onReward", "onADClose"), r);
        assertTrue(s.isEmpty());
        assertEquals(l(NOAD), call("loadRewardVideoAD", "{}"));
    }

    @Test
    public void rewardOverdue() throws Exception {
        host(CFG);
        List<String> r = call("loadRewardVideoAD", "{rewardVideoID:v}");
        // After thirty minutes of looper time the loaded ad is reported overdue: showing it adds
        // no callback and opens no dialog.
        idle(30 * 60000);
        assertTrue(call("showRewardVideoAD", "{}").isEmpty());
        assertEquals(l("onADLoad", "onVideoCached", "overdue"), r);
        assertNull(ShadowDialog.getLatestDialog());
    }
}

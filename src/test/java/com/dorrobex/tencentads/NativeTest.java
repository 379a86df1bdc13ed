/*
 * Tests native ads. loadNative is expected to hand out three ids per load, counted on across
 * loads; showNative places one ad by id in the web view, closeNative removes ads by an id list or
 * all of them, and showNativeAd shows a boxed ad. Each test records callbacks through call() and
 * compares them with lists built by l() and ev(). Before comparing, drop() takes the video events
 * out, or removeIf keeps only them.
 */
package com.dorrobex.tencentads;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NativeTest extends AdsHost {

    /**
     * Example: ev("play:", 0, "Init") gives "play:onVideoInit,id:0", one entry per name in order.
     */
    static List<String> ev(String p, int id, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            out.add(p + "onVideo" + n + ",id:" + id);
        }
        return out;
    }

    /**
     * Changes the given list in place and returns that same list.
     */
    static List<String> drop(List<String> r, String part) {
        r.removeIf(s -> s.contains(part));
        return r;
    }

    /**
     * Takes the web view, and with it every shown ad, out of the window; the tests expect a
     * playing video to pause and an unshown one to fail.
     */
    void detachWindow() {
        ((ViewGroup) web.getParent()).removeView(web);
    }

    @Test
    public void loadShowClickAndOwnClose() throws Exception {
        host(CFG);
        List<String> r = call("loadNative", "{NativeId:n,w:300,h:200}");
        call("showNative", "{id:1,x:5,y:6}");
        // A second show of the same id keeps the first place: one child remains, at 5,6.
        call("showNative", "{id:1,x:50,y:60}");
        assertEquals(1, web.getChildCount());
        View ad = web.getChildAt(0);
        assertEquals(List.of(5, 6, 300, 200), place(ad));
        ad.performClick();
        close(ad).performClick();
        assertEquals(l("id:[0,1,2],onADLoad", "onADShow,id:1", "onADExposure,id:1", "onADClick,id:1",
                "onADClose,id:1"), drop(r, "Video"));
        // A load with no NativeId is refused even though the config holds other placement ids.
        assertEquals(l(NOAD), call("loadNative", "{}"));
    }

    @Test
    public void idsAcrossTwoLoadsAndZeroSizes() throws Exception {
        host(CFG);
        assertEquals(l("id:[0,1,2],onADLoad"), call("loadNative", "{NativeId:n}"));
        assertEquals(l("id:[3,4,5],onADLoad"), call("loadNative", "{NativeId:n,h:0}"));
        call("showNative", "{id:0}");
        call("showNative", "{id:4}");
        // Ad 0 comes from a load with no w or h, so it gets width -1 and height 100; ad 4, loaded
        // with h:0, gets height -2 (WRAP_CONTENT).
        assertEquals(List.of(0, 0, -1, 100), place(web.getChildAt(0)));
        assertEquals(List.of(0, 0, -1, -2), place(web.getChildAt(1)));
    }

    @Test
    public void twoAdsOfOneLoadKeepTheirPlace() throws Exception {
        host(CFG);
        call("loadNative", "{NativeId:n,w:100,h:50}");
        call("showNative", "{id:0,x:10,y:20}");
        call("showNative", "{id:1,x:30,y:40}");
        assertEquals(List.of(10, 20, 100, 50), place(web.getChildAt(0)));
        assertEquals(List.of(30, 40, 100, 50), place(web.getChildAt(1)));
    }

    @Test
    public void videoEventsCarryTheAdId() throws Exception {
        host(CFG);
        List<String> r = call("loadNative", "{NativeId:n}");
        call("showNative", "{id:0}");
        web.getChildAt(0).performClick();
        // The click opens a dialog; dismissing it gives PageClose, and 15 seconds of looper time
        // let ad 0's video reach Complete.
        ShadowDialog.getLatestDialog().dismiss();
        idle(15000);
        call("showNative", "{id:1}");
        // Detaching while ad 1 plays makes Pause its last video event.
        detachWindow();
        List<String> want = ev("", 0, "Init", "Loading", "Ready", "Cache", "Start", "PageOpen", "PageClose", "Complete");
        want.addAll(ev("", 1, "Init", "Loading", "Ready", "Cache", "Start", "Pause"));
        r.removeIf(s -> !s.contains("Video"));
        assertEquals(want, r);
    }

    @Test
    public void videoErrorCarriesTheIdAndKeepsTheCallback() throws Exception {
        host(CFG);
        List<String> r = call("loadNative", "{NativeId:n}");
        detachWindow();
        call("showNative", "{id:0}");
        web.getChildAt(0).performClick();
        idle(0);
        // Only the last three callbacks are checked: the error carries ad 0's id, and the click
        // still reaches the script after it.
        assertEquals(l("onVideoError,id:0 !the ad view is not shown", "onADClick,id:0", "onVideoPageOpen,id:0"),
                r.subList(r.size() - 3, r.size()));
    }

    @Test
    public void closeNativeByIdsThenAll() throws Exception {
        host(CFG);
        List<String> r = call("loadNative", "{NativeId:n}");
        for (int i = 0; i < 3; i++) {
            call("showNative", "{id:" + i + "}");
        }
        View one = web.getChildAt(1);
        // Closing by id and then closing all must add no callbacks to the n recorded so far.
        int n = r.size();
        call("closeNative", "{id:[1]}");
        // closeNative takes an id array; ad 1 is detached and the other two stay.
        assertNull(one.getParent());
        assertEquals(2, web.getChildCount());
        call("closeNative", "{}");
        // Idling after closing all shows that no video event comes from the removed ads.
        idle(15000);
        assertEquals(0, web.getChildCount());
        assertEquals(n, r.size());
    }

    @Test
    public void nativeAdLoadsEventsAndCloses() throws Exception {
        host(CFG);
        List<String> r = call("showNativeAd", "{NativeId:n,x:10,y:20,h:150}");
        View box = web.getChildAt(0);
        assertEquals(List.of(10, 20, -1, 150), place(box));
        // The ad view is the first child of the box's container.
        View ad = ((ViewGroup) box.findViewById(R.id.container)).getChildAt(0);
        ad.performClick();
        List<String> r1 = call("showNativeAd", "{NativeId:n}");
        // Closing id 0 removes the first box; its playing video reports Pause before onADClose on
        // the first call's list, while the second box keeps id 1.
        call("closeNativeAd", "{id:0}");
        assertNull(box.getParent());
        List<String> want = new ArrayList<>(l("onADLoad,id:0", "onADExposure,id:0"));
        want.addAll(ev("play:", 0, "Init", "Loading", "Ready", "Start"));
        want.addAll(l("onADClick,id:0", "play:onVideoPageOpen,id:0", "play:onVideoPause,id:0", "onADClose,id:0"));
        // onVideoCached entries are left out of the comparison.
        assertEquals(want, drop(r, "Cached"));
        // The second box closes through its own close view.
        close(web.getChildAt(0)).performClick();
        assertEquals(0, web.getChildCount());
        assertEquals(l("onADLoad,id:1", "onADExposure,id:1", "onADClose,id:1"), drop(r1, "Video"));
    }

    @Test
    public void nativeAdRefused() throws Exception {
        host(CFG);
        // Unlike the loadNative refusal, this onNoAD carries id 0.
        assertEquals(l("onNoAD,id:0 !placement id is empty"), call("showNativeAd", "{}"));
        assertEquals(0, web.getChildCount());
    }
}

package com.dorrobex.tencentads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// SplashActivity times onNoAD with System.currentTimeMillis(): instrumented, that is the looper's clock
@Config(instrumentedPackages = "com.dorrobex.tencentads.SplashActivity")
public class SplashTest extends AdsHost {
    /**
     * Controller of the activity built by start(), kept so a test can pause and resume it.
     */
    ActivityController<SplashActivity> ctl;

    SplashActivity start() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be picked up only once.
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        ctl = Robolectric.buildActivity(SplashActivity.class, i).setup();
        return ctl.get();
    }

    void png(String name, int w) throws Exception {
        File f = new File(act.getFilesDir(), "widget/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A w-by-1 PNG, so the width read back tells which file an ImageView shows.
            Bitmap.createBitmap(w, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static Bitmap bmp(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    static String skip(View v) {
        return ((TextView) v.findViewById(R.id.skip_view)).getText().toString();
    }

    static View ad(View v) {
        return ((ViewGroup) v.findViewById(R.id.splash_container)).getChildAt(0);
    }

    @Test
    public void splashInWindowCountsDownAndCloses() throws Exception {
        host("{}");
        List<String> r = call("showSplash", "{SplashPosID:s}");
        View l = web.getChildAt(0);
        assertEquals(List.of(0, 0, -1, -1), place(l));
        // The countdown starts at 5 and drops by one per second of looper time.
        assertEquals("跳过 5", skip(l));
        idle(1000);
        assertEquals("跳过 4", skip(l));
        ad(l).performClick();
        // The click does not end the splash; the layout is removed once the countdown runs out,
        // six seconds after the show.
        idle(5000);
        assertNull(l.getParent());
        assertEquals(l("onADShow", "onADExposure", "onADClick", "onADClose"), r);
        List<String> r2 = call("showSplash", "{SplashPosID:s}");
        // Skip removes the layout at once and reports onADClose without onADClick.
        web.getChildAt(0).findViewById(R.id.skip_view).performClick();
        assertEquals(0, web.getChildCount());
        assertEquals(l("onADShow", "onADExposure", "onADClose"), r2);
    }

    @Test
    public void splashConfigFallbackAndNoId() throws Exception {
        host(CFG);
        // With no SplashPosID argument the config's is used; with neither, NOAD comes back and no
        // view is added.
        assertEquals(l("onADShow", "onADExposure"), call("showSplash", "{}"));
        host("{}");
        assertEquals(l(NOAD), call("showSplash", "{}"));
        assertEquals(0, web.getChildCount());
    }

    @Test
    public void splashActivityShowsImagesAdAndFinishes() throws Exception {
        host("{}");
        png("a/holder.png", 3);
        png("logo.png", 2);
        List<String> r = call("showSplashActivity",
                "{SplashPosID:s,splashholderimg:'widget://a/holder.png',splashlogo:'widget://logo.png'}");
        SplashActivity s = start();
        View holder = s.findViewById(R.id.splash_holder);
        assertEquals(3, bmp(holder).getWidth());
        assertEquals(2, bmp(s.findViewById(R.id.app_logo)).getWidth());
        idle(0);
        // Once the looper runs, the holder image is hidden.
        assertEquals(View.INVISIBLE, holder.getVisibility());
        assertEquals("跳过 5", skip(s.getWindow().getDecorView()));
        ad(s.getWindow().getDecorView()).performClick();
        // Back is pressed as a down then an up key event; the activity must not finish on it.
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(s.isFinishing());
        idle(6000);
        assertTrue(s.isFinishing());
        assertEquals(l("onADShow", "onADExposure", "onADClick", "onADClose"), r);
    }

    @Test
    public void dismissWhilePausedWaitsForResumeAndMissingImagesStayEmpty() throws Exception {
        host(CFG);
        List<String> r = call("showSplashActivity", "{splashholderimg:'widget://none.png'}");
        SplashActivity s = start();
        // A holder path with no file and an absent logo both leave their ImageView without a
        // bitmap.
        assertNull(bmp(s.findViewById(R.id.splash_holder)));
        assertNull(bmp(s.findViewById(R.id.app_logo)));
        idle(0);
        // The countdown ends while the activity is paused, but onADClose and finishing wait until
        // it resumes.
        ctl.pause();
        idle(6000);
        assertFalse(s.isFinishing());
        assertEquals(l("onADShow", "onADExposure"), r);
        ctl.resume();
        assertTrue(s.isFinishing());
        assertEquals(l("onADShow", "onADExposure", "onADClose"), r);
    }

    @Test
    public void noAdReachesTheScriptAfterTwoSeconds() throws Exception {
        host("{}");
        List<String> r = call("showSplashActivity", "{}");
        SplashActivity s = start();
        // The refusal waits two seconds of looper time: nothing at 1.9 s, then NOAD and finishing
        // at 2 s.
        idle(1900);
        assertTrue(r.isEmpty());
        assertFalse(s.isFinishing());
        idle(100);
        assertEquals(l(NOAD), r);
        assertTrue(s.isFinishing());
    }
}

// Stand-in for the APICloud app engine: the base of a module, bound to one window.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public String getFeatureValue(String feature, String key) {
        return webView.getFeatureValue(feature, key);
    }

    public Context context() {
        return webView.getContext();
    }

    public Activity activity() {
        return (Activity) webView.getContext();
    }

    public void startActivity(Intent intent) {
        activity().startActivity(intent);
    }

    // The stand-in has one window and does not scroll: fixedOn, fixed and the last flag are not used.
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams lp, String fixedOn, boolean fixed, boolean flag) {
        webView.addView(view, lp);
    }

    public void removeViewFromCurWindow(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

// Stand-in for the Tencent ad SDK (com.qq.e): bits shared by the stand-in ads
// (the placement id check, ad views with their "close" child, ad dialogs).
package com.qq.e.comm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public final class StandIn {

    private StandIn() {
    }

    // the error for an empty placement id, null when there is one
    public static AdError checkId(String posId) {
        return posId == null || posId.isEmpty() ? new AdError("placement id is empty") : null;
    }

    // Makes v an ad view: a click on it calls click; with close, a child tagged "close" calls close.
    public static <T extends FrameLayout> T adView(T v, View.OnClickListener click, View.OnClickListener close) {
        v.setOnClickListener(click);
        if (close != null) {
            View x = new View(v.getContext());
            x.setTag("close");
            x.setOnClickListener(close);
            v.addView(x);
        }
        return v;
    }

    // Shows an ad view in a full-screen or a plain Dialog; its close child dismisses the Dialog.
    public static Dialog show(Context context, boolean fullScreen, View.OnClickListener click,
            DialogInterface.OnDismissListener dismissed) {
        Dialog d = fullScreen ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(context);
        d.setContentView(adView(new FrameLayout(context), click, v -> d.dismiss()));
        d.setOnDismissListener(dismissed);
        d.show();
        return d;
    }
}

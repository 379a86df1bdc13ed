// Stand-in for the Tencent ad SDK (com.qq.e): bits shared by the stand-in ads
// (the placement id check, ad views with their "close" child, ad dialogs).
package com.qq.e.comm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public final class StandIn {

    private StandIn() {
    }

    // the error for an empty placement id, null when there is one
    public static AdError checkId(String posId) {
        // Only a null or empty placement id fails here; the real SDK also fails placement ids it
        // does not know.
        return posId == null || posId.isEmpty() ? new AdError("placement id is empty") : null;
    }

    // one colour, darker while pressed
    private static Drawable pressable(int color) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[] {android.R.attr.state_pressed},
                new LayerDrawable(new Drawable[] {new ColorDrawable(color), new ColorDrawable(0x40000000)}));
        d.addState(new int[0], new ColorDrawable(color));
        return d;
    }

    // Makes v an ad view, a block of one colour: a click on it calls click; with close, a child
    // tagged "close" in its top right corner, the word 关闭, calls close.
    public static <T extends FrameLayout> T adView(T v, int color, View.OnClickListener click, View.OnClickListener close) {
        v.setBackground(pressable(color));
        v.setOnClickListener(click);
        if (close != null) {
            TextView x = new TextView(v.getContext());
            x.setText("关闭");
            x.setTextColor(0xffffffff);
            x.setBackground(pressable(0x80000000));
            x.setPadding(16, 8, 16, 8);
            x.setTag("close");
            x.setOnClickListener(close);
            v.addView(x, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return v;
    }

    // Shows an ad view in a full-screen or a plain Dialog, as large as the screen lets it be;
    // its close child dismisses the Dialog.
    public static Dialog show(Context context, boolean fullScreen, int color, View.OnClickListener click,
            DialogInterface.OnDismissListener dismissed) {
        Dialog d = fullScreen ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(context);
        d.setContentView(adView(new FrameLayout(context), color, click, v -> d.dismiss()));
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        d.setOnDismissListener(dismissed);
        d.show();
        return d;
    }
}

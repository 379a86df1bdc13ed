package com.dorrobex.ui.label;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

// A click on the label is a click on its target. The target stays with the label, so a listener
// set on it later forwards too.
public class LabelClickListener implements View.OnClickListener {

    private static final Map<View, View> targets = new WeakHashMap<>();

    private final View label;

    public LabelClickListener(View label) {
        this.label = label;
    }

    public void setTarget(View target) {
        targets.put(label, target);
    }

    @Override
    public void onClick(View v) {
        View target = targets.get(label);
        // a label for itself would click itself forever
        if (target != null && target != label) {
            target.performClick();
        }
    }
}

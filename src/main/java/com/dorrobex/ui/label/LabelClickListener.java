package com.dorrobex.ui.label;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

// A click on the label is a click on its target. The target stays with the label, so a listener
// set on it later forwards too; it is held weakly, as the label is, for the target's parents may
// hold the label.
public class LabelClickListener implements View.OnClickListener {

    /**
     * Keys are labels, held weakly, so an entry goes with its label; a later setTarget replaces
     * the target.
     */
    private static final Map<View, WeakReference<View>> targets = new WeakHashMap<>();

    private final View label;

    public LabelClickListener(View label) {
        this.label = label;
    }

    public void setTarget(View target) {
        targets.put(label, new WeakReference<>(target));
    }

    @Override
    public void onClick(View v) {
        WeakReference<View> ref = targets.get(label);
        // The reference is cleared once the target is collected, and the click then does nothing.
        View target = ref != null ? ref.get() : null;
        // a label for itself would click itself forever
        if (target != null && target != label) {
            target.performClick();
        }
    }
}

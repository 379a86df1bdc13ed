/*
 * Provides the "label" widget module. Views come from the base module's createView with their
 * content gravity cleared. After creation each view gets a LabelClickListener. Each set call
 * applies the base attributes first, then may swap that listener for one aimed at the view named
 * by the "for" argument.
 */
package com.dorrobex.ui.label;

import android.view.Gravity;
import android.view.View;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.ui.event.EventUtils;
import com.dorrobex.engine.ui.widget.base.BaseModule;
import com.dorrobex.engine.ui.widget.base.BaseView;

public class LabelModule extends BaseModule {

    public LabelModule(ModuleContext context) {
        super(context);
    }

    @Override
    public View createView(JsonArguments args) {
        // The cast assumes the base module builds a BaseView; any other view type throws
        // ClassCastException here.
        BaseView view = (BaseView) super.createView(args);
        // Clears whatever content gravity the base view applied, so the label sets no gravity of
        // its own.
        view.setContentGravity(Gravity.NO_GRAVITY);
        return view;
    }

    @Override
    public String getType() {
        return "label";
    }

    @Override
    public void listen(String event, View view, String callbackId, boolean isToJS) {
        if(!EventUtils.isValidEvent(callbackId)){
            super.listen(event, view, callbackId, isToJS);
        }
    }

    @Override
    public void postCreate(String event, View view) {
        super.postCreate(event, view);
        // The base step runs first. Then this listener, which has no target, is installed. A later
        // set with a resolvable "for" replaces it.
        view.setOnClickListener(new LabelClickListener(view));
    }

    @Override
    public void set(View view, JsonArguments args) {
        super.set(view, args);
        // Runs after the base attributes so a "for" binding is redone on every update, not only at
        // creation.
        bindForTarget(view, args);
    }

    // A label with a "for" attribute forwards its clicks to the referenced view.
    private void bindForTarget(View view,JsonArguments argument){
        if(!argument.hasValue("for"))
            return;
        View forView = queryViewById(argument.optString("for"));
        // An id that queryViewById cannot resolve leaves the current click listener untouched.
        if(forView == null)
            return;
        LabelClickListener listener = new LabelClickListener(view);
        listener.setTarget(forView);
        view.setOnClickListener(listener);
    }
}

package com.dorrobex.engine.ui.widget.base;

import android.view.View;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.ui.event.EventUtils;

// A module makes and sets up the views of one type for the engine.
public abstract class BaseModule {

    protected final ModuleContext context;

    public BaseModule(ModuleContext context) {
        this.context = context;
    }

    public View createView(JsonArguments args) {
        return new BaseView(context);
    }

    public abstract String getType();

    // Binds a click or long click that sends the event to the script.
    public void listen(String event, View view, String callbackId, boolean isToJS) {
        if (!isToJS || !EventUtils.isValidEvent(callbackId)) {
            return;
        }
        if ("longpress".equals(event)) {
            view.setOnLongClickListener(v -> {
                context.dispatchEvent(callbackId, event);
                return true;
            });
        } else if ("click".equals(event)) {
            view.setOnClickListener(v -> context.dispatchEvent(callbackId, event));
        }
    }

    public void postCreate(String event, View view) {
    }

    public void set(View view, JsonArguments args) {
        String id = args.optString("id");
        if (id != null) {
            context.putView(id, view);
        }
    }

    public View queryViewById(String id) {
        return context.getView(id);
    }
}

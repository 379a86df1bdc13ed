/*
 * Base for modules that the engine drives through untyped objects. listen casts the object to a
 * View and reuses BaseModule's click binding, call and getProHandler return null unless a subclass
 * overrides them, and getScope exposes the shared ModuleContext.
 */
package com.dorrobex.engine.ui;

import android.view.View;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.handler.ProHandler;
import com.dorrobex.engine.script.ScriptCallback;
import com.dorrobex.engine.ui.widget.base.BaseModule;

public abstract class ComponentModule extends BaseModule {

    public ComponentModule(ModuleContext context) {
        super(context);
    }

    public void listen(String event, Object object, String callbackId, boolean isToJS) {
        listen(event, (View) object, callbackId, isToJS);
    }

    public Object call(Object object, String action, JsonArguments args, ScriptCallback callback) {
        return null;
    }

    public ModuleContext getScope() {
        return context;
    }

    public ProHandler getProHandler(Object object) {
        return null;
    }
}

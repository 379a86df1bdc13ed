/*
 * Provides the "list-footer" component module. The generic listen, call and getProHandler entry
 * points cast their object to ListFooterView and forward to typed methods. Listening goes to the
 * base module, any action returns null, and no handler is built. New footers are created from the
 * module's scope.
 */
package com.dorrobex.ui.list;

import android.view.View;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.handler.ProHandler;
import com.dorrobex.engine.script.ScriptCallback;
import com.dorrobex.engine.ui.ComponentModule;

public class ListFooterModule extends ComponentModule {

    public ListFooterModule(ModuleContext context) {
        super(context);
    }

    @Override
    public View createView(JsonArguments args) {
        return newFooterView(args);
    }

    @Override
    public String getType() {
        return "list-footer";
    }

    @Override
    public void listen(String event, Object object, String callbackId, boolean isToJS) {
        // The object must be a ListFooterView; any other type throws ClassCastException before
        // anything is registered.
        listenFooter(event, (ListFooterView) object, callbackId, isToJS);
    }

    @Override
    public Object call(Object object, String action, JsonArguments args, ScriptCallback callback) {
        return invokeFooter(((ListFooterView) object), action, args, callback);
    }

    public void listenFooter(String event, ListFooterView footer, String callbackId,
            boolean isToJS) {
        // Registration goes through the base module's listen with the same arguments.
        super.listen(event, footer, callbackId, isToJS);
        callbackId.equals("scroll");
    }

    public Object invokeFooter(ListFooterView footer, String action, JsonArguments arguments,
            ScriptCallback callback) {
        // Every action name yields null to the script caller.
        return null;
    }

    public ListFooterView newFooterView(JsonArguments args) {
        return new ListFooterView(getScope());
    }

    public ProHandler<ListFooterView> createFooterHandler(ListFooterView view) {
        // getProHandler returns this value, so footers get no handler.
        return null;
    }

    @Override
    public ProHandler getProHandler(Object object) {
        return createFooterHandler(((ListFooterView)object));
    }
}

/*
 * Provides the "list-header" component module, mirroring the footer module. The generic listen,
 * call and getProHandler entry points cast their object to ListHeaderView and forward to typed
 * methods. Listening goes to the base module, any action returns null, and no handler is built.
 * New headers are created from the module's scope.
 */
package com.dorrobex.ui.list;

import android.view.View;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.handler.ProHandler;
import com.dorrobex.engine.script.ScriptCallback;
import com.dorrobex.engine.ui.ComponentModule;

public class ListHeaderModule extends ComponentModule {

    public ListHeaderModule(ModuleContext context) {
        super(context);
    }

    @Override
    public View createView(JsonArguments args) {
        return newHeaderView(args);
    }

    @Override
    public String getType() {
        return "list-header";
    }

    @Override
    public void listen(String event, Object object, String callbackId, boolean isToJS) {
        // The object must be a ListHeaderView; any other type throws ClassCastException before
        // anything is registered.
        listenHeader(event, (ListHeaderView) object, callbackId, isToJS);
    }

    @Override
    public Object call(Object object, String action, JsonArguments args, ScriptCallback callback) {
        return invokeHeader(((ListHeaderView)object), action, args, callback);
    }

    public void listenHeader(String event, ListHeaderView header, String callbackId,
            boolean isToJS) {
        // Registration goes through the base module's listen with the same arguments.
        super.listen(event, header, callbackId, isToJS);
        callbackId.equals("scroll");
    }

    public Object invokeHeader(ListHeaderView header, String action, JsonArguments arguments,
            ScriptCallback callback) {
        // Every action name yields null to the script caller.
        return null;
    }

    public ListHeaderView newHeaderView(JsonArguments args) {
        return new ListHeaderView(getScope());
    }

    public ProHandler<ListHeaderView> createHeaderHandler(ListHeaderView listHeader) {
        // getProHandler returns this value, so headers get no handler.
        return null;
    }

    @Override
    public ProHandler getProHandler(Object object) {
        return createHeaderHandler(((ListHeaderView)object));
    }
}

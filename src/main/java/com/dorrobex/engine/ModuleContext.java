/*
 * Holds the state that the modules of one page share. It keeps the Android context that views are
 * built with, a registry of views by id that BaseModule.set fills and queryViewById reads, and the
 * script that dispatchEvent forwards view events to.
 */
package com.dorrobex.engine;

import android.content.Context;
import android.view.View;

import com.dorrobex.engine.script.ScriptCallback;

import java.util.HashMap;
import java.util.Map;

// What the modules of one page share: the Android context, the script and the views by id.
public class ModuleContext {

    private final Context androidContext;
    private final ScriptCallback script;
    /**
     * Keyed by the script-given id. Putting a second view under the same id replaces the first,
     * and getView returns null for an unknown id.
     */
    private final Map<String, View> views = new HashMap<>();

    public ModuleContext(Context androidContext, ScriptCallback script) {
        this.androidContext = androidContext;
        this.script = script;
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public void putView(String id, View view) {
        views.put(id, view);
    }

    public View getView(String id) {
        return views.get(id);
    }

    public void dispatchEvent(String callbackId, String event) {
        // A context built without a script drops every event without reporting it.
        if (script != null) {
            script.invoke(callbackId, event);
        }
    }
}

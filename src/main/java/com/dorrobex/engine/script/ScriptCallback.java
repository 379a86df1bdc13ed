package com.dorrobex.engine.script;

// A script function that gets events and results.
public interface ScriptCallback {

    void invoke(String callbackId, Object data);
}

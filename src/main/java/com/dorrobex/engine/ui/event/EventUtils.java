package com.dorrobex.engine.ui.event;

public final class EventUtils {

    private EventUtils() {
    }

    // An event is valid when it names a script callback to go to.
    public static boolean isValidEvent(String callbackId) {
        return callbackId != null && !callbackId.isEmpty();
    }
}

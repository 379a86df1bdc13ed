package com.dorrobex.engine.ui.widget.scroll;

public interface RefreshIndicator {

    // 0: header, else footer
    int getIndicatorType();
}

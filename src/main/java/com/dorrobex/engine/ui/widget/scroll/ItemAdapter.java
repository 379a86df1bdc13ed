package com.dorrobex.engine.ui.widget.scroll;

import java.util.List;

// The adapter of a scroll component's list: item indexes exclude the header rows.
public interface ItemAdapter {

    int getHeaderCount();

    void removePositions(List indexes);
}

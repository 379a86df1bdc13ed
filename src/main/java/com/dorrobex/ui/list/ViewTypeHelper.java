package com.dorrobex.ui.list;

// View types of header and footer rows: negative, so no cell type hash equals them.
public final class ViewTypeHelper {

    private ViewTypeHelper() {
    }

    public static int encode(int position) {
        return Integer.MIN_VALUE + position;
    }

    public static int decode(int viewType) {
        return viewType - Integer.MIN_VALUE;
    }

    public static boolean isSpecial(int viewType) {
        return viewType < 0;
    }
}

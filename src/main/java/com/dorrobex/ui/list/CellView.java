/*
 * Provides a cell view that carries a type name and a numeric type id. matchesCellTypeId compares
 * against that id.
 */
package com.dorrobex.ui.list;

import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.ui.widget.cell.BaseCellView;
import com.dorrobex.engine.util.HashUtils;

public class CellView extends BaseCellView {

    private String cellType;
    /**
     * Starts at the adapter's shared cellViewType until setCellType replaces it with the name's
     * hash.
     */
    private int cellTypeId = ListAdapter.cellViewType;

    public CellView(ModuleContext context) {
        super(context);
    }

    public boolean matchesCellTypeId(int id){
        return this.cellTypeId == id;
    }

    public void setCellType(String cellType){
        this.cellType = cellType;
        // The id comes from HashUtils.hash of the name, so cells set with the same name get equal
        // ids.
        this.cellTypeId = HashUtils.hash(cellType);
    }
}

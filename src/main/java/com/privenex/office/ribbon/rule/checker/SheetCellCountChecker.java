/*
 * Enables a sheet command only when the selected range covers more than one cell and differs from
 * the active range, and the base condition holds.
 */
package com.privenex.office.ribbon.rule.checker;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;

/*****************************************************************************
 *
 *	SheetCellCountChecker
 *
 *****************************************************************************/
public class SheetCellCountChecker extends RibbonGroupEnableRuleSet.SimpleConditionChecker {
	
	
	public SheetCellCountChecker(RibbonCommandActivationManager activationManager) {
		super(activationManager);
	}

	@Override
	public boolean check() {
		EV.SHEET_CELL_INFO cellInfo = CoCoreFunctionInterface.getInstance().getSheetCellInfo();
        // Example: selected columns 1..3 on row 2 with an active range of 1..1 is multi and not
        // equal, so super.check() decides; a single selected cell returns false.
        if (isMultiRangeSelected(cellInfo) && !isOneCellSelected(cellInfo)) {
            return super.check();
        } else {
            return false;
        }
	}

	/**
	 * True when the column or row first index is below the last.
	 */
	public boolean isMultiRangeSelected(EV.SHEET_CELL_INFO cellInfo) {
        return cellInfo.tSelectedRange.nCol1 < cellInfo.tSelectedRange.nCol2
                || cellInfo.tSelectedRange.nRow1 < cellInfo.tSelectedRange.nRow2;
    }

    /**
     * True only when all four bounds match the active range.
     */
    public boolean isOneCellSelected(EV.SHEET_CELL_INFO cellInfo) {
        return cellInfo.tSelectedRange.nCol1 == cellInfo.tActiveRange.nCol1
                && cellInfo.tSelectedRange.nCol2 == cellInfo.tActiveRange.nCol2
                && cellInfo.tSelectedRange.nRow1 == cellInfo.tActiveRange.nRow1
                && cellInfo.tSelectedRange.nRow2 == cellInfo.tActiveRange.nRow2;
    }
}

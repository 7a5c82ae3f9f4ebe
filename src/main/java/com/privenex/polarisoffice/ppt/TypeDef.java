/*
 * Defines consecutive integer identifiers for list dialog types, starting at zero for zoom.
 */
package com.privenex.polarisoffice.ppt;

/************************************************************************************************/
/*                                                                      */
/*           Listdialog Type. Attach to operation to the Type.           */
/*                                                                      */
/************************************************************************************************/
public class TypeDef {
	
	/**
	 * Each value is chained from the one before, which keeps the ids unique and consecutive: zoom
	 * 0, font face 1, font size 2, insert cell 3, delete cell 4, split cell 5.
	 */
	public static final int LISTDLG_ZOOM				= 0x00;
	public static final int LISTDLG_FONTFACE			= LISTDLG_ZOOM+1;
	public static final int LISTDLG_FONTSIZE			= LISTDLG_FONTFACE+1;
	public static final int LISTDLG_INSERTCELL			= LISTDLG_FONTSIZE+1;
	public static final int LISTDLG_DELETECELL			= LISTDLG_INSERTCELL+1;
	public static final int LISTDLG_SPLITCELL			= LISTDLG_DELETECELL+1;
	
}

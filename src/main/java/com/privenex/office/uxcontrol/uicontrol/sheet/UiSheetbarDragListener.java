/*
 * Reorders sheets by dragging sheet-bar tabs. It ignores every drag while the document is
 * password-protected, or when the drag's local state is not a compound button. When a drag starts
 * it records the dragged tab's index. Entering, moving and leaving a tab show or hide the drop
 * indicator, and a drop moves the sheet from the dragged tab's index to the index of the tab under
 * the pointer.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.view.DragEvent;
import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.uiunit.UiUnit_CompoundButton;

public class UiSheetbarDragListener implements View.OnDragListener{
	private UiSheetbar m_oSheetbar = null;
	private UxSheetEditorActivity m_oActivity = null;

	public UiSheetbarDragListener(UiSheetbar a_oSheetbar, UxSheetEditorActivity a_oActivity)
	{
		m_oSheetbar = a_oSheetbar;
		m_oActivity = a_oActivity;
	}

	@Override
	public boolean onDrag(View v, DragEvent event)
	{
		/* pass drag event of sheet tab if sheet is protected */
		if (CoCoreFunctionInterface.getInstance().isPasswordDoc())
			return false;

		int action = event.getAction();
		Object localState = event.getLocalState();
		if (localState instanceof UiUnit_CompoundButton == false)
			return false;
		
		UiUnit_CompoundButton oButton = (UiUnit_CompoundButton)localState;
		
		switch (action) {
		case DragEvent.ACTION_DRAG_STARTED:
			{
				int nSeletctIndex = m_oSheetbar.getIndexFromView( oButton.getNativeView() );
				m_oSheetbar.setDragSelectIndex(nSeletctIndex);
			}
			break;
 
		case DragEvent.ACTION_DRAG_ENTERED:
			m_oSheetbar.showSheetbarIndicator( v, true );
			break;
 
		case DragEvent.ACTION_DRAG_EXITED:
			m_oSheetbar.showSheetbarIndicator( v, false );
			break;
 
		case DragEvent.ACTION_DROP:
			{
				// The source index comes from the dragged button's view and the destination from
				// the view receiving the drop.
				int nFrom = m_oSheetbar.getIndexFromView( oButton.getNativeView() );
				int nTo = m_oSheetbar.getIndexFromView( v );

				m_oSheetbar.moveSheet( nFrom, nTo );
			}
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			m_oSheetbar.showSheetbarIndicator( v, false );
			break;

		case DragEvent.ACTION_DRAG_LOCATION:
			{
				int[] location = new int[2];
				v.getLocationInWindow(location);
	
				// Pointer position in window coordinates, shifted left by half the tab width. For
				// example, a tab at x 200 that is 100 wide, with the pointer 30 into it, gives
				// 180.
				m_oSheetbar.moveTabMoveIcon(location[0] + (int)event.getX() - v.getWidth()/2);
				m_oSheetbar.showSheetbarIndicator(v, true);
				m_oSheetbar.checkSheetbarScroll(v);
			}
			break;

		default:
			break;
		}
 
		return true;
	}
}

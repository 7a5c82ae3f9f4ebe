package com.privenex.polarisoffice.sheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

import java.util.ArrayList;
import java.util.List;

public class SheetEditorActivity extends EvBaseEditorActivity
		implements 	EvListener.SheetEditorListener, 
					View.OnClickListener, 
					ViewTreeObserver.OnGlobalLayoutListener, 
					ToolbarConfig,
					E.EV_SHEET_EDIT,
					E.EV_SHEET_SHPW_ROWCOL, 
					E.EV_SHEET_EDITOR_STATUS, 
					E.EV_STATUS, 
					E.EV_SHEET_CELL_TYPE,
					E.EV_SHEET_FORMAT, 
					E.EV_SHEET_CHART_TYPE,
					E.EV_SHEET_CHART_SERIES, 
					E.EV_SHEET_CHART_LEGEND, 
					E.EV_SHEET_FUNCTION,
					E.EV_SHEET_CLEAR, 
					E.EV_SHEET_INSERT_CELL,
					E.EV_SHEERT_CHART_DIMENSIONS,
					E.EV_HID_ACTION,
					E.EV_SHEET_ADVANCE_CELL_TYPE
{
	private ExEditText mMainFuctionEditText;
	
	ExEditText.OnKeyPreImeListener mKeyPreImeListener;
	
	protected LinearLayout mSheetTab;
	protected RelativeLayout mSheetFuctionMenu;
	
	private int mStartSelPosition;
	private int mEndSelPosition;
	
	EV.SHEET_FORMAT_INFO m_sFormatInfo;
	
	private static boolean mIsLongPress = false;
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The search key opens the find dialog only when mEV_VIEW_MODE is 0 and the search bar is
		// not already shown.
		if( keyCode == KeyEvent.KEYCODE_SEARCH && mEV_VIEW_MODE == 0 && !isShowSearchBar())
		{
			// A back key is sent first through the pre-IME listener, then the find dialog opens
			// and the toolbar is disabled while searching.
			mKeyPreImeListener.onKeyPreIme(KeyEvent.KEYCODE_BACK, null);
			OnFindDialog();			
			mToolbar.OnDisabledToolbar(true);			
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void OnFindDialog()
	{
		// The function menu and formula edit box are hidden so the find UI can use that space.
		mSheetFuctionMenu.setVisibility(View.GONE);
		mMainFuctionEditText.setVisibility(View.GONE);
	}
	
	public void onSetEditSelection(ExEditText edit)
	{
		// Negative stored positions mean nothing is to be restored; during a long press the
		// current selection is kept.
		if(edit != null && mEndSelPosition >= 0 && mStartSelPosition >=0 && !mIsLongPress)
		{
			// The end is clamped to the text length because the text may have shrunk since the
			// positions were saved.
			if( edit.length() < mEndSelPosition )
				mEndSelPosition = edit.length();
			try
			{
				edit.setSelection(mStartSelPosition, mEndSelPosition);
			}
			catch(IllegalAccessError e)
			{
			    // If setting the selection fails, both positions fall back to 0 so the next
			    // attempt starts from a valid range.
			    mEndSelPosition = 0;
			    mStartSelPosition = 0;
			}
			catch(IndexOutOfBoundsException e)
			{				
			    mEndSelPosition = 0;
			    mStartSelPosition = 0;
			}
		}
	}
	
	@Override
	public void OnPageMove(int nCurrentPage, int nTotalPage, int nErrorCode)
	{   
        // All sheet tabs are reset to unselected grey before the current one is highlighted.
        int totalNum=mSheetTab.getChildCount();     
        for(int i=0; i < totalNum; i++)
        {
            mSheetTab.getChildAt(i).refreshDrawableState();
            mSheetTab.getChildAt(i).setSelected(false);
            ((Button) mSheetTab.getChildAt(i)).setTextColor(Color.GRAY);
        }
            
        // nCurrentPage is 1-based while tab children are 0-based, so page 1 selects child 0.
        mSheetTab.getChildAt(nCurrentPage-1).setSelected(true);
        ((Button) mSheetTab.getChildAt(nCurrentPage-1)).setTextColor(Color.BLACK);
	}
	
	/**
     * @brief List popup Adapter
     */
    private class ListPopupAdapter extends BaseAdapter
    {
        private List<String> m_oListItem;
        private LayoutInflater m_oInflater;
        private int m_nListType;
        /**
         * Text turns white while pressed and black otherwise.
         */
        ColorStateList clrState = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { Color.WHITE, Color.BLACK });

        public ListPopupAdapter(Context oContext,int nListType)
        {
            m_oListItem = new ArrayList<String>();
            m_oInflater = LayoutInflater.from(oContext);
            m_nListType = nListType;
        }

        @Override
        public int getCount()
        {
            return m_oListItem.size();
        }

        @Override
        public Object getItem(int oId)
        {
            // An empty list returns null rather than throwing; otherwise oId must be a valid
            // index.
            return m_oListItem.size() == 0 ? null : m_oListItem.get(oId);
        }

        @Override
        public long getItemId(int oId)
        {
            return oId;
        }
        
        private class ViewHolder
        {
            TextView m_tvItem;
            ImageView m_imgIcon;
            ImageView m_imgIcon2;
        }

        @Override
        public View getView(int nPosition, View oConvertView, ViewGroup oParent)
        {
            ViewHolder oHolder = null;
            if (oConvertView == null)
            {
                oConvertView = m_oInflater.inflate(R.layout.sheet_list_popup, null);
                oHolder = new ViewHolder();
                oHolder.m_tvItem = (TextView) oConvertView.findViewById(R.id.tv_sheet_list_popup);
                oHolder.m_imgIcon = (ImageView) oConvertView.findViewById(R.id.icon_sheet_list_popup);
                oHolder.m_imgIcon2 = (ImageView) oConvertView.findViewById(R.id.icon_sheet_list_stat);
                
                // Rows built on non-Samsung ICS devices start with white text; every branch below
                // sets the colour again on each bind.
                if(!Utils.isSamsungVender(oConvertView.getContext()) && Utils.isICS())
                {
                    oHolder.m_tvItem.setTextColor(Color.WHITE);    
                }
                
                oConvertView.setTag(oHolder);
            }
            else
            {
                oHolder = (ViewHolder) oConvertView.getTag();
            }
            
            if( Utils.isICS() ) 
            {
                oHolder.m_tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Utils.GetSystemFontSize(getBaseContext()));
            }
            
            // m_nListType picks the row style. 17, 20, 15, 16, 21 and 22 mark the current format
            // choice from m_sFormatInfo; 18, 14, 19 and 13 show an icon for each position.
            switch(m_nListType)
            {
            case 17:
            	showSelectedItem(m_sFormatInfo.wFraction, oHolder, nPosition);
            	break;
            case 20:
            	showSelectedItem(m_sFormatInfo.wDecimalPlaces, oHolder, nPosition);
            	break;
            case 15:
            	showSelectedItem(m_sFormatInfo.wDate, oHolder, nPosition);
            	
            	if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	break;
            case 16:
            	showSelectedItem(m_sFormatInfo.wTime, oHolder, nPosition);
            	
            	if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	break;
            case 21:
            	showSelectedItem(m_sFormatInfo.wCurrency, oHolder, nPosition);
            	break;
            case 22:
            	showSelectedItem(m_sFormatInfo.wNegative, oHolder, nPosition);
            	
            	// the red negative number formats
            	switch(nPosition)
            	{
            	case 0:
            		
            	case 2:
            		
            	case 4:
            		oHolder.m_tvItem.setTextColor(Color.RED);
            		oHolder.m_tvItem.setText((String)getItem(nPosition));
            		oHolder.m_tvItem.setVisibility(View.VISIBLE);
            		return oConvertView;
            		
            	
            	default:
            		if( Utils.isSamsungVender(oConvertView.getContext()))
                    {
                        oHolder.m_tvItem.setTextColor(clrState);
                        oHolder.m_tvItem.setText((String)getItem(nPosition));
            		    oHolder.m_tvItem.setVisibility(View.VISIBLE);
            		    return oConvertView;
                    }
                    else
                    {
                        if( Utils.isICS() ) 
                            oHolder.m_tvItem.setTextColor(Color.WHITE);
                        else
                            oHolder.m_tvItem.setTextColor(Color.BLACK);
                    }
            		
            		oHolder.m_tvItem.setText((String)getItem(nPosition));
            		oHolder.m_tvItem.setVisibility(View.VISIBLE);
            		return oConvertView;
            		
            	}

            case 18:
                switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_clearcell_01_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_clearcell_02_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_clearcell_03_n);
                    break;
               // Positions without a matching icon keep the background left on a reused row.
               default:
              	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
            	break;
            case 14:
            	switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_05_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_06_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_01_n);
                    break;
                case 3:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_insertcell_04_n);
                    break;
                default:
                	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
            	break;
            	
            case 19:
            	switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_03_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_04_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_01_n);
                    break;
                case 3:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_deletecell_02_n);
                    break;
                default:
                	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
            	break;
            case 13:
            	switch(nPosition)
                {
                case 0:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_09_n);
                    break;
                case 1:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_01_n);
                    break;
                case 2:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_02_n);
                    break;
                case 3:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_03_n);
                    break;
                case 4:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_04_n);
                    break;
                case 5:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_05_n);
                    break;
                case 6:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_06_n);
                    break;
                case 7:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_07_n);
                    break;
                case 8:
                    oHolder.m_imgIcon.setBackgroundResource(R.drawable.ico_popup_numbers_08_n);
                    break;
                default:
                	break;
                }			
            	
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	oHolder.m_imgIcon.setVisibility(View.VISIBLE);
                break;
            	
            default:
                if( Utils.isSamsungVender(oConvertView.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
            	// Plain lists hide the icon that a recycled row may still be showing.
            	oHolder.m_imgIcon.setVisibility(View.GONE);
                break;
            }
            

            oHolder.m_tvItem.setText((String)getItem(nPosition));
            oHolder.m_tvItem.setVisibility(View.VISIBLE);
            
            return oConvertView;
        }

        /**
         * Items are appended, so calling this twice shows the entries twice.
         */
        public void addList(String[] pstrTargetItems)
        {
            for (int i = 0; i < pstrTargetItems.length; i++)
                m_oListItem.add(pstrTargetItems[i]);
        }
        
        /**
         * Marks the row whose position equals the stored format value with a check icon. At
         * position 0 the check and the text are red; any other row resets its colour and hides the
         * check so reused rows lose an old mark.
         */
        private void showSelectedItem(int nGetType, ViewHolder oHolder, int nPosition)
        {
            if(nPosition == nGetType)
            {
                if(nPosition == 0)
                {
                    oHolder.m_tvItem.setTextColor(Color.RED);
                    oHolder.m_imgIcon2.setImageResource(R.drawable.list_checked_icon_red);
                    oHolder.m_imgIcon2.setVisibility(View.VISIBLE);
                }
                else
                {
                    if( Utils.isSamsungVender(oHolder.m_tvItem.getContext()))
                    {
                        oHolder.m_tvItem.setTextColor(clrState);
                    }
                    else
                    {
                        if( Utils.isICS() ) 
                            oHolder.m_tvItem.setTextColor(Color.WHITE);
                        else
                            oHolder.m_tvItem.setTextColor(Color.BLACK);
                    }
                    oHolder.m_imgIcon2.setImageResource(R.drawable.list_popup_check);
                    oHolder.m_imgIcon2.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if( Utils.isSamsungVender(oHolder.m_tvItem.getContext()))
                {
                    oHolder.m_tvItem.setTextColor(clrState);
                }
                else
                {
                    if( Utils.isICS() ) 
                        oHolder.m_tvItem.setTextColor(Color.WHITE);
                    else
                        oHolder.m_tvItem.setTextColor(Color.BLACK);
                }
                // The image is cleared as well as hidden so a reused row does not keep an old
                // check.
                oHolder.m_imgIcon2.setImageResource(0);
                oHolder.m_imgIcon2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * @brief 입력용 List popup Adapter
     */
    private class SheetEditAdapter extends BaseAdapter 
    { 
        private List<String> m_oListItem;
        private LayoutInflater m_oInflater;
        ColorStateList clrState = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { Color.WHITE, Color.BLACK });

        
        
        public SheetEditAdapter(Context oContext)
        {
            m_oListItem = new ArrayList<String>();
            m_oInflater = LayoutInflater.from(oContext);
        }

        @Override
        public int getCount()
        {
            return m_oListItem.size();
        }

        @Override
        public Object getItem(int oId)
        {
            // An empty list returns null rather than throwing; otherwise oId must be a valid
            // index.
            return m_oListItem.size() == 0 ? null : m_oListItem.get(oId);
        }

        @Override
        public long getItemId(int oId)
        {
            return oId;
        }
        
        private class ViewHolder
        {
            TextView m_tvItem;
        }

        @Override
        public View getView(int nPosition, View oConvertView, ViewGroup oParent)
        {
            ViewHolder oHolder = null;
            if (oConvertView == null)
            {
                oConvertView = m_oInflater.inflate(R.layout.sheet_list_popup, null);
                oHolder = new ViewHolder();
                oHolder.m_tvItem = (TextView) oConvertView.findViewById(R.id.tv_sheet_list_popup);
                oConvertView.setTag(oHolder);
            }
            else
            {
                oHolder = (ViewHolder) oConvertView.getTag();
                // Only reused rows are reset to black; new rows keep the colour from the layout.
                oHolder.m_tvItem.setTextColor(Color.BLACK);
            }
            
            oHolder.m_tvItem.setText((String)getItem(nPosition));
            oHolder.m_tvItem.setVisibility(View.VISIBLE);
            
            return oConvertView;
        }

        /**
         * Items are appended in order; the adapter's list is a separate ArrayList.
         */
        public void addList(ArrayList<String> oTargetItems)
        {
            for (int i = 0; i < oTargetItems.size(); i++)
            {
                m_oListItem.add(oTargetItems.get(i));
            }
        }
    }
    
    
    /////////////////////////////////////////////////////////////////////////////////////////
    // inner class
    /////////////////////////////////////////////////////////////////////////////////////////
    public class SheetInputFilter
    {
        private Toast                    m_ToastMsg        = null;

        private Context                 context            = null;
        /**
         * The filters run in array order on the same edit: character check first, then the length
         * check.
         */
        private InputFilter[]            filters            = new InputFilter[2];
        /**
         * Maximum sheet name length in characters, used by both filters and shown in the length
         * warning.
         */
        private int                      m_MaxLength        = 30;

        public SheetInputFilter(Context context)
        {
            this.context = context;
            
            // drops characters not allowed in a sheet name and keeps the length limit
            filters[0] = new InputFilter() 
            {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
                {
                    CharSequence retstr = null;
                    // nRest is how many characters still fit once the replaced range is removed:
                    // limit 30, field holds 28, replacing 2 of them gives 30 - (28 - 2) = 4 free
                    // slots.
                    int nRest = m_MaxLength - (dest.length() - (dend - dstart));

                    while(true)
                    {
                        // A negative nRest means the field is already over the limit; returning
                        // null leaves the input unchanged.
                        if(nRest < 0)
                        {
                            break;
                        }

                        String InputStr = new String();

                        if(end -  start > 0)
                        {
                            // The loop runs over indexes 0 to (end - start) of source instead of
                            // start to end, so it matches the requested range only when start is
                            // 0.
                            for(int nIdx = 0; nIdx < (end -  start); nIdx++)
                            {
                                if(isValidChar(source.charAt(nIdx)))
                                {
                                    // The valid characters kept so far are returned once nRest of
                                    // them are collected, so a long paste is cut at the limit and
                                    // the user is told the maximum length.
                                    if(InputStr.length() >= nRest)
                                    {
                                        String msg = String.format(getApplicationContext().getResources().getString(R.string.dm_edittext_maxlength), m_MaxLength);
                                        onToastMessage(msg);
                                        return InputStr;
                                    }

                                    InputStr += source.charAt(nIdx);
                                }
                            }

                            // Reached only when every kept character fitted; any difference from
                            // source means a forbidden character was dropped, so the cleaned text
                            // replaces the input.
                            if(!InputStr.equals(source.toString()))
                            {
                                onToastMessage(R.string.cm_err_regist_email_value);
                                retstr =  InputStr;
                                break;
                            }
                        }

                        // Returning null from an InputFilter accepts the source text as it is.
                        retstr = null;
                        break;

                    }

                    return retstr;
                }
            };

            filters[1] = new InputFilter() 
            {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    CharSequence dupe = null;
                    // Same free-space arithmetic as the first filter; source longer than nRest is
                    // cut to its first nRest characters, and null keeps the input unchanged.
                    int nRest = m_MaxLength - (dest.length() - (dend - dstart));
                    
                    if(nRest >= 0)
                    {
                        if(source.length() > nRest)
                        {
                            String msg = String.format(getApplicationContext().getResources().getString(R.string.dm_edittext_maxlength), m_MaxLength);
                            onToastMessage(msg);
                            dupe = source.subSequence(0, nRest);
                        }
                    }

                    return dupe;
                }
            };
                        
        }
        
        public InputFilter[] getFilters() 
        {
            return filters;
        }
    
        private void onToastMessage(int strID)
        {
            // One Toast is created and reused, so repeated warnings replace the text on screen
            // instead of queueing new toasts.
            if (m_ToastMsg == null)
            {
                m_ToastMsg = Toast.makeText(context, strID, Toast.LENGTH_SHORT);
            }
            else
            {
                m_ToastMsg.setText(strID);
            }
            
            m_ToastMsg.show();
        }
        
        private void onToastMessage(String strMsg)
        {
            if (m_ToastMsg == null)
            {
                m_ToastMsg = Toast.makeText(context, strMsg, Toast.LENGTH_SHORT);
            }
            else
            {
                m_ToastMsg.setText(strMsg);
            }
            
            // Only the string form centres the toast; the resource id form keeps the default
            // position.
            m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
            m_ToastMsg.show();
        }

        private boolean isValidChar(char ch)
        {
            // A sheet name may not contain : \ ? * [ ] or /.
            return !(ch == ':' || ch == '\\' || ch == '?' || ch == '*' || ch == '[' || ch == ']' || ch == '*' || ch == '/');
        }
    }
}

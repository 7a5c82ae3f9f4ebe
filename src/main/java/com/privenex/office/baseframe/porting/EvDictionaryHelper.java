/*
 * Offers a dictionary lookup for a selected word. setDictionaryString stores the word, and then
 * either a context menu or a one-row dialog shows it through the dm_dictionary string. Choosing
 * the dialog row opens a Wiktionary page for the word in the device's language through an
 * ACTION_VIEW intent, and then clears the stored word. isSupportDictionary always returns false,
 * and the dialog-state methods report no open dialog and do nothing.
 */
package com.privenex.office.baseframe.porting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.R;

import java.util.Locale;

/**
 * Dictionary구현 클래스
 */
public class EvDictionaryHelper
{
    /**
     * Word to look up. While it is null, createContextMenu returns false and setDictionaryPopup
     * shows nothing.
     */
    private String mStrDictionary = null;
	
	public static boolean isSupportDictionary()
	{
		return false;
	}
    
    public boolean setDictionaryString(String data)
    {
        // A null word is rejected and leaves any earlier stored word in place.
        if(null == data)
            return false;
        
        mStrDictionary = data;
        
        return true;
    }
    
    public boolean createContextMenu(final Activity activity, final ContextMenu menu)
    {
        if(null == mStrDictionary)
            return false;
        
        // Only the first item of the inflated menu gets a title: the dm_dictionary string with the
        // word substituted by String.format.
        activity.getMenuInflater().inflate(R.menu.linemarking_contextmenu, menu);
        String format = activity.getResources().getString(R.string.dm_dictionary);
        format = String.format(format, mStrDictionary);
        menu.getItem(0).setTitle(format);
        
        return true;
    }
    
    public void setDictionaryPopup(final Activity activity)
    {
        if (null == mStrDictionary)
            return;
        
        String format = activity.getResources().getString(R.string.dm_dictionary);
        format = String.format(format, mStrDictionary);
        
        // The adapter formats its row text from mStrDictionary when it draws, so the word must
        // stay set while the dialog is open.
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(activity);
        ListAdapter la = new ListAdapter(activity);
        
        AlertDialog dlg = adBuilder
            .setAdapter(la, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which) {
                    performDictionary(activity);
                }
            }).create();
        
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    public boolean isShowingDialog()
    {
        return false;
    }
    
    public void dismissDictionaryDialog()
    {}
    
	/**
	 * Clears the word after launching. A second call without a new setDictionaryString passes
	 * null, which String.format writes into the URL as the text null.
	 */
	public void performDictionary(Activity activity)
	{
	    performDictionary(activity, mStrDictionary);
	    mStrDictionary = null;
	}	
	
	/** dictionary호출 */
	static public void performDictionary(Activity activity, String strDicitionary)
	{
        // The key is the first two characters of the locale string, so ko_KR gives ko and en_US
        // gives en. Only zh_CN and zh_TW, matched ignoring case, keep their region, written with a
        // hyphen. A locale string shorter than two characters makes substring throw.
        Locale locale = activity.getResources().getConfiguration().locale;
        String strLocaleCode = locale.toString();
        String strKey= strLocaleCode.substring(0, 2);
        if(strLocaleCode.compareToIgnoreCase("zh_CN") == 0)
            strKey = "zh-CN"; // 중국은 두가지 코드를 지원함.
        else if(strLocaleCode.compareToIgnoreCase("zh_TW") == 0)
            strKey = "zh-TW";
        String szSrc = strKey;
        // For key ko the host becomes ko.wiktionary.org, and the word is put into the path exactly
        // as given.
        String format = "http://" +szSrc + ".wiktionary.org/wiki/%s";
        String szDst = String.format(format,strDicitionary);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(szDst));
	    // startActivity throws ActivityNotFoundException if no installed app handles the view
	    // intent.
	    activity.startActivity(intent);
	    
	}	
	
    /**
     * One-row adapter for the popup dialog, drawn from the outer helper's current word.
     */
    public class ListAdapter extends BaseAdapter
    {
        private LayoutInflater  mInflater;
        private Context mContext;
        
        // Dictionary 글자 색상
        ColorStateList clrState = new ColorStateList(
                new int[][] {
                new int[]{android.R.attr.state_pressed},            //clicked
                new int[]{}                                        //normal
                },
                new int[] {
                Color.WHITE, 
                Color.BLACK 
                }
        );
        
        /** 생성자 */
        public ListAdapter(Context c)
        {
            mInflater   = LayoutInflater.from(c);
            mContext    = c;
        }

        /**
         * A single row means the dialog's click listener only ever gets which == 0.
         */
        @Override
        public int getCount()
        { return 1; }

        @Override
        public Object getItem(int position)
        { return position; }

        @Override
        public long getItemId(int position)
        { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // convertView is not reused; every call inflates a new row view.
            View view = mInflater.inflate(R.layout.alertdialog_list_dictionary, null);
            
            String format = mContext.getResources().getString(R.string.dm_dictionary);
            format = String.format(format, mStrDictionary);
        
            TextView tv = (TextView)view.findViewById(R.id.dictionary);
            tv.setText(format);
            // The row text is white while pressed and black otherwise, as set by clrState.
            tv.setTextColor(clrState);
            
            return view;
        }

    };
}

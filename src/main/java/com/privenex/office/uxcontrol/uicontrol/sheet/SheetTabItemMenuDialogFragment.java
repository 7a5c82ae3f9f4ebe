/*
 * Shows a small undimmed popup beside a sheet tab offering duplicate, delete, rename and protect
 * or unprotect, and reports the choice to a listener. setArgurement must run before the dialog is
 * shown, because onCreateDialog reads the anchor view to place the window and the stored flag
 * decides the fourth item's label. onCreateDialog inflates the layout, sizes and tints the window,
 * fills the list through the inner adapter and positions it. A click forwards the item's command
 * with the stored position and flag, then dismisses.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

import java.util.ArrayList;
import java.util.List;

public class SheetTabItemMenuDialogFragment extends DialogFragment
{
    private View mDialogView;

    private View mSelectedView;
    /**
     * Tab position and protection state are passed back unchanged with every command; only the
     * flag also affects the menu contents.
     */
    private int mPosition;
    private boolean mIsProtected;
    
    private onDialogMenuCommandListener mOnDialogMenuCommandListener;
    
    /**
     * Used only to compute the vertical offset; the window itself is laid out with WRAP_CONTENT
     * height, so taller content does not change this figure.
     */
    final private int MENU_DIALOG_HEIGHT_DP = 224;

    public static SheetTabItemMenuDialogFragment newInstance()
    {
        return new SheetTabItemMenuDialogFragment();
    }
    
    public void setArgurement(View selectedView, int posistion, boolean isProtected)
    {
        mSelectedView = selectedView;
        mPosition = posistion;
        mIsProtected = isProtected;
    }
    
    public void setOnDialogMenuCommandListener(onDialogMenuCommandListener listener)
    {
        mOnDialogMenuCommandListener = listener;
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Create View
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.sheet_tab_list_item_layout, new FrameLayout(getContext()), false);

        // Create Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),DlgFactory.getDefaultAlertDialogStyle(getContext()));
        builder.setView(mDialogView);
        
        Drawable backgroundDrawable = getTintDrawable(com.facebook.R.drawable.abc_popup_background_mtrl_mult);
        Rect backgroundPaddingRect = new Rect();
        // The background's padding is read so the window width below adds it on both sides,
        // leaving the content area exactly as wide as the dimension resource.
        backgroundDrawable.getPadding(backgroundPaddingRect);

        Dialog dialog = builder.create();

        int width = getActivity().getResources().getDimensionPixelOffset(R.dimen.sheet_bar_list_item_menu_dialog_width);

        // Clearing the dim flag keeps the sheet behind at full brightness while the popup is open.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(backgroundPaddingRect.left + width + backgroundPaddingRect.right, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(backgroundDrawable);
        
        initLayout();

        dialog.setCanceledOnTouchOutside(true);
        setupPosistion(dialog);

        return dialog;
    }

    private void setupPosistion(Dialog dialog)
    {
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);

        Rect oSelectedMoreButtonRect = new Rect();
        mSelectedView.getGlobalVisibleRect(oSelectedMoreButtonRect);

        // Aims to put the popup's bottom level with the anchor's bottom, measured below the status
        // bar. At density 2 the height is 448 px; anchor bottom 1000 and status bar 50 give y =
        // 502, while anchor bottom 300 gives -198, clamped to 0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MENU_DIALOG_HEIGHT_DP, getActivity().getResources().getDisplayMetrics());
        int nPosY = oSelectedMoreButtonRect.bottom - height - getStatusBarSize();
        WindowManager.LayoutParams windowLayoutParams = dialog.getWindow().getAttributes();

        if (nPosY < 0)
        {
            nPosY = 0;
        }
        
        // Office Area 기준
        Rect rectgle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        // Keeps the menu above the visible frame's bottom: with bottom 900 and height 448, any y
        // above 452 becomes 452.
        if (nPosY > rectgle.bottom - height)
        {
            nPosY = rectgle.bottom - height;
        }

        windowLayoutParams.y = nPosY;
        dialog.getWindow().setAttributes(windowLayoutParams);
    }
    
    private int getStatusBarSize()
    {
        // Office Area 기준
        Rect rectgle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        // The top of the visible display frame is taken as the status bar height.
        return rectgle.top;
    }

    private void initLayout() 
    {
        ListView oListView = (ListView) mDialogView.findViewById(R.id.contents);
        oListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        oListView.setAdapter(new SheetTabDialogMenuItemAdapter(getActivity(), mIsProtected));
        oListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
            {
                // The command comes from the item, not the row index, so the fourth row sends
                // COMMAND_CHANGE_PROTECTED whichever label it shows; the dialog closes even when
                // no listener is set.
                int command = ((SheetTabDialogMenuItemAdapter.Item) arg0.getAdapter().getItem(position)).command;
                
                if(mOnDialogMenuCommandListener != null)
                    mOnDialogMenuCommandListener.onDialogMenuCommand(command, mPosition, mIsProtected);
                dismiss();
            }
        });
    }
    
    private Drawable getTintDrawable(int resId)
    {
        Drawable drawable =  ContextCompat.getDrawable(getActivity(), resId);
        // mutate gives this drawable its own state, so the color filter applied below does not
        // tint other users of the same resource.
        drawable = drawable.mutate();

        // Only the popup background resource is tinted; any other id comes back mutated but
        // unchanged.
        switch (resId)
        {
        case com.facebook.R.drawable.abc_popup_background_mtrl_mult:
            tintDrawableUsingColorFilter(resId, drawable);
            break;
        default:
            break;
        }

        return drawable;
    }
    
    private void tintDrawableUsingColorFilter(int resId, Drawable drawable)
    {
        final PorterDuff.Mode tintMode =  PorterDuff.Mode.MULTIPLY;
        int colorAttr = android.R.attr.colorBackground;
        int color = getThemeAttrColor(getActivity(), colorAttr);

        // MULTIPLY blends the theme's colorBackground into the drawable's pixels, so the popup
        // follows the current theme.
        drawable.setColorFilter(new PorterDuffColorFilter(color, tintMode));
    }
    
    private int getThemeAttrColor(Context context, int attr)
    {
        final int[] TEMP_ARRAY =  {attr};
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try
        {
            // Falls back to 0 when the theme lacks the attribute; recycle in finally releases the
            // TypedArray even if getColor throws.
            return a.getColor(0, 0);
        }
        finally
        {
            a.recycle();
        }
    }

    /**
     * Supplies four items in fixed order: duplicate, delete, rename, then protect or unprotect
     * depending on the constructor flag. Positions therefore equal the command constants, though
     * clicks read the command from the item itself.
     */
    public class SheetTabDialogMenuItemAdapter extends BaseAdapter 
    {
        public static final int COMMAND_DUPLICATION = 0;
        public static final int COMMAND_DELETE = 1;
        public static final int COMMAND_RENAME = 2;
        public static final int COMMAND_CHANGE_PROTECTED = 3;
        
        private List<Item> mList = new ArrayList<Item>();
        
        public SheetTabDialogMenuItemAdapter(Context context, boolean isProtected) 
        {
            mList.add(new Item(context.getString(R.string.string_slide_contextmenu_thumnail_duplicate_slide), COMMAND_DUPLICATION));
            mList.add(new Item(context.getString(R.string.delete), COMMAND_DELETE));
            mList.add(new Item(context.getString(R.string.changeName), COMMAND_RENAME));
            if(isProtected)
                mList.add(new Item(context.getString(R.string.string_sheeteditor_mainmenu_unprotect), COMMAND_CHANGE_PROTECTED));
            else
                mList.add(new Item(context.getString(R.string.string_sheeteditor_mainmenu_protect), COMMAND_CHANGE_PROTECTED));
        }
        
        @Override
        public int getCount() 
        {
            return mList.size();
        }

        @Override
        public Object getItem(int position) 
        {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) 
        {
            return position;
        }
        
        @Override
        public boolean isEnabled(int position) 
        {
            // Delete is disabled while the engine reports a single sheet, checked anew on each
            // call; getView applies the same test so the row also looks disabled.
            if(mList.get(position).command == COMMAND_DELETE && CoCoreFunctionInterface.getInstance().getSheetCount() == 1)
                return false;
            else
                return true;
        }
        
        @Override
        public View getView(int position, View contents, ViewGroup parent) 
        {
            View oView;
            // Reuses a recycled row when one is offered; the enabled state is reset every time
            // because a recycled row may previously have shown the disabled delete entry.
            if (contents != null) 
                oView = contents;
            else
                oView = LayoutInflater.from(getActivity()).inflate(R.layout.common_list_item_text_layout, parent, false);

            TextView oTextView = (TextView) oView.findViewById(com.facebook.R.id.text);
            oTextView.setText(mList.get(position).title);

            oView.setEnabled(isEnabled(position));
            return oView;
        }

        private class Item 
        {
            public Item(String title, int command) 
            {
                this.title = title;
                this.command = command;
            }
            
            String title;
            int command;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Closes on any configuration change because the window position was computed once from
        // the anchor's old on-screen rectangle.
        super.onConfigurationChanged(newConfig);
        dismiss();
    }
    
    /**
     * Receives the adapter's command constant together with the tab position and protection flag
     * given to setArgurement.
     */
    public interface onDialogMenuCommandListener
    {
        public void onDialogMenuCommand(int command, int posistion, boolean isProtected);
    }
}

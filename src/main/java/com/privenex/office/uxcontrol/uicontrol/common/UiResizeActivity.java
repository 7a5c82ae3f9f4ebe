/*
 * Shows a portrait-only resize screen that reads the original width, height, keep-ratio flag and
 * document type from the launching intent's extras and configures a UiResizeView with them. The
 * view reports back through the listener callbacks: a focus change points the on-screen key pad at
 * that edit field, and a confirm-state change enables or disables the OK action item. Choosing OK
 * passes the new size to the shared core interface through saveSate and then closes. The up button
 * closes without applying anything.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.util.EditorUtil;

public class UiResizeActivity extends AppCompatActivity implements UiResizeView.ResizeConfirmListener
{
    // / / /key pad
    protected LinearLayout m_oKeyPadHolder;
    protected UiKeyPadView m_oKeyPad;

    protected UiResizeView mResizeView;

    protected CoCoreFunctionInterface m_oCoreInterface;

    /**
     * The original size comes from the "WIDTH" and "HEIGHT" extras, which default to 0, and only
     * values above zero are passed to the view.
     */
    protected float m_nOriWidth;
    protected float m_nOriHeight;
    protected boolean m_bKeepRatio;
    protected int m_documentType;

    protected Menu mMenu = null;


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.dialog_resize);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        m_oCoreInterface = CoCoreFunctionInterface.getInstance();
        m_nOriWidth = getIntent().getExtras().getFloat("WIDTH", 0.0f);
        m_nOriHeight = getIntent().getExtras().getFloat("HEIGHT", 0.0f);
        m_bKeepRatio = getIntent().getExtras().getBoolean("KEEPRATIO");
        m_documentType = getIntent().getExtras().getInt("DOCTYPE");
        
        // A true value for this extra hides the keep-ratio row.
        boolean isShowKeepRatio = getIntent().getExtras().getBoolean("HIDEKEEPRATIOCONTROL");
        if(isShowKeepRatio == true)
        	hideKeepRatioControl();

        mResizeView = (UiResizeView) findViewById(R.id.uiresize_view);

        mResizeView.setResizeConfirmListener(this);

        // Keep-ratio is enabled only when both original dimensions are positive, since a ratio
        // needs both; for example, width 100 with height 0 disables it.
        if (m_nOriWidth > 0.0f && m_nOriHeight > 0.0f)
        {
            mResizeView.setEnableKeepRatio(true);
        }
        else
        {
            mResizeView.setEnableKeepRatio(false);

        }
        if (m_nOriWidth > 0.0f)
        {
            mResizeView.setOriginWidth(m_nOriWidth);
        }
        if (m_nOriHeight > 0.0f)
        {
            mResizeView.setOriginHeight(m_nOriHeight);
        }
        mResizeView.setKeepRatio(m_bKeepRatio);

        // initKeyBoard has to run after mResizeView is looked up, because it binds the key pad to
        // the view's current edit field. It also sets m_oKeyPadHolder, which the
        // accessory-keyboard check below uses.
        initKeyBoard();
        initActionBar();
        
      // When an accessory keyboard state is reported, the on-screen key pad holder is hidden.
      if(EditorUtil.isAccessoryKeyboardState(this) == true )
    	  m_oKeyPadHolder.setVisibility(View.GONE);
    }
    
    private void initKeyBoard()
    {
        m_oKeyPad = (UiKeyPadView) findViewById(R.id.ui_keypad_view);
        m_oKeyPad.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
        m_oKeyPad.setEditText(mResizeView.getCurrentEdit());
        m_oKeyPadHolder = (LinearLayout) findViewById( R.id.ui_keypad_view_holder );
    }
    
    private void initActionBar()
    {
        getSupportActionBar().setTitle(R.string.string_contextmenu_object_resize);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);  // Title 사용.
        getSupportActionBar().setDisplayUseLogoEnabled(false);  // Logo Show/Hide
    }

    public void hideKeepRatioControl()
    {
        LinearLayout oKeepRatioLayout = (LinearLayout) findViewById(R.id.resize_dialog_keep_ratio);
        if (oKeepRatioLayout != null)
        {
            oKeepRatioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the view's width text as an integer, so text such as "12.5" or an empty field yields
     * 0.
     */
    public int getTmpObjectWidth()
    {
        int tmpwidth = 0;
        try
        {
            tmpwidth = Integer.parseInt(mResizeView.getWidthValue());
        }
        catch (NumberFormatException e)
        {
        }

        return tmpwidth;
    }

    /**
     * Unlike the width getter, this catches every Exception, so any failure while reading or
     * parsing the height returns 0.
     */
    public int getTmpObjectHeight()
    {
        int tmpheight = 0;
        try
        {
            tmpheight = Integer.parseInt(mResizeView.getHeightValue());
        }
        catch (Exception e)
        {
        }

        return tmpheight;
    }

    public boolean getKeepRatio()
    {
        return mResizeView.getKeepRatio();
    }

    /**
     * Nothing is sent unless the view reports a modification. A negative dimension counts as
     * unset: if both are non-negative, changeShapeSize is called, and if only one is, just that
     * dimension changes. For example, width 50 with height -1 calls changeShapeWidth(50, true),
     * and if both are negative nothing is called. The three conditions are mutually exclusive.
     */
    protected void saveSate()
    {
        if ( mResizeView.isModified() == true )
        {
	        float f_fWidth = mResizeView.getResizeWidth();
	        float f_fHeight= mResizeView.getResizeHeight();
	
	        boolean bWidth = f_fWidth >= 0?true:false;
	        boolean bHeight = f_fHeight >= 0?true:false;
	
	
	        if ( bWidth && bHeight )
	        {
	            m_oCoreInterface.changeShapeSize( f_fWidth, f_fHeight, true);
	        }
	
	        if ( bWidth == true && bHeight == false )
	        {
	            m_oCoreInterface.changeShapeWidth(f_fWidth, true );
	        }
	
	        if ( bWidth == false && bHeight == true )
	        {
	            m_oCoreInterface.changeShapeHeight(f_fHeight, true );
	        }
        }
    }

    @Override
    public void onActionModeFinished(ActionMode a_mode)
    {
        super.onActionModeFinished(a_mode);
    }

	@Override
	public void OnResizeConfirmStateChanged( boolean a_bPossible )
	{
		// The menu exists only after onCreateOptionsMenu, so a state change reported before that
		// is not applied.
		if(mMenu != null)
		mMenu.findItem(R.id.ok).setEnabled(a_bPossible);
	}

	@Override
	public void OnResizeHasFocus(EditText editText)
	{
		// Keeps the key pad typing into whichever resize field has just gained focus.
		m_oKeyPad.setEditText(editText);
	}

   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        int menuId = R.menu.btn_ok_actionbar;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(menuId, menu);

        // Forces OK to show in the action bar rather than in an overflow menu.
        if( menu.findItem( R.id.ok) != null ) {
            menu.findItem( R.id.ok ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // The menu is stored so that OnResizeConfirmStateChanged can enable or disable OK later.
        mMenu = menu;
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

        // Up closes without saving, while OK applies the size through saveSate before closing.
        if (id == android.R.id.home) {
            finish();
        }else if(id == R.id.ok) {
            saveSate();
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		// Each prepare pass re-enables OK, which overrides a disable set earlier by
		// OnResizeConfirmStateChanged.
		menu.findItem(R.id.ok).setEnabled(true);
		return super.onPrepareOptionsMenu(menu);
	}
}

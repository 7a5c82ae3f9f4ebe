/*
 * Shows a two-tab dialog screen, bullets and numbering, where each tab holds six toggle buttons
 * used as a single-choice group. onCreate builds the tabs, wires the buttons and reads the
 * starting mode, the current bullet and numbering types and the restart flag from the launching
 * intent. Clicking a button checks it, unchecks its siblings and sets mMode and the current type.
 * OK returns the mode, the type of that mode and the restart checkbox state with RESULT_OK. Cancel
 * finishes without setting a result.
 */
package com.privenex.polarisoffice.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseTabActivity;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

public class BulletNumberingActivity extends BaseTabActivity
{
	private final String LOG_CAT = "BulletNumberingActivity";

	private TabHost mTabHost = null;
	/**
	 * Switching tabs does not change this value. Only a click in a button group does, so OK
	 * reports the mode of the last group clicked, or the launch mode if none was clicked.
	 */
	private int mMode = 0; //0 bullet , 1 numbering

	/**
	 * Type codes are -1 for the first button and 1 to 5 for the others. No button maps to 0.
	 */
	private int mCurBullet = -1;	//Bullet Type
	private int mCurNumbering = -1;	//Numbering Type

	private SelectibleRadioButton mBullet0 = null;
	private SelectibleRadioButton mBullet1 = null;
	private SelectibleRadioButton mBullet2 = null;
	private SelectibleRadioButton mBullet3 = null;
	private SelectibleRadioButton mBullet4 = null;
	private SelectibleRadioButton mBullet5 = null;

	private SelectibleRadioButton mNumbering0 = null;
	private SelectibleRadioButton mNumbering1 = null;
	private SelectibleRadioButton mNumbering2 = null;
    private SelectibleRadioButton mNumbering3 = null;
    private SelectibleRadioButton mNumbering4 = null;
    private SelectibleRadioButton mNumbering5 = null;

    private TextView tab_text1 = null;
    private TextView tab_text2 = null;
    private Button cancel_btn = null;
    private Button ok_btn = null;
    private CheckBox init = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle( R.string.dm_bullet_numbering );

		mTabHost = getTabHost();
		// setContent(R.id.tab_bullet) and setContent(R.id.tab_numbering) below look those ids up
		// in the tab content view. The layout must therefore be attached there before either
		// addTab call.
		LayoutInflater.from(this).inflate( R.layout.bulletnumbering, mTabHost.getTabContentView(), true );
		
		View tabView1 = getLayoutInflater().inflate(R.layout.bulletnumbering_tab, null);
        ImageView image1 = (ImageView)tabView1.findViewById(R.id.bulletnumbering_tab_image);
        // Kept in a field so that onLocaleChange can reset the label.
        tab_text1 = (TextView)tabView1.findViewById(R.id.bulletnumbering_tab_text);
        image1.setImageDrawable(getResources().getDrawable( R.drawable.tab_bullets ));
        tab_text1.setText(getResources().getText(R.string.dm_bullets));
        tab_text1.setTextColor(getResources().getColorStateList(R.color.tab_text));
        mTabHost.addTab(mTabHost.newTabSpec("id_bullet").setIndicator(tabView1).setContent(R.id.tab_bullet));

        View tabView2 = getLayoutInflater().inflate(R.layout.bulletnumbering_tab, null);
        ImageView image2 = (ImageView)tabView2.findViewById(R.id.bulletnumbering_tab_image);
        tab_text2 = (TextView)tabView2.findViewById(R.id.bulletnumbering_tab_text);
        image2.setImageDrawable(getResources().getDrawable( R.drawable.tab_numbering ));
        tab_text2.setText(getResources().getText(R.string.dm_numbering));
        tab_text2.setTextColor(getResources().getColorStateList(R.color.tab_text));
        mTabHost.addTab(mTabHost.newTabSpec("id_numbering").setIndicator(tabView2).setContent(R.id.tab_numbering));

		mBullet0 = (SelectibleRadioButton)findViewById( R.id.bullet0_btn );
		mBullet0.SetButtonImg( R.drawable.ico_bullet_01, R.drawable.ico_bullet_01 );
		mBullet0.setOnClickListener( mBulletClickListener );

		mBullet1 = (SelectibleRadioButton)findViewById( R.id.bullet1_btn );
		mBullet1.SetButtonImg( R.drawable.ico_bullet_02, R.drawable.ico_bullet_02 );
		mBullet1.setOnClickListener( mBulletClickListener );

		mBullet2 = (SelectibleRadioButton)findViewById( R.id.bullet2_btn );
		mBullet2.SetButtonImg( R.drawable.ico_bullet_03, R.drawable.ico_bullet_03 );
		mBullet2.setOnClickListener( mBulletClickListener );

		mBullet3 = (SelectibleRadioButton)findViewById( R.id.bullet3_btn );
		mBullet3.SetButtonImg( R.drawable.ico_bullet_04, R.drawable.ico_bullet_04 );
		mBullet3.setOnClickListener( mBulletClickListener );

		mBullet4 = (SelectibleRadioButton)findViewById( R.id.bullet4_btn );
		mBullet4.SetButtonImg( R.drawable.ico_bullet_05, R.drawable.ico_bullet_05 );
		mBullet4.setOnClickListener( mBulletClickListener );

		mBullet5 = (SelectibleRadioButton)findViewById( R.id.bullet5_btn );
		mBullet5.SetButtonImg( R.drawable.ico_bullet_06, R.drawable.ico_bullet_06 );
		mBullet5.setOnClickListener( mBulletClickListener );
		
		// Numbering
		mNumbering0 = (SelectibleRadioButton)findViewById( R.id.numbering0_btn );
		mNumbering0.SetButtonImg( R.drawable.ico_bullet_01, R.drawable.ico_bullet_01 );
		mNumbering0.setOnClickListener( mNumberingClickListener );

		mNumbering1 = (SelectibleRadioButton)findViewById( R.id.numbering1_btn );
		mNumbering1.SetButtonImg( R.drawable.ico_numbering_01, R.drawable.ico_numbering_01 );
		mNumbering1.setOnClickListener( mNumberingClickListener );

		mNumbering2 = (SelectibleRadioButton)findViewById( R.id.numbering2_btn );
		mNumbering2.SetButtonImg( R.drawable.ico_numbering_02, R.drawable.ico_numbering_02 );
		mNumbering2.setOnClickListener( mNumberingClickListener );

        mNumbering3 = (SelectibleRadioButton)findViewById( R.id.numbering3_btn );
        mNumbering3.SetButtonImg( R.drawable.ico_numbering_03, R.drawable.ico_numbering_03 );
        mNumbering3.setOnClickListener( mNumberingClickListener );

        mNumbering4 = (SelectibleRadioButton)findViewById( R.id.numbering4_btn );
        mNumbering4.SetButtonImg( R.drawable.ico_numbering_04, R.drawable.ico_numbering_04 );
        mNumbering4.setOnClickListener( mNumberingClickListener );

        mNumbering5 = (SelectibleRadioButton)findViewById( R.id.numbering5_btn );
        mNumbering5.SetButtonImg( R.drawable.ico_numbering_05, R.drawable.ico_numbering_05 );
        mNumbering5.setOnClickListener( mNumberingClickListener );
        
        // Same view as bt below. This field is kept only so onLocaleChange can relabel it.
        init = (CheckBox)findViewById( R.id.restart_numbering_btn );

        ok_btn = (Button)findViewById( R.id.bulletnumber_ok_btn );
        ok_btn.setOnClickListener( mClickListener );
        cancel_btn = (Button)findViewById( R.id.bulletnumber_cancel_btn );
        cancel_btn.setOnClickListener( mClickListener );
        CheckBox bt = (CheckBox)findViewById( R.id.restart_numbering_btn );
        // The listener is registered before setChecked is called below, so a true restart extra
        // changes the state and plays the click sound once during creation.
        bt.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
            {
                Utils.playKeyClickSoundEffect( getBaseContext() );
            }} );

		Intent intent = getIntent();
		mMode = intent.getIntExtra( "id_bulletnuber_mode", 0 );
		// A value outside -1 and 1 to 5, such as 0 or 7, leaves every bullet button unchecked, but
		// it stays in mCurBullet. It is returned unchanged on OK unless a bullet button is
		// clicked.
		mCurBullet = intent.getIntExtra( "id_current_bullet", -1 ); //-1:none, 1:type1, 2:type2, ... , 5:type5
		mCurNumbering = intent.getIntExtra( "id_current_numbering", -1 );
        bt.setChecked(intent.getBooleanExtra( "id_restart_numbering", false ));

		// An unknown mode, for example 2, opens the bullet tab, but mMode keeps 2. If nothing is
		// clicked, OK then returns mCurNumbering, because only mode 0 selects the bullet type.
		if( mMode == 0 )
			mTabHost.setCurrentTab(0);
		else if( mMode == 1 )
			mTabHost.setCurrentTab(1);
		else
			mTabHost.setCurrentTab(0);

		// Both groups are initialized whatever the mode, so each tab shows its current selection
		// when the user switches to it.
		setCheckedBullet( mCurBullet );
		setCheckedNumbering( mCurNumbering );
		
		// getChildAt(0) and getChildAt(1) exist only after both addTab calls above, so this
		// styling must come after them.
		mTabHost.getTabWidget().getChildAt(0).setBackgroundDrawable( getResources().getDrawable( R.drawable.tab_indicator ) );
		mTabHost.getTabWidget().getChildAt(1).setBackgroundDrawable( getResources().getDrawable( R.drawable.tab_indicator ) );
        CMLog.d( "TabSample", "tabHost.getTabWidget().isStripEnabled() = " + mTabHost.getTabWidget().isStripEnabled() );
        mTabHost.getTabWidget().setStripEnabled(true);
        mTabHost.getTabWidget().setLeftStripDrawable(R.drawable.tab_bottom_left);
        mTabHost.getTabWidget().setRightStripDrawable(R.drawable.tab_bottom_right);
	}

	@Override 
	public void onBackPressed()
	{
		CMLog.v( LOG_CAT, "onBackPressed" );
		super.onBackPressed();
	}
	
	@Override 
	public void onContentChanged()
	{
		// onContentChanged can run before the field is assigned in onCreate, so the tag is logged
		// only once the tab host is known.
		if( mTabHost != null )
		{
			String curTab = mTabHost.getCurrentTabTag();
			CMLog.v( LOG_CAT, "onContentChanged " + curTab );
		}
        
		super.onContentChanged();
	}

	@Override
    protected void onDestroy()
	{
		CMLog.v( LOG_CAT, "onDestroy" );
	    super.onDestroy();
	}
	
	View.OnClickListener mClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch( v.getId() )
			{
				case R.id.bulletnumber_ok_btn:
					{
						Intent intent = new Intent();

						// The mode is written under a different key from the one read in onCreate,
						// and the single type extra holds whichever type mMode selects.
						intent.putExtra( "id_bulletnumbering_mode", mMode );
						if( mMode == 0 )
							intent.putExtra( "id_current_bulletnumbertype", mCurBullet );
						else
							intent.putExtra( "id_current_bulletnumbertype", mCurNumbering );
						// The checkbox is looked up again here rather than through the init field.
						// Both refer to the same view.
						intent.putExtra( "id_restart_numbering", ((CheckBox)findViewById( R.id.restart_numbering_btn )).isChecked() );
						
						BulletNumberingActivity.this.setResult( RESULT_OK, intent );
						BulletNumberingActivity.this.finish();
					}
					break;

				case R.id.bulletnumber_cancel_btn:
					// No setResult call is made, so the caller receives the activity's default
					// cancel result.
					BulletNumberingActivity.this.finish();
					break;
			}
		}
	};


	View.OnClickListener mBulletClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Clicking any bullet switches the reported mode to bullets, even if the numbering tab
			// was the launch mode.
			mMode = 0;

			// All six buttons are cleared first so exactly one is checked after the switch below.
			// For example, clicking bullet3_btn checks mBullet3 and sets mCurBullet to 3.
			mBullet0.setChecked(false);
			mBullet1.setChecked(false);
			mBullet2.setChecked(false);
			mBullet3.setChecked(false);
			mBullet4.setChecked(false);
			mBullet5.setChecked(false);

			switch( v.getId() )
			{
				case R.id.bullet0_btn:
					mBullet0.setChecked(true);
					// The first button stands for no bullet and is encoded as -1, matching
					// setCheckedBullet.
					mCurBullet = -1;
					break;
				case R.id.bullet1_btn:
					mBullet1.setChecked(true);
					mCurBullet = 1;
					break;
				case R.id.bullet2_btn:
					mBullet2.setChecked(true);
					mCurBullet = 2;
					break;
				case R.id.bullet3_btn:
					mBullet3.setChecked(true);
					mCurBullet = 3;
					break;
				case R.id.bullet4_btn:
					mBullet4.setChecked(true);
					mCurBullet = 4;
					break;
				case R.id.bullet5_btn:
					mBullet5.setChecked(true);
					mCurBullet = 5;
					break;
			}
		}
	};

	View.OnClickListener mNumberingClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Clicking any numbering button switches the reported mode to numbering.
			mMode = 1;

			mNumbering0.setChecked(false);
			mNumbering1.setChecked(false);
			mNumbering2.setChecked(false);
			mNumbering3.setChecked(false);
            mNumbering4.setChecked(false);
            mNumbering5.setChecked(false);

			switch( v.getId() )
			{
    			case R.id.numbering0_btn:
    				mNumbering0.setChecked(true);
    				// The first numbering button is encoded as -1, the same none value that
    				// setCheckedNumbering maps back to mNumbering0.
    				mCurNumbering = -1;
    				break;
    			case R.id.numbering1_btn:
    				mNumbering1.setChecked(true);
    				mCurNumbering = 1;
    				break;
    			case R.id.numbering2_btn:
    				mNumbering2.setChecked(true);
    				mCurNumbering = 2;
    				break;
    			case R.id.numbering3_btn:
    				mNumbering3.setChecked(true);
    				mCurNumbering = 3;
    				break;
                case R.id.numbering4_btn:
                    mNumbering4.setChecked(true);
                    mCurNumbering = 4;
                    break;
                case R.id.numbering5_btn:
                    mNumbering5.setChecked(true);
                    mCurNumbering = 5;
                    break;

			}
		}
	};

	/**
	 * Reverse of the bullet click mapping: -1 checks mBullet0 and 1 to 5 check mBullet1 to
	 * mBullet5. Any other value leaves all six unchecked, and mCurBullet is not changed here.
	 */
	void setCheckedBullet( int nType )
	{
		mBullet0.setChecked(false);
		mBullet1.setChecked(false);
		mBullet2.setChecked(false);
		mBullet3.setChecked(false);
		mBullet4.setChecked(false);
		mBullet5.setChecked(false);

		if( nType == -1 )
			mBullet0.setChecked(true);
		else if( nType == 1 )
			mBullet1.setChecked(true);
		else if( nType == 2 )
			mBullet2.setChecked(true);
		else if( nType == 3 )
			mBullet3.setChecked(true);
		else if( nType == 4 )
			mBullet4.setChecked(true);
		else if( nType == 5 )
			mBullet5.setChecked(true);
	}

	/**
	 * Same mapping as setCheckedBullet for the numbering group. An unmatched value, such as 0,
	 * leaves no numbering button checked.
	 */
	void setCheckedNumbering( int nType )
	{
		mNumbering0.setChecked(false);
		mNumbering1.setChecked(false);
		mNumbering2.setChecked(false);
		mNumbering3.setChecked(false);
		mNumbering4.setChecked(false);
		mNumbering5.setChecked(false);

		if( nType == -1 )
			mNumbering0.setChecked(true);
		else if( nType == 1 )
			mNumbering1.setChecked(true);
		else if( nType == 2 )
			mNumbering2.setChecked(true);
		else if( nType == 3 )
			mNumbering3.setChecked(true);
		else if( nType == 4 )
			mNumbering4.setChecked(true);
		else if( nType == 5 )
			mNumbering5.setChecked(true);
	}
	
	/**
	 * 화면회전, 다국어 변환시 사용하는 함수
	 *
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig)
	{
		// The singleton runtime config is told about the change before the base class handles it.
		RuntimeConfig.getInstance().onChangeOrientation( this );
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onLocaleChange( int nLocale )
	{
		// Reapplies every visible string after a locale switch. It relies on the fields set in
		// onCreate, so it must not run before onCreate completes.
		setTitle( R.string.dm_bullet_numbering );
		
        tab_text1.setText(getResources().getText(R.string.dm_bullets));
        tab_text2.setText(getResources().getText(R.string.dm_numbering));
        ok_btn.setText(R.string.cm_btn_ok);
        cancel_btn.setText(R.string.cm_btn_cancel);
        init.setText(R.string.dm_init_numbering);
	}
}

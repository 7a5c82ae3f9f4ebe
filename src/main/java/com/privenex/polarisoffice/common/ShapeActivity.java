/*
 * Edits the fill, line and arrow attributes of the shape currently selected in the editor engine.
 * onCreate reads the attributes once through EvInterface into fields, normalising the thickness
 * and turning the border style and arrow flags into list indices, then binds those values to the
 * buttons. Each button opens a dialog, and the choice made there updates a field, the button and
 * the bit set mObjectMaskAtt. OK and Back call OnApplyData, which converts the indices back to
 * engine values and sends them with the mask in one ISetObjectAttribute call; Cancel finishes
 * without sending anything.
 */
package com.privenex.polarisoffice.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.control.list.BaseListAdapter;
import com.privenex.common.control.list.BaseListItem;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

public class ShapeActivity extends BaseActivity implements OnClickListener, ColorPickerAlertDialog.OnColorPickerListener, 
															E.EV_BORDER_STYLE, E.EV_LINE_ARROW_TYPE {

	/**
	 * Engine handle, fetched in onCreate before anything reads or writes shape attributes.
	 */
	private EvInterface m_Interface = null;
	
	private ColorSelButton		m_FillColor_Btn		= null; /* Fill Color Button */
	
	private			AlertDialog	m_LineStyleDialog = null;
	private 		AlertDialog m_DashesDialog = null;
	int 			mLineStyle 	= -1;
	/**
	 * Id of the managed line style dialog, built in onCreateDialog and shown through showDialog.
	 */
	private static final int DIALOG_LINESTYLE = 100;
	
	private ImgSelButton	m_Dashes_btn		= null;	/* Dashes Line Type Button */
	private ImgSelButton	m_LeftArrow_btn		= null;	/* Left Arrow Style Button */	
	private ImgSelButton	m_RightArrow_btn	= null;	/* Right Arrow Style Button */	
	private ColorSelButton	m_LineColor_Btn		= null;	/* Border Color Button */
	
	private CompoundButton		m_SelectColorBtn	= null;	/* Color Button Selected 	*/
	private AlertDialog	m_ColorAlertDialog	= null;	/* Color Popup 				*/
	private ColorPickerAlertDialog m_ColorMoreDialog = null;	/* Color More Popup 			*/
	/**
	 * True while the open colour dialog edits the line colour, false for the fill colour; set in
	 * OnSelectColor and read later by the colour callbacks and onLocaleChange.
	 */
	private Boolean m_bLineColorAlert			= false;
	
	private Button			m_OKBtn				= null;	/* OK Button */
	private Button			m_CancelBtn			= null;	/* Cancel Button */
	CharSequence[]	m_LineStyleList;
	private Button			m_LineStyleBtn 		= null;
	
	/**
	 * Line thickness, also used directly as the index into m_LineStyleList; 0 means the shape has
	 * no line, and then OnApplyData sends the border style back as loaded.
	 */
	private int		m_nBorderThickness	= 0;
	private int		m_nDasheSelectedNum	= 0;	/* Dashes Style Button Selected Num	*/
	private int		m_nLeftArrowSelectedNum  = 0;	/* Left Arrow Button Selected Num	*/
	private int		m_nRightArrowSelectedNum = 0;	/* Right Arrow Button Selected Num	*/
	/**
	 * Drawables listed in the dashes and arrow dialogs; the two arrow arrays are only obtained for
	 * object type 9.
	 */
	private TypedArray	m_nArrDashesDrawable	 = null;	/* ArrDashes Drawable	*/
	private TypedArray	m_nArrLeftArrowDrawable  = null;	/* LeftArrow Drawable	*/
	private TypedArray	m_nArrRightArrowDrawable = null;	/* RightArrow Drawable	*/
	
	private int		m_nBorderStyle	= 0;	/* Border Style 					*/
	private int		m_nArrowStyle	= 0;	/* Arrow Style 						*/
	private int 	m_nFillColor	= 0;	/* 배경채우기의 색 						*/
	private int		m_nBorderColor	= 0;	/* 선에 색 								*/
	
	/**
	 * Bit set sent as the first argument of ISetObjectAttribute: 1 or 2 for a non-zero or zero
	 * fill colour, 0x10 line colour, 0x20 line style, 0x40 dashes, 0x800 and 0x1000 left and right
	 * arrows. Bits are only ever added, except that 1 and 2 replace each other.
	 */
	private int				mObjectMaskAtt = 0;
	/**
	 * Engine object type; the value 9 switches the screen from fill controls to arrow controls in
	 * PrepareResources.
	 */
	private int		m_eObjectType		= 0;		
	/**
	 * Title string resource for the next colour dialog, set by onClick just before OnSelectColor
	 * reads it.
	 */
	private int					m_nTitleName = 0;
	private TextView fillColor;
	private TextView lineStyle;
	private TextView lineColor;
	private TextView lineDashes;
	
	private OnClickListener onOKCancelClickListener = new OnClickListener()
	{
		@Override
 		public void onClick(View v)
		{
			switch (v.getId())
			{
 			case R.id.ppt_shape_ok_btn:
 				// Changes are written to the engine before the activity closes; the cancel branch
 				// below skips this, so nothing picked is applied.
 				OnApplyData();	
				finish();
				break;
			case R.id.ppt_shape_cancel_btn:
				finish();
				break;
			}
		}
		
	};	

 	@Override
 	public void onBackPressed()
 	{
 		// Back counts as confirming: the picked attributes are applied exactly as with OK.
 		OnApplyData();
		super.onBackPressed();
 	}
 	
	/**
	 * Converts the dialog indices back to engine values and pushes them with the change mask. The
	 * border style is recomputed only for a non-zero thickness, which also sets mask bit 0x40; the
	 * arrow flags are always recomputed.
	 */
	private void OnApplyData()
 	{
		/* 1. check Invalid Value //Dashes LIne*/
		if( m_nBorderThickness!=0 )
			m_nBorderStyle	= ChangeIndexToDashesLine(m_nDasheSelectedNum);
			
		/* 2. setObject Attribute */
		m_nArrowStyle = ChangeIndextoArrow( m_nLeftArrowSelectedNum,m_nRightArrowSelectedNum);
		
		
		// A fresh attribute record from the editor supplies the values this screen does not edit
		// (gradient, width, height, rate), which are passed back as read.
		EV.BWP_GRAP_ATTR_INFO sInfo = m_Interface.IGetBWPGrapAttrInfo_Editor();
		sInfo.nBorderThickness	= m_nBorderThickness;
		sInfo.nBorderStyle		= m_nBorderStyle;	
		sInfo.nArrowType		= m_nArrowStyle;
		// Colours come from the buttons, not from m_nFillColor and m_nBorderColor, because only
		// the buttons are updated by the colour callbacks.
		sInfo.nFillColor		= m_FillColor_Btn.getColor();
		sInfo.nBorderColor		= m_LineColor_Btn.getColor();
		sInfo.eObjectType		= mObjectMaskAtt;
		m_Interface.ISetObjectAttribute(mObjectMaskAtt,sInfo.nFillColor,sInfo.nGradient, sInfo.nBorderColor, sInfo.nBorderThickness, sInfo.nBorderStyle, sInfo.nWidth, sInfo.nHeight, sInfo.nArrowType,sInfo.nRate);
	}		
 	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		
		// Order matters: the interface must exist before InitShapeData reads the shape, and
		// InitShapeData must fill the fields that PrepareResources binds to the views.
		m_Interface = EvInterface.getInterface();                              

		setContentView(R.layout.slide_shape);
		setTitle(R.string.dm_shape);
		
		/* initialize	*/
		InitShapeData();
		/* create Resources 	*/
		PrepareResources();		
	}
	
	/*
	 * 1. 생성된 Shape Att정보를 가져온다
	 * 2.  가져온 Shape의 타입에 따른 초기값을 가져온다.
	 */
 	private void InitShapeData()
	{		
		/* 초기 값 설정*/
		EV.BWP_GRAP_ATTR_INFO sInfo = m_Interface.IGetBWPGrapAttrInfo_Editor();
		m_eObjectType		= sInfo.eObjectType;
		m_nFillColor		= sInfo.nFillColor;
		m_nBorderColor		= sInfo.nBorderColor;	
		m_nBorderThickness = sInfo.nBorderThickness;
		m_nBorderStyle = sInfo.nBorderStyle;
		
		// Keeps thickness consistent with the style: style 0 forces thickness 0, and a visible
		// style with thickness 0 is raised to 1. For example, style 3 with thickness 0 becomes
		// thickness 1, so the button shows m_LineStyleList[1] and the dashes index becomes 2.
		if(m_nBorderStyle == 0)
			m_nBorderThickness = 0;
		else if( m_nBorderThickness == 0 )
			m_nBorderThickness = 1;
		
		/* Dashes Line type */	
		m_nDasheSelectedNum	= ChagetoDashesLineIndex(m_nBorderStyle);
		// Both arrow heads share one flag word: the low four bits hold the left head and bits 0x10
		// to 0x80 hold the right head.
		m_nArrowStyle = sInfo.nArrowType;
		
		/* Left / Right Arrow style*/ 
		m_nLeftArrowSelectedNum = ChangetoLeftArrowIndex(m_nArrowStyle) ;
		m_nRightArrowSelectedNum =  ChangetoRightArrowIndex(m_nArrowStyle);		
 	}
	
	/*
	 * Looks up the views and fills them with the current shape attributes.
	 */
 	private void PrepareResources()
	{
		fillColor = (TextView)findViewById(R.id.slide_shape_txt_fillcolor);
		lineStyle = (TextView)findViewById(R.id.slide_shape_line_style);
		lineColor = (TextView)findViewById(R.id.slide_shape_line_color);
		lineDashes = (TextView)findViewById(R.id.slide_shape_line_dashes);
		m_FillColor_Btn = (ColorSelButton)findViewById(R.id.ppt_shape_fill_color_btn);
		
		
		/* object type 9: a line, which has no fill but has arrows */
		if( m_eObjectType==9 )
		{
			m_FillColor_Btn.setVisibility(View.GONE);
			fillColor.setVisibility(View.GONE);
			findViewById(R.id.slide_shape_line1).setVisibility(View.GONE);			
		}
		else
		{
			// Only non-line shapes get a fill listener, so the fill colour dialog is never opened
			// for type 9.
			m_FillColor_Btn.setColor(m_nFillColor);
			m_FillColor_Btn.setOnClickListener(this);	
		}				
		/* Line Style */
		m_LineStyleList = getResources().getTextArray(R.array.line_style);
		m_LineStyleBtn = (Button) findViewById(R.id.ppt_shape_line_style_spinner);
		// Thickness is used as an array index here, so a loaded thickness beyond the line_style
		// array length would throw.
		m_LineStyleBtn.setText(m_LineStyleList[m_nBorderThickness]);
		
		/* Create Dashes Buttons */
		m_Dashes_btn = (ImgSelButton)findViewById(R.id.ppt_shape_dashes_btn); 

		// The dialog list comes from popup_line_dashes while the button images come from
		// line_dashes; both are indexed by m_nDasheSelectedNum, so the two arrays need the same
		// order.
		m_nArrDashesDrawable = getResources().obtainTypedArray(R.array.popup_line_dashes);
		m_Dashes_btn.addAllImageID(R.array.line_dashes);	
		m_Dashes_btn.setCurrentIdx(m_nDasheSelectedNum);
		m_Dashes_btn.setOnClickListener(this);
		
		/* create Left Arrow Button */
		m_LeftArrow_btn	= (ImgSelButton)findViewById(R.id.ppt_shape_arrow_left);
		// Arrow typed arrays and listeners are set up only for lines; other types hide the arrow
		// row and attach no listener, so the arrow dialogs that read these arrays are never
		// opened.
		if( m_eObjectType==9 )
		{
			m_nArrLeftArrowDrawable = getResources().obtainTypedArray(R.array.popup_left_arrow);
			m_LeftArrow_btn.addAllImageID(R.array.left_arrow);
			m_LeftArrow_btn.setCurrentIdx(m_nLeftArrowSelectedNum);
			m_LeftArrow_btn.setOnClickListener(this);			
		}
		else
		{
			findViewById(R.id.slide_shape_txt_arrow).setVisibility(View.GONE);
			findViewById(R.id.slide_shape_line2).setVisibility(View.GONE);
			m_LeftArrow_btn.setVisibility(View.GONE);
		}
		
		/* create Right Arrow Button */
		m_RightArrow_btn	= (ImgSelButton)findViewById(R.id.ppt_shape_arrow_right);
		if( m_eObjectType==9 )
		{
			m_nArrRightArrowDrawable = getResources().obtainTypedArray(R.array.popup_right_arrow);
			m_RightArrow_btn.addAllImageID(R.array.right_arrow);
			m_RightArrow_btn.setCurrentIdx(m_nRightArrowSelectedNum);
			m_RightArrow_btn.setOnClickListener(this);			
		}
		else
			m_RightArrow_btn.setVisibility(View.GONE);
		
		
		/* Color Button */
		m_LineColor_Btn = (ColorSelButton)findViewById(R.id.ppt_shape_line_color_btn);	
		m_LineColor_Btn.setColor(m_nBorderColor);		
		m_LineColor_Btn.setOnClickListener(this);
		
		/* Create Ok/Cancel Btn Buttons	*/
		m_OKBtn = (Button)findViewById(R.id.ppt_shape_ok_btn);
		// OK and Cancel share one listener that branches on the view id.
		m_OKBtn.setOnClickListener(onOKCancelClickListener);
		
		m_CancelBtn = (Button)findViewById(R.id.ppt_shape_cancel_btn);
		m_CancelBtn.setOnClickListener(onOKCancelClickListener);		
	}	
	
	
	@Override
	public void onClick(View v) 
	{
		// Routes the attribute buttons to their dialogs; the colour cases set the title first
		// because OnSelectColor reads m_nTitleName.
		switch (v.getId()) 
		{		
			case R.id.ppt_shape_fill_color_btn: 
				m_nTitleName = R.string.dm_fillcolor;	
				OnSelectColor(false);
			break;
			
			case R.id.ppt_shape_line_color_btn: 
				m_nTitleName = R.string.dm_ppt_line_color;	
				OnSelectColor(true);
			break;			
			case R.id.ppt_shape_dashes_btn: 
				onDashesDialog(); 
			break;
			case R.id.ppt_shape_arrow_left: 
				onLeftArrowDialog();
			break;
			
			case R.id.ppt_shape_arrow_right: 
				onRightArrowdialog();
			break;
		 }
	}
	
	/**
	 * Opens the line style dialog through the managed-dialog mechanism, so onCreateDialog and
	 * onPrepareDialog below build it.
	 */
	public void OnShapeLineTypeDlg(View v)
	{
		showDialog(DIALOG_LINESTYLE);
	}
	/*
	 * Shows the dashes style selection dialog.
	 */
 	private void onDashesDialog()
	{
		// The adapter marks the current index with its radio flag and setSingleChoiceItems
		// preselects the same index. The dialog is kept in m_DashesDialog so that onLocaleChange
		// can retitle it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final BaseListAdapter dashesAdapter = new BaseListAdapter(this);
		builder.setTitle(R.string.dm_dashes);
		boolean bRadiCheck = false;
	
		for(int i=0;i<m_nArrDashesDrawable.length();i++) 
		{	
			bRadiCheck = false;
			if( m_nDasheSelectedNum == i)
				bRadiCheck = true;
			dashesAdapter.addItem(new BaseListItem(m_nArrDashesDrawable.getDrawable(i), null, 0,true,bRadiCheck));
		}
		
		builder.setSingleChoiceItems(dashesAdapter , m_nDasheSelectedNum, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				// Only the index is stored; OnApplyData turns it into a border style.
				m_nDasheSelectedNum = which;
				m_Dashes_btn.setCurrentIdx(m_nDasheSelectedNum);
				dialog.dismiss();
			}
	    });
		
		m_DashesDialog = builder.create();
		m_DashesDialog.setCanceledOnTouchOutside(false);
		m_DashesDialog.show();		
	}
	
	/*
	 * Shows the left arrow style selection dialog.
	 */
	private void onLeftArrowDialog()
	{		
		// Same pattern as the dashes dialog but over the left arrow drawables; this dialog is not
		// kept in a field, so onLocaleChange does not touch it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final BaseListAdapter dashesAdapter = new BaseListAdapter(this);
		boolean bRadiCheck = false;
		for(int i=0;i<m_nArrLeftArrowDrawable.length();i++) 
		{
			bRadiCheck = false;
			if( m_nLeftArrowSelectedNum == i)
				bRadiCheck = true;
			dashesAdapter.addItem(new BaseListItem(m_nArrLeftArrowDrawable.getDrawable(i), null, 0,true,bRadiCheck));
		}
		builder.setSingleChoiceItems(dashesAdapter , m_nLeftArrowSelectedNum, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				// The index becomes flag bits only in ChangeIndextoArrow when the data is applied.
				m_nLeftArrowSelectedNum = which;
				m_LeftArrow_btn.setCurrentIdx(m_nLeftArrowSelectedNum);
				dialog.dismiss();
			}
	    });
		final AlertDialog dlg=	builder.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		
	}
	
	/*
	 * Shows the right arrow style selection dialog.
	 */
	private void onRightArrowdialog()
	{
		// Mirror of the left arrow dialog, writing m_nRightArrowSelectedNum and the right arrow
		// button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final BaseListAdapter dashesAdapter = new BaseListAdapter(this);
		boolean bRadiCheck = false;
		for(int i=0;i<m_nArrRightArrowDrawable.length();i++) 
		{
			bRadiCheck = false;
			if( m_nRightArrowSelectedNum == i)
				bRadiCheck = true;
			dashesAdapter.addItem(new BaseListItem(m_nArrRightArrowDrawable.getDrawable(i), null, 0,true,bRadiCheck));
		}
		builder.setSingleChoiceItems(dashesAdapter , m_nRightArrowSelectedNum, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				m_nRightArrowSelectedNum = which;
				m_RightArrow_btn.setCurrentIdx(m_nRightArrowSelectedNum);
				dialog.dismiss();
			}
	    });
		final AlertDialog dlg=	builder.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();		
	}
	
	/*
	 * Color AlertDialog
	 * @param : fill color(false), line color(true)	
	 */
 	public void OnSelectColor(Boolean bLineColorAlert){
 		
        View ColorMenu = getLayoutInflater().inflate(R.layout.alertdialog_selectcolor, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);			
        builder.setTitle(m_nTitleName);	
        builder.setView(ColorMenu);	
		builder.setInverseBackgroundForced(true);
        
        ColorSelButton SelectColorBtn;
        // Recorded so the callbacks, which run later, know whether to update the line button or
        // the fill button.
        m_bLineColorAlert = bLineColorAlert;
        
        if(m_bLineColorAlert){
        	SelectColorBtn = m_LineColor_Btn;
        	// The line colour hides the no-colour row, so only the fill colour can be set to 0,
        	// which the mask code treats as no fill.
        	ColorMenu.findViewById(R.id.nocolor_tablerow).setVisibility(View.GONE);	        			        	
        }
        else{
        	SelectColorBtn = m_FillColor_Btn;
        }
        
        // The two arrays are read in parallel: the i-th radio button id gets the i-th colour, so
        // they must keep the same length and order.
        TypedArray colorTypeBtnArray = getResources().obtainTypedArray(R.array.colorbtn_list);
        TypedArray colorTypeArray = getResources().obtainTypedArray(R.array.color_list);
        
        ColorSelRadioButton colorSelRadioButton;
        for( int i=0; i < colorTypeBtnArray.length(); i++ ){
        	colorSelRadioButton = (ColorSelRadioButton)ColorMenu.findViewById(colorTypeBtnArray.getResourceId(i, 0));
        	colorSelRadioButton.SetButtonColor(colorTypeArray.getResourceId(i, 0));
        	colorSelRadioButton.setOnClickListener( new OnClickListener() {		
				public void onClick(View v) {
					onClickColorButton(v);
				}
			});
        	
        	// The swatch equal to the button's current colour starts checked and is remembered in
        	// m_SelectColorBtn, so onClickColorButton can uncheck it.
        	if(colorSelRadioButton.GetButtonColor() == SelectColorBtn.getColor()){
        		colorSelRadioButton.setChecked(true);
        		m_SelectColorBtn = colorSelRadioButton;
        	}	        		
        }
        
        colorTypeBtnArray.recycle();
        colorTypeArray.recycle();
    	
    	// More Colors opens the free colour picker, whose result arrives in OnClickMoreColors.
    	builder.setNeutralButton(R.string.dm_more_colors, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				OnSelectMoreColor();
			}
    	 });
		
    	m_ColorAlertDialog = builder.create();
    	m_ColorAlertDialog.setCanceledOnTouchOutside(false);
    	m_ColorAlertDialog.show();
 	}	 	

 	
 	/*
	 * ColorButton 동작
	 */
 	private void onClickColorButton(View colorButton){
 		// Acts once per dialog: the field is cleared after dismissing, so a late second click
 		// finds null and does nothing.
 		if(m_ColorAlertDialog!=null){
 			int nColor =  ((ColorSelRadioButton)colorButton).GetButtonColor();
 			if(m_SelectColorBtn != null)
 			{
				m_SelectColorBtn.setChecked(false);
 			}
			
 			if(m_bLineColorAlert){
 				m_LineColor_Btn.setColor(nColor);
 				// Any line colour pick sets bit 0x10, even if the colour equals the current one.
 				mObjectMaskAtt |=  0x10;
 			}
 			else{
 				m_FillColor_Btn.setColor(nColor);
 				
 				// A non-zero fill sets mask bit 1 and clears 2; zero, the no-colour swatch, sets 2
 				// and clears 1. For example, a mask of 0x11 after picking colour 0 becomes 0x11 &
 				// ~1 | 2 = 0x12.
 				if( nColor!=0 )
 				{
 					mObjectMaskAtt &= ~2;
 					mObjectMaskAtt |=   1;
 				}
 				else
 				{
 					mObjectMaskAtt &= ~1;
 					mObjectMaskAtt |=    2;
 				}
 			}
 			
 			m_ColorAlertDialog.dismiss();
 			m_ColorAlertDialog = null;
 		}
 	}
 	 	
 	/*
     * more About Color
     */
 	public void OnSelectMoreColor(){
 		m_ColorMoreDialog = new ColorPickerAlertDialog(this);
        // The picker title follows m_bLineColorAlert, which was set when the swatch dialog opened.
        if(m_bLineColorAlert) m_ColorMoreDialog.Init(this,R.string.dm_ppt_line_color);
        else 				 m_ColorMoreDialog.Init(this,R.string.dm_fillcolor);
        m_ColorMoreDialog.setCanceledOnTouchOutside(false);
       	m_ColorMoreDialog.show();
 	}

 	/*
 	 * ColorPickOK
 	 * @param nColor
 	 */
 	@Override
 	public void OnClickMoreColors( int nColor ){
        // Applies the picker result with the same button and mask rules as onClickColorButton.
        if(m_bLineColorAlert){
        	m_LineColor_Btn.setColor(nColor);        	        	
        	mObjectMaskAtt |=  0x10;
        }
        else{
        	m_FillColor_Btn.setColor(nColor);     
        	if( nColor!=0 )
 				{
 					mObjectMaskAtt &= ~2;
 					mObjectMaskAtt |=   1;
 				}
 				else
 				{
 					mObjectMaskAtt &= ~1;
 					mObjectMaskAtt |=    2;
 				}
        }
 	}

 	
 	/*
 	 * Border style number -> Dashes Line Style index
 	 */
 	private int ChagetoDashesLineIndex(int nBorderStyle)
 	{
 		// Maps border styles 4, 3, 9 and 11 to indices 1 to 4; any other style, including 0, maps
 		// to index 0.
 		int Index = 0;
 		
		switch( nBorderStyle)
		{
			case 3: 		Index = 2; break;
			case 4:		Index = 1; break;
			case 9:		Index = 3; break;
			case 11:	Index = 4; break;
		}
		return Index;
	}
 	/*
 	 * @param  : Dashes Line Style index
 	 * @return : Border style number
 	 */
 	private int ChangeIndexToDashesLine(int selectIndex)
	{
		// Index 0 and any unlisted index yield style 15, so the mapping is not a round trip: a
		// loaded style 1 reads as index 0 and is written back as 15 when the line has thickness.
		int border_Style= 15;
		// The dashes bit is marked on every call, whether or not the index changed.
		mObjectMaskAtt   |= 0x40;
		switch( selectIndex )
		{
			case 1: border_Style= 4; 		break;
			case 2: border_Style= 3;		break;
			case 3: border_Style= 9;			break;
			case 4: border_Style= 11;	break;
		}
		
		return border_Style;
	}
 	/*
 	 * Checking Left Arrow Style
 	 * @param nArrowType
 	 * @return
 	 */
 	private int ChangetoLeftArrowIndex(int nArrowType)
 	{
 		int Index = 0;
 		
		// The lowest set bit wins: flags 0x5 give index 1, not 3.
		if( (nArrowType & 1) !=0) Index = 1;
		else if( (nArrowType & 2) !=0 ) Index = 2;
		else if( (nArrowType & 4) !=0 ) Index = 3;
		else if( (nArrowType & 8) !=0 ) Index = 4;
		
		return Index;
	}	
 	/*
 	 * RightArrow
 	 * @param nArrowType
 	 * @return
 	 */
 	private int ChangetoRightArrowIndex(int nArrowType)
 	{
 		int Index = 0;
 		
		// Same scheme on bits 0x10 to 0x80; flags 0x60 give index 2.
		if( (nArrowType & 0x10) !=0) Index = 1;
		else if( (nArrowType & 0x20) !=0 ) Index = 2;
		else if( (nArrowType & 0x40) !=0 ) Index = 3;
		else if( (nArrowType & 0x80) !=0 ) Index = 4;
		
		return Index;
	}
 	/*
 	 * Line Arrow Style Index -> flag
 	 * @param left_ArrowIndex 
 	 * @param right_ArrowIndex
 	 * @return
 	 */
 	private int ChangeIndextoArrow(int left_ArrowIndex, int right_ArrowIndex)
	{
		int ArrowType = 0;
		// Starts from the loaded flags so each switch replaces only its own half; & binds tighter
		// than |, so case 1 is (ArrowType & 0xFFF0) | 1. An index outside 0 to 4 leaves that half
		// unchanged.
		ArrowType = m_nArrowStyle;
		
		/* 1. left Arrow Index (low 4 bits)*/
		switch( left_ArrowIndex )
		{
			case 0: ArrowType &= 0xFFF0; 			break;
			case 1: ArrowType = (ArrowType & 0xFFF0 | 1); 		break;
			case 2: ArrowType = (ArrowType & 0xFFF0 | 2); 		break;
			case 3: ArrowType = (ArrowType & 0xFFF0 | 4); 		break;
			case 4: ArrowType = (ArrowType & 0xFFF0 | 8);		break;			
		}
		
		// For any index from 0 to 4 this bit is set; the same holds for 0x1000 below.
		if( 4 >= left_ArrowIndex )
			mObjectMaskAtt |= 0x800 ;
			
		/* 2. right Arrow Index (bits 4-7)*/
		switch( right_ArrowIndex )
		{
			// Masking with 0x000F keeps only the left head, so any loaded bits above 0xFF are
			// dropped here. Trace: loaded 0x12 with left 3 and right 0 gives 0x12 & 0xFFF0 | 4 =
			// 0x14, then 0x14 & 0x000F = 0x4.
			case 0: ArrowType &= 0x000F; 			break;
			case 1: ArrowType = (ArrowType & 0x000F | 0x10); 		break;
			case 2: ArrowType = (ArrowType & 0x000F | 0x20); 		break;
			case 3: ArrowType = (ArrowType & 0x000F | 0x40); 		break;
			case 4: ArrowType = (ArrowType & 0x000F | 0x80);		break;	
		}
		
		if( 4 >= right_ArrowIndex )
			mObjectMaskAtt |= 0x1000 ;
		
		return ArrowType;
	}

	@Override
	public void onLocaleChange(int nLocale) {
		// Reapplies every visible string after a language switch.
		setTitle(R.string.dm_shape);

		
		// The none label depends on the colours loaded at start, not on the buttons' current
		// colours.
		if(m_nFillColor == 0)
			m_FillColor_Btn.setText(R.string.dm_none);
		if(m_nBorderColor == 0)
			m_LineColor_Btn.setText(R.string.dm_none);
		
		
		fillColor.setText(R.string.dm_fillcolor);
		lineStyle.setText(R.string.dm_ppt_line_style);
		lineColor.setText(R.string.dm_ppt_line_color);
		lineDashes.setText(R.string.dm_dashes);
		
		// The list is reloaded so that the line style button and any rebuilt dialog use the new
		// language.
		m_LineStyleList = getResources().getTextArray(R.array.line_style);
		m_LineStyleBtn = (Button) findViewById(R.id.ppt_shape_line_style_spinner);
		m_LineStyleBtn.setText(m_LineStyleList[m_nBorderThickness]);

		m_OKBtn.setText(R.string.cm_btn_ok);
		m_CancelBtn.setText(R.string.cm_btn_cancel);
		
		// A showing line style dialog is dismissed, discarded and shown again, so it is rebuilt
		// from the reloaded list.
		if(m_LineStyleDialog != null && m_LineStyleDialog.isShowing()){
			m_LineStyleDialog.dismiss();
			removeDialog(DIALOG_LINESTYLE);
			showDialog(DIALOG_LINESTYLE);
		}
		
		// Open colour dialogs are retitled in place according to m_bLineColorAlert.
		if(m_ColorAlertDialog != null && m_ColorAlertDialog.isShowing()){
			if(m_bLineColorAlert) m_ColorAlertDialog.setTitle(R.string.dm_ppt_line_color);
	        else 				 m_ColorAlertDialog.setTitle(R.string.dm_fillcolor);
			m_ColorAlertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(R.string.dm_more_colors);
		}
		
		if(m_DashesDialog != null && m_DashesDialog.isShowing()){
			m_DashesDialog.setTitle(R.string.dm_dashes);
		}
		if(m_ColorMoreDialog != null && m_ColorMoreDialog.isShowing()){
			if(m_bLineColorAlert) m_ColorMoreDialog.setTitle(R.string.dm_ppt_line_color);
	        else 				 m_ColorMoreDialog.setTitle(R.string.dm_fillcolor);
			m_ColorMoreDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
			case DIALOG_LINESTYLE:
				// Builds the line style list with the current thickness preselected; a pick stores
				// the index as the new thickness, relabels the button and sets mask bit 0x20.
				m_LineStyleDialog =
					new AlertDialog.Builder(this)
						.setTitle(R.string.dm_ppt_line_style).setSingleChoiceItems(m_LineStyleList, m_nBorderThickness, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) 
							{
								mLineStyle = item;				
								m_LineStyleBtn.setText(m_LineStyleList[item]);	
								m_nBorderThickness = item;
								mObjectMaskAtt   |= 0x20;
								dialog.cancel();
							}
						}).create();
				m_LineStyleDialog.setCanceledOnTouchOutside(false);
				return m_LineStyleDialog;
			default:
				return super.onCreateDialog(id, args);
		}
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) 
		{
		case DIALOG_LINESTYLE:
			// Discards the cached instance each time the dialog is shown, so the next showDialog
			// calls onCreateDialog again and the preselected item follows the current thickness.
			removeDialog(id);
			break;
		}
	}
	

}

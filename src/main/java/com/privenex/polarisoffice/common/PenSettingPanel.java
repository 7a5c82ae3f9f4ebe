package com.privenex.polarisoffice.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.privenex.polarisoffice.R;

public class PenSettingPanel extends PopupWindow
{

	/**
	 * Progress values below this are clamped up in onProgressChanged, so the pen is never thinner
	 * than 2 pixels.
	 */
	protected static final int PROGRESS_MIN_VALUE = 2;

	protected static final String PEN_PROP = "PEN_PROP";

	protected static final String PENSIZE_KEY = "PENSIZE_KEY";

	protected static final String PENCOLOR_KEY = "PENCOLOR_KEY";

	private FrameLayout m_oPopupView = null;

	private ImageButton m_oCloseBtn = null;

	private ImageView m_oPreview = null;

	private SeekBar m_oPenSizeBar = null;

	private Drawable m_oProgressBarDrawable = null;

	private ImageView m_oPenSizeCircle = null;

	private ColorPickerView m_oColorPickerView = null;

	private GrdientColorPicker m_oGrdientColorPicker = null;

	private ImageView mArrowDown = null;

	private Path m_oPreviewPath = null;

	private Paint m_oPaint = null;

	private Canvas m_oCanvas = null;

	private int m_nPenSize = 10;

	// 기본 펜 컬러 (빨간색)
	private int m_nCurColor = 0xFFFF0000;

	private int m_nCircleBitmapWidth;

	private int m_nCircleBitmapHeight;

	private int m_nCircleCenterX;

	private int m_nCircleCenterY;

	/** 뷰 위치 */
	private int m_nCenterPosX = 0;

	/**
	 * Pen 설정 변경 Listener 인터페이스
	 */
	public interface OnPenSettingChangeListener
	{
		void onDismiss();

		void onPenColorChanged(int nColor);

		void onPenSizeChanged(int nSize);
	}

	protected OnPenSettingChangeListener mPenSettingChangeListener = null;

	/**
	 * 생성자.
	 * 
	 * @param context {@link Context}
	 */
	public PenSettingPanel(Context context)
	{
		super(context);
		initPenSettingPanel(context);

		// On every dismiss the current size and color are written back under PEN_PROP, so the next
		// panel starts from the last choice, and the listener gets the final values before
		// onDismiss.
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss()
			{
				// 공유 속성에 저장한다.
				SharedPreferences oPreference = getContentView().getContext().getSharedPreferences(PEN_PROP,
						Context.MODE_PRIVATE);
				SharedPreferences.Editor oEditor = oPreference.edit();
				oEditor.putInt(PENSIZE_KEY, m_nPenSize);
				oEditor.putInt(PENCOLOR_KEY, m_nCurColor);
				// commit() writes synchronously, so a panel created right after this dismiss reads
				// the new values.
				oEditor.commit();

				if (mPenSettingChangeListener != null)
				{
					// Color is reported here again even though setCurColor already reported each
					// change, so a listener that ignores live updates still gets the final color.
					mPenSettingChangeListener.onPenColorChanged(m_nCurColor);
					mPenSettingChangeListener.onPenSizeChanged(m_nPenSize);
					mPenSettingChangeListener.onDismiss();
				}
			}
		});
	}// function PenSettingPanel

	public void setOnPenSettingChangeListener(OnPenSettingChangeListener listener)
	{
		mPenSettingChangeListener = listener;
	} // function setOnPenSettingChangeListener

	/**
	 * 컨트롤들에 대한 메모리를 해재
	 */
	public void destroy()
	{
		// Panel 을 종료한다.
		if (this.isShowing())
		{
			// Dismissing first lets the dismiss listener save settings and notify the listener
			// before the fields it uses are cleared below.
			this.dismiss();
		}

		// 버튼들에 대하여.
		m_oPopupView = null;
		m_oCloseBtn = null;
		m_oPreview = null;
		m_oPenSizeBar = null;
		m_oProgressBarDrawable = null;
		m_oPenSizeCircle = null;
		m_oColorPickerView = null;
		m_oGrdientColorPicker = null;
		m_oPreviewPath = null;
		m_oPaint = null;
		m_oCanvas = null;
		// After destroy the panel must not be shown or updated again; the update methods would hit
		// the cleared fields.
		mPenSettingChangeListener = null;
	}// function destroy

	/**
	 * 펜의 컬러값을 반환
	 * 
	 * @return 펜의 컬러값.
	 */
	public int getPenColor()
	{
		return m_nCurColor;
	}// function getPenColor

	/**
	 * 펜의 사이즈를 반환
	 * 
	 * @return 펜의 사이즈.
	 */
	public int getPenSize()
	{
		return m_nPenSize;
	}// function getPenSize

	/**
	 * 펜 설정 창을 초기화한다.
	 * 
	 * @param context Context.
	 */
	private void initPenSettingPanel(Context context)
	{
		// {{pen setting panel 의 레이아웃 inflate
		m_oPopupView = (FrameLayout) View.inflate(context, R.layout.layout_pen_setting, null);
		
		super.setContentView(m_oPopupView);

		
		// Measuring with unspecified specs sizes the popup to its layout's natural size, and also
		// gives child views the measured sizes that initPenSizeCircle reads.
		m_oPopupView.measure(0, 0);
		super.setWidth(m_oPopupView.getMeasuredWidth());
		super.setHeight(m_oPopupView.getMeasuredHeight());
		
		// shared preference 로부터 정보를 가져온다.
		SharedPreferences oPreference = context.getSharedPreferences(PEN_PROP, Context.MODE_PRIVATE);
		// Stored values take precedence; the field defaults (10, opaque red) are used only when
		// nothing was saved yet.
		m_nPenSize = oPreference.getInt(PENSIZE_KEY, m_nPenSize);
		m_nCurColor = oPreference.getInt(PENCOLOR_KEY, m_nCurColor);

		//배경색이 보이는 현상 처리 
		getBackground().setAlpha(0);

		// 컨트롤들을 초기화한다.
		initControls(m_nPenSize, m_nCurColor);
	}

	/**
	 * 컨트롤들을 초기화한다.
	 * 
	 * @param nInitialPenSize 펜 설정 창이 처음 초기화될때 펜 사이즈.
	 * @param nInitialPenColor 펜 설정 창이 처음 초기화될때 펜 컬러.
	 */
	private void initControls(int nInitialPenSize, int nInitialPenColor)
	{
		// close 버튼 처리.
		initCloseButton();

		initPreview();

		// 펜 사이즈 처리.
		initPenSizeCircle();
		initPenSizeBar(nInitialPenSize);

		// 색변경 컨트롤.
		initColorPickerView(nInitialPenColor);

		initGrdientColorPickerView();

		initPaintandCanvas();

		// preview 처리.
		setCurColor(nInitialPenColor);
		updatePreview();

		// seekbar progress 색상 조정.
		updateProgressColor();

		updateCircle();

	}// function initControls

	/**
	 * close 버튼 초기화
	 */
	private void initCloseButton()
	{
		m_oCloseBtn = (ImageButton) m_oPopupView.findViewById(R.id.btnClosePenSetting);
		m_oCloseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}// function initCloseButton

	/**
	 * 펜 사이즈를 조절하는 seek bar 초기화
	 * 
	 * @param nInitialPenSize 펜 설정 창이 처음 초기화될때 펜 사이즈.
	 */
	private void initPenSizeBar(int nInitialPenSize)
	{
		m_oPenSizeBar = (SeekBar) m_oPopupView.findViewById(R.id.pen_size_bar);
		// The maximum follows the circle view's measured width, so the largest size still fits
		// inside the circle bitmap; for example a width of 40 gives a maximum of 37.
		m_oPenSizeBar.setMax(m_nCircleBitmapWidth - 3);
		// This can fire onProgressChanged, which already uses paint and canvas; at this point
		// m_oPaint is still null.
		m_oPenSizeBar.setProgress(nInitialPenSize);
		m_oPenSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}

			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// 최소 사이즈 처리.
				int nSize = progress;

				// A value below the minimum is pushed back onto the bar, which calls
				// onProgressChanged again with the clamped value.
				if (nSize < PROGRESS_MIN_VALUE)
				{
					nSize = PROGRESS_MIN_VALUE;
                    seekBar.setProgress(nSize);
				}

                // 펜사이즈 바꾸기.
				setPenSize(nSize);

				// preview 갱신
				updatePreview();
				updateCircle();
			}
		});

		// Only the progress layer is tinted, leaving the track background untouched; this expects
		// the progress drawable to be a LayerDrawable.
		m_oProgressBarDrawable = ((LayerDrawable) m_oPenSizeBar.getProgressDrawable())
				.findDrawableByLayerId(android.R.id.progress);
	}// function initPenSizeBar

	/**
	 * seekbar 위에 보여지는 circle 화면을 초기화한다.
	 */
	private void initPenSizeCircle()
	{
		m_oPenSizeCircle = (ImageView) m_oPopupView.findViewById(R.id.pen_size_circle);

		// Valid only because the whole popup was measured beforehand; without that these sizes
		// would be zero.
		m_nCircleBitmapWidth = m_oPenSizeCircle.getMeasuredWidth();
		m_nCircleBitmapHeight = m_oPenSizeCircle.getMeasuredHeight();

		m_nCircleCenterX = m_nCircleBitmapWidth / 2;
		m_nCircleCenterY = m_nCircleBitmapHeight / 2;

	}// function initPenSizeCircle

	/**
	 * 펜 컬러 콘트롤을 초기화한다.
	 * 
	 * @param initialColor 펜 설정 창이 처음 초기화될때 펜 컬러.
	 */
	private void initColorPickerView(int initialColor)
	{
		m_oColorPickerView = (ColorPickerView) m_oPopupView.findViewById(R.id.color_picker);
		m_oColorPickerView.setColor(initialColor);
		m_oColorPickerView.setColorchangedListener(new ColorPickerView.ColorChangedListener() {

			public void onColorChanged(int color)
			{
				// 펜 컬러를 변경하고, preview 및 컨트롤들을 갱신해준다.
				setCurColor(color);
				updatePreview();
				updateProgressColor();
				updateCircle();
			}
		});
	}// function initColorPickerView

	/**
	 * 펜 그레디언트 컬러 콘트롤을 초기화한다.
	 */
	private void initGrdientColorPickerView()
	{
		m_oGrdientColorPicker = (GrdientColorPicker) m_oPopupView.findViewById(R.id.grdient_color_picker);
		m_oGrdientColorPicker.setGrdientColorChangedListener(new GrdientColorPicker.GrdientColorChangedListener() {

			public void onColorChanged(int color)
			{
				// 펜 컬러를 변경하고, preview 및 컨트롤들을 갱신해준다.
				m_oColorPickerView.setuserSet(true);
				m_oColorPickerView.setSelectorColor(color);
				setCurColor(color);
				updatePreview();
				updateProgressColor();
				updateCircle();
			}
		});

	}// function initGrdientColorPickerView

	/**
	 * preview 컨트롤을 초기화
	 */
	private void initPreview()
	{
		m_oPreview = (ImageView) m_oPopupView.findViewById(R.id.preview_image);

		// Pen 이 글씨 쓰는 듯한 모양의 Path 생성 함
		m_oPreviewPath = new Path();
		m_oPreviewPath.reset();
		// Coordinates fit the 440 by 109 preview bitmap made in updatePreview.
		m_oPreviewPath.moveTo(80, 43);
		m_oPreviewPath.cubicTo(200, 100, 230, 5, 360, 62);
	}// function initPreview

	/**
	 * 페인트, 캔버스를 초기화한다.
	 */
	private void initPaintandCanvas()
	{
		m_oPaint = new Paint();
		m_oPaint.setStrokeCap(Paint.Cap.ROUND);
		m_oPaint.setAntiAlias(true);

		m_oCanvas = new Canvas();

	}// function initPaintandCanvas

	/**
	 * arrow ui 를 초기화 한다.
	 */
	public void initArrowDown(int ViewPosX)
	{
		// The ViewPosX argument is unused; the margin comes from m_nCenterPosX, so setCenterPosX
		// must be called first. For example a center of 200 and an arrow 30 wide give a left
		// margin of 185.
		mArrowDown = (ImageView) m_oPopupView.findViewById(R.id.drawingpad_bg_point);
		mArrowDown.measure(0, 0);
		int nLeftMargin = m_nCenterPosX - mArrowDown.getMeasuredWidth() / 2;
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mArrowDown.getLayoutParams();
		lp.setMargins(nLeftMargin, 0, 0, 0);

	}// function initArrowDown

	/**
	 * preview 뷰를 업데이트한다.
	 */
	private void updatePreview()
	{
		// A new bitmap is made on each update, so the old stroke never needs clearing.
		Bitmap oPreviewBitmap = Bitmap.createBitmap(440, 109, Bitmap.Config.ARGB_8888);
		m_oPaint.setStrokeWidth(m_nPenSize);
		m_oPaint.setStyle(Paint.Style.STROKE);
		m_oCanvas.setBitmap(oPreviewBitmap);
		m_oCanvas.drawPath(m_oPreviewPath, m_oPaint);

		m_oPreview.setImageBitmap(oPreviewBitmap);
		m_oPreview.invalidate();
	}// function updatePreview

	/**
	 * seekbar 에 보여지는 progress 색상을 변경하는 코드
	 */
	private void updateProgressColor()
	{
		// seek bar 에 보여질 progress bar 의 색을 지정한다.
		PorterDuffColorFilter oColorFilter = new PorterDuffColorFilter(m_nCurColor, PorterDuff.Mode.SRC);
		m_oProgressBarDrawable.setColorFilter(oColorFilter);
		m_oProgressBarDrawable.invalidateSelf();
	}// function updateProgressColor

	/**
	 * seekbar 위에서 보여지는 circle 을 갱신.
	 */
	private void updateCircle()
	{
		Bitmap oSeekbarBackBitmap = Bitmap.createBitmap(m_nCircleBitmapWidth, m_nCircleBitmapHeight,
				Bitmap.Config.ARGB_8888);

		// Paint is shared with updatePreview, which sets STROKE itself, so each method sets the
		// style it needs.
		m_oPaint.setStyle(Paint.Style.FILL);

		m_oCanvas.setBitmap(oSeekbarBackBitmap);
		// The radius is half the pen size, using integer division; a size of 11 gives radius 5.
		m_oCanvas.drawCircle(m_nCircleCenterX, m_nCircleCenterY, m_nPenSize / 2, m_oPaint);
		m_oPenSizeCircle.setImageBitmap(oSeekbarBackBitmap);
		m_oPenSizeCircle.invalidate();
	}// function updateCircle

	/**
	 * 현재 펜 컬러를 설정한다.
	 * 
	 * @param nColor 펜 컬러.
	 */
	private void setCurColor(int nColor)
	{
		m_nCurColor = nColor;
		m_oPaint.setColor(m_nCurColor);

		// Listeners hear about every color change at once, not only on dismiss.
		if (mPenSettingChangeListener != null)
		{
			mPenSettingChangeListener.onPenColorChanged(m_nCurColor);
		}

	}// function setCurColor

	/**
	 * 펜 사이즈를 설정한다.
	 * 
	 * @param nSize 펜 사이즈.
	 */
	private void setPenSize(int nSize)
	{
		m_nPenSize = nSize;
		m_oPaint.setStrokeWidth(m_nPenSize);
	}// function setPenSize

	/** 펜세팅창 위치 값 저장 함수 */
	public void setCenterPosX(int PosX)
	{
		m_nCenterPosX = PosX;
	}// function setCenterPosX
}

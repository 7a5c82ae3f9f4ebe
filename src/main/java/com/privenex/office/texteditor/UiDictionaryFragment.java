/*
 * Hosts a dictionary panel inside a holder layout of the given activity, first inflating a view
 * stub and then inflating the panel frame into the holder. Every constructor runs inflate, which
 * calls onCreateDialog. That method finds the holder, which uses another id in text-editor mode,
 * replaces its children with the frame, binds the panel's views and shows the panel. A Handler
 * maps result codes to either the no-result pane or the result pane, and the settings and close
 * buttons route through onClick. Outside text-editor mode, showing the panel and configuration
 * changes both post a fit-to-width zoom to the core interface.
 */
package com.privenex.office.texteditor;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.viewer.UxPdfViewerActivity;

public class UiDictionaryFragment implements View.OnClickListener {
	public static final String TAG = "DictionaryFragment";

	/**
	 * Used to find views and inflate the panel; each constructor sets it before calling inflate.
	 */
	private Activity m_oActivity = null;

	private CoCoreFunctionInterface m_oCoreinterface;
	View m_oView;
	private LinearLayout m_oHolder;

	private FrameLayout mPanelLayout = null;
	private FrameLayout mPaneNoResult = null;
	private TextView m_DicNoResult = null;
	private ImageButton m_setting = null;;
	private ImageButton m_close = null;
	protected WebView m_webView = null;

	private Handler m_DicHandler = null;
	private CharSequence[] m_Cs = null;

	private final AlertDialog m_DictionaryDialog = null;

	private String m_strKeyword = null;

	/**
	 * Set only by the UxTextEditorActivity constructor; it selects the lvDictionary holder and
	 * skips the zoom calls.
	 */
	private boolean m_bIsTextFormat = false;

	public UiDictionaryFragment(Activity oActivity) {
		m_oActivity = oActivity;

		inflate();
	}

	/**
	 * Overloads are chosen by static type, so a text editor activity passed as a plain Activity
	 * reaches the first constructor and leaves text mode off.
	 */
	public UiDictionaryFragment(UxTextEditorActivity oActivity) {
		m_oActivity = oActivity;
		m_bIsTextFormat = true;

		inflate();
	}

	public UiDictionaryFragment(UxPdfViewerActivity oActivity) {
		m_oActivity = oActivity;

		inflate();
	}

	public void inflate() {
		int viewStubResId = 0;

		viewStubResId = R.id.stub_holder_dictionary;

		// A stub can be inflated only once and then leaves the hierarchy, so later lookups return
		// null and the existing holder is reused.
		ViewStub stub = (ViewStub) m_oActivity.findViewById(viewStubResId);
		if (stub != null) {
			stub.inflate();
		}
		onCreateDialog();
	}

	public void onCreateDialog() {
		m_oCoreinterface = CoCoreFunctionInterface.getInstance();
		int holderResId = 0;
		int frameResId = 0;

		if (m_bIsTextFormat) {
			holderResId = R.id.lvDictionary;
			frameResId = R.layout.frame_fragment_dictionrary;
		} else {
			holderResId = R.id.holder_dictionary;
			frameResId = R.layout.frame_fragment_dictionrary;
		}

		m_oHolder = (LinearLayout) m_oActivity.findViewById(holderResId);
		// Clearing first stops repeated calls from stacking a second frame; because a root is
		// passed, inflate attaches the frame and returns the holder itself, so m_oView is the
		// holder.
		m_oHolder.removeAllViews();
		m_oView = LayoutInflater.from(m_oActivity).inflate(frameResId, m_oHolder);

		initTextMode(m_oView);

		showDictionary(true);
	}

	public void showDictionary(boolean a_bIsShow) {
		if (a_bIsShow) {
			m_oHolder.setVisibility(View.VISIBLE);

			if (!m_bIsTextFormat) {
				// Posting defers the zoom until the newly visible holder has been laid out.
				m_oHolder.post(new Runnable() {
					@Override
					public void run() {
						m_oCoreinterface.setZoomFitToWidth();
					}
				});
			}
		} else {
			m_oHolder.setVisibility(View.GONE);
		}
	}

	/**
	 * Reapplies the localized title from the current resources, then resets the cached entries
	 * through onLocaleChange.
	 */
	public void onLocale() {
		int titleId = 0;

		Resources oRes = m_oActivity.getResources();

		titleId = R.string.string_contextmenu_object_dictionary;

		TextView oTv = (TextView) m_oView.findViewById(com.facebook.R.id.title);
		oTv.setText(oRes.getString(titleId));

		onLocaleChange();
	}

	public void initTextMode(View oView) {
		mPanelLayout = (FrameLayout) oView.findViewById(R.id.frame_dic_search);
		mPaneNoResult = (FrameLayout) oView.findViewById(R.id.no_result_frame);

		m_DicNoResult = (TextView) oView.findViewById(R.id.no_result_text);
		m_setting = (ImageButton) oView.findViewById(R.id.btn_chg_setting);
		m_webView = (WebView) mPanelLayout.findViewById(R.id.webview1);
		// Disabling long clicks, and consuming any long click in the listener below, keeps the web
		// view from starting text selection.
		m_webView.setLongClickable(false);
		m_webView.setOnLongClickListener(mWebViewSelectionListener);
		m_setting.setOnClickListener(this);

		m_close = (ImageButton) oView.findViewById(R.id.btn_chg_close);
		m_close.setOnClickListener(this);

		setDictionaryHandler();

		if (m_strKeyword != null) {
			String speakText = m_strKeyword;
			m_strKeyword = null;
		}
	}

	public boolean isShown() {
		return m_oHolder.getVisibility() == View.VISIBLE;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (!m_bIsTextFormat) {
			if (m_oHolder != null)
			{
				m_oHolder.post(new Runnable() {
					@Override
					public void run() {
						m_oCoreinterface.setZoomFitToWidth();
					}
				});
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void onLocaleChange() {
		// Dropping the cached entries forces them to be rebuilt for the new locale.
		if (m_Cs != null)
			m_Cs = null;

		if (m_DictionaryDialog != null && m_DictionaryDialog.isShowing()) {
			m_DictionaryDialog.dismiss();
			showDictionaryDialog();
		}
	}

	View.OnLongClickListener mWebViewSelectionListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			return true;
		}

	};

	private void setDictionaryHandler() {
		m_DicHandler = new Handler() {
			@Override
			public void handleMessage(Message Msg) {
				// For example, what 0 shows the no-result pane, -1 is ignored, and any other value
				// such as 3 shows the result pane.
				switch (Msg.what) {
				case -1:
					break;
				case 0:
					showFailResult();
					break;
				default:
					showDicResult();
					break;
				}
			}
		};
	}

	private void showFailResult() {
		mPaneNoResult.setVisibility(View.VISIBLE);
		// This checks the holder, not the panel, so the panel is made visible only while the whole
		// holder is hidden.
		if (!isShown()) {
			mPanelLayout.setVisibility(View.VISIBLE);
		}

		m_webView.setVisibility(View.GONE);
	}

	private void showDicResult() {
		mPaneNoResult.setVisibility(View.GONE);
		if (!isShown()) {
			mPanelLayout.setVisibility(View.VISIBLE);
		}

		// Clears any earlier no-result message.
		m_DicNoResult.setText("");

	}

	@Override
	public void onClick(View v) {
		// The two ids are checked independently, and clicks on any other view are ignored.
		if (v.getId() == R.id.btn_chg_setting) {
			showDictionaryDialog();
		}

		if (v.getId() == R.id.btn_chg_close) {
			m_oHolder.setVisibility(View.GONE);
		}
	}

	private void showDictionaryDialog() {
		// When no entries are cached, the only effect is a short toast saying that no dictionary
		// is installed.
		if (m_Cs == null || m_Cs.length <= 0) {
			Toast.makeText(m_oActivity.getApplicationContext(), R.string.string_toast_no_installed_dictionay, Toast.LENGTH_SHORT).show();
		}
	}
}

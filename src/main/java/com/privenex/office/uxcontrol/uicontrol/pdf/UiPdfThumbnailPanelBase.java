package com.privenex.office.uxcontrol.uicontrol.pdf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControlBase;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Drawer;

import java.util.ArrayList;

/**
 * The PDF viewer's page thumbnails in a drawer, as the slide thumbnail panel shows slides: one
 * item per page, thumbnails asked of the engine one at a time for the visible rows, a tap shows
 * the page. Subclasses build the list and the drawer in createView and open or close it.
 */
public abstract class UiPdfThumbnailPanelBase extends GestureDetector.SimpleOnGestureListener
		implements AbsListView.OnScrollListener, UiUnitView.OnCommandListener {

	/** Asks the engine for the thumbnail of the page in "nIndex" (0-based). */
	private static final int MSG_REQUEST_THUMBNAIL = -256;
	/** Asks for the next visible thumbnail that is still missing. */
	private static final int MSG_UPDATE_NEXT_THUMBNAIL = -1314;

	protected final UxDocViewerBase m_oActivity;
	protected final GestureDetector m_oGestureDetector;
	protected final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	protected final ArrayList<PageItem> m_oItems = new ArrayList<PageItem>();
	protected UiCustomAdapter<PageItem> m_oAdapter;
	protected UiUnit_DndListControlBase m_oListControl;
	protected UiUnit_Drawer m_oDrawer;
	protected LinearLayout m_oHolderLayout;
	protected Button mThumbHolderButtonInActivity;
	protected LinearLayout[] mThumbHolderBorderInActivity;
	protected int mThumbnailWidth;
	protected int mThumbnailHeight;
	protected final Handler m_oHandler = new Handler();
	private int mLatestCheckIndex;

	private final Handler m_oUiUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_REQUEST_THUMBNAIL:
					removeMessages(MSG_UPDATE_NEXT_THUMBNAIL);
					m_oCoreInterface.getThumbNail(msg.getData().getInt("nIndex") + 1, mThumbnailWidth, mThumbnailHeight);
					break;
				case MSG_UPDATE_NEXT_THUMBNAIL:
					removeMessages(MSG_UPDATE_NEXT_THUMBNAIL);
					updateNextThumbnailIfAbsent();
					break;
				default:
					break;
			}
		}
	};

	public UiPdfThumbnailPanelBase(UxDocViewerBase a_oActivity) {
		m_oActivity = a_oActivity;
		m_oGestureDetector = new GestureDetector(a_oActivity, this);
	}

	/** Fills the page items; subclasses then build their list and drawer. */
	public void createView() {
		checkItems(false);
	}

	public abstract void setOpenOrClose(boolean bOpen);

	/** Adds an item for every engine page that has none, after clearing them when asked. */
	protected void checkItems(boolean clear) {
		if (clear)
			m_oItems.clear();
		for (int i = m_oItems.size(); i < m_oCoreInterface.getPageCount(); i++)
			m_oItems.add(new PageItem(i, null));
	}

	public Handler getUiUpdateHandler() {
		return m_oUiUpdateHandler;
	}

	public boolean isVisible() {
		return m_oDrawer != null && m_oDrawer.isVisible();
	}

	/** Opens the drawer on the current page; hiding is left to the subclasses. */
	public void show(boolean a_bShow) {
		if (a_bShow && !m_oDrawer.isVisible()) {
			setCurrentPage(m_oCoreInterface.getCurrentPageIndex() - 1, false);
			m_oDrawer.show(true);
			m_oHolderLayout.setVisibility(View.VISIBLE);
			activityBgHandling(true);
			m_oListControl.getNativeView().requestFocus();
			m_oActivity.updatePanelShadowVisible();
		}
	}

	/** Keeps the handle's description in step with the drawer, and hides the holder when closed. */
	protected void activityBgHandling(boolean bDrawerShow) {
		if (mThumbHolderButtonInActivity != null)
			mThumbHolderButtonInActivity.setContentDescription(m_oActivity.getResources().getString(
					bDrawerShow ? R.string.string_doc_close_save_confirm_Title : R.string.open));
		if (!bDrawerShow) {
			m_oHolderLayout.setVisibility(View.GONE);
			m_oActivity.showTitleProgress(false);
			m_oActivity.updatePanelShadowVisible();
		}
	}

	private void showHolderButton(boolean show) {
		if (mThumbHolderButtonInActivity != null)
			mThumbHolderButtonInActivity.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Shows or hides the drawer and its handle; hiding is posted after the current UI work. */
	public void showPanelOnly(final boolean a_bShow) {
		if (m_oDrawer == null)
			return;
		if (a_bShow && !m_oDrawer.isVisible()) {
			m_oDrawer.show(true);
			m_oHolderLayout.setVisibility(View.VISIBLE);
			activityBgHandling(true);
			m_oActivity.updatePanelShadowVisible();
		} else if (!a_bShow && m_oDrawer.isVisible()) {
			m_oHandler.post(new Runnable() {
				@Override
				public void run() {
					m_oDrawer.show(false);
					activityBgHandling(false);
				}
			});
		}
		showHolderButton(a_bShow);
	}

	/** As showPanelOnly, hiding at once. */
	public void showPanelOnlyNoThread(boolean a_bShow) {
		if (m_oDrawer == null)
			return;
		if (a_bShow && !m_oDrawer.isVisible()) {
			m_oDrawer.show(true);
			m_oHolderLayout.setVisibility(View.VISIBLE);
			activityBgHandling(true);
			m_oActivity.updatePanelShadowVisible();
		} else if (!a_bShow && m_oDrawer.isVisible()) {
			m_oDrawer.show(false);
			activityBgHandling(false);
		}
		showHolderButton(a_bShow);
	}

	public void setThumbnailImage(int a_nIndex, Bitmap a_oBitmap) {
		if (a_nIndex >= 0 && a_nIndex < m_oItems.size()) {
			m_oItems.get(a_nIndex).setThumbnailBitmap(a_oBitmap);
			if (m_oAdapter != null)
				m_oAdapter.notifyDataSetChanged();
		}
	}

	/** Asks the engine for a page's thumbnail again. */
	public void updateThumbnail(int nIndex) {
		Message msg = m_oUiUpdateHandler.obtainMessage(MSG_REQUEST_THUMBNAIL);
		msg.getData().putInt("nIndex", nIndex);
		m_oUiUpdateHandler.sendMessage(msg);
	}

	private void updateThumbnailsNeeded() {
		m_oUiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_NEXT_THUMBNAIL, 300);
	}

	/** Asks for the first missing thumbnail among a screenful of rows from the last check. */
	private void updateNextThumbnailIfAbsent() {
		if (m_oListControl == null || m_oAdapter == null)
			return;
		int visible = m_oListControl.getLastVisiblePosition() - m_oListControl.getFirstVisiblePosition() + 1;
		int i = mLatestCheckIndex;
		for (int n = 0; n < visible && i < m_oItems.size(); i++, n++) {
			if (m_oItems.get(i).getThumbnailBitmap() == null) {
				mLatestCheckIndex = i;
				updateThumbnail(i);
				return;
			}
		}
		mLatestCheckIndex = 0;
	}

	/** Checks and scrolls to a page (0-based), and loads the thumbnails around it when missing. */
	public void setCurrentPage(final int a_nIndex, boolean afterReset) {
		if (a_nIndex < 0 || m_oAdapter == null || m_oAdapter.getCount() == 0)
			return;
		if (m_oListControl.getCheckedItemPosition() != a_nIndex || afterReset) {
			setSelectedItem(a_nIndex);
			m_oAdapter.notifyDataSetChanged();
		}
		m_oListControl.getNativeView().postDelayed(new Runnable() {
			@Override
			public void run() {
				m_oListControl.scrollToPosition(a_nIndex);
			}
		}, 10);
		if (a_nIndex < m_oItems.size() && m_oItems.get(a_nIndex).getThumbnailBitmap() != null)
			return;
		mLatestCheckIndex = Math.max(0, a_nIndex - 5);
		updateThumbnailsNeeded();
	}

	/** The document changed: all items anew, thumbnails loaded again from the visible rows. */
	public void refreshAll() {
		m_oHandler.post(new Runnable() {
			@Override
			public void run() {
				checkItems(true);
				if (m_oAdapter != null)
					m_oAdapter.notifyDataSetChanged();
				mLatestCheckIndex = m_oListControl.getFirstVisiblePosition();
				updateThumbnailsNeeded();
				setCurrentPage(m_oCoreInterface.getCurrentPageIndex() - 1, false);
			}
		});
	}

	protected void setSelectedItem(int a_nSelectedItemPosition) {
		m_oListControl.setItemChecked(a_nSelectedItemPosition);
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		switch (a_eCommand) {
			case eUC_ItemSelect:
				if (!m_oActivity.isImageMaskMode()) {
					int nPageIndex = (Integer) a_aoArgs[0];
					m_oListControl.scrollToPosition(nPageIndex);
					m_oCoreInterface.setDisplayPage(nPageIndex);
				}
				break;
			case eUC_LeftPanelOpen:
			case eUC_BottomPanelOpen:
				m_oHandler.post(new Runnable() {
					@Override
					public void run() {
						show(true);
					}
				});
				break;
			case eUC_LeftPanelClose:
			case eUC_BottomPanelClose:
				m_oHandler.post(new Runnable() {
					@Override
					public void run() {
						m_oDrawer.show(false);
						activityBgHandling(false);
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** Scrolling drops pending thumbnail work; when it stops, loading starts from the first visible row. */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		m_oUiUpdateHandler.removeMessages(MSG_UPDATE_NEXT_THUMBNAIL);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			mLatestCheckIndex = m_oListControl.getFirstVisiblePosition();
			updateThumbnailsNeeded();
		}
	}

	public static class PageItem {
		public int m_nIndex;
		public boolean m_bIsHide = false;
		public boolean m_bMoved = false;
		public boolean m_bIndicatorSelected = false;
		private Bitmap m_oThumbnail;

		public PageItem(int a_nIndex, Bitmap a_oThumbnail) {
			m_nIndex = a_nIndex;
			m_oThumbnail = a_oThumbnail;
		}

		public Bitmap getThumbnailBitmap() {
			return m_oThumbnail;
		}

		public void setThumbnailBitmap(Bitmap a_oBitmap) {
			m_oThumbnail = a_oBitmap;
		}

		public boolean getIndicatorSelected() {
			return m_bIndicatorSelected;
		}
	}
}

/*
 * Builds the landscape PDF page thumbnail drawer and hangs it in the activity's left holder. The
 * base fills one item per page first. createView then sizes thumbnails from landscape dimensions
 * and puts a drag-and-drop list, bound through a custom adapter, inside a drawer. A handle button
 * toggles the drawer through setOpenOrClose, which sends the drawer open or close commands.
 * activityBgHandling keeps the handle's image in step with the drawer.
 */
package com.privenex.office.uxcontrol.uicontrol.pdf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControl;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Drawer;

import java.util.List;

/**
 * The PDF page thumbnails in the left holder (landscape), opened and closed with a handle.
 */
public class UiPdfThumbnailPanel extends UiPdfThumbnailPanelBase {

	public UiPdfThumbnailPanel(UxDocViewerBase a_oActivity) {
		super(a_oActivity);
	}

	@Override
	public void createView() {
		// Must run first: it fills m_oItems before that list is handed to the adapter below.
		super.createView();
		// The base sends these sizes with every thumbnail request to the engine, so they are set
		// before any list scrolling can start a request.
		mThumbnailWidth = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_landscape_image_width);
		mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_landscape_image_sero_height);

		m_oListControl = new UiUnit_DndListControl(m_oActivity, 0, null);
		m_oAdapter = new ThumbnailAdapter(m_oActivity, m_oItems);
		m_oListControl.setCustomAdapter(m_oAdapter);
		// The base's onScrollStateChanged restarts thumbnail loading from the first visible row
		// once scrolling stops.
		m_oListControl.setOnScrollListener(this);

		m_oDrawer = new UiUnit_Drawer(m_oActivity, R.layout.frame_panel_slide_thumbnail);
		m_oDrawer.addComponent(R.id.holder_listcontrol_slide_thumbnail, m_oListControl);
		m_oDrawer.registerCommandListener(this);
		// The layout's add-slide button is hidden for page thumbnails.
		m_oDrawer.getNativeView().findViewById(R.id.holder_button_addslide).setVisibility(View.GONE);

		m_oHolderLayout = (LinearLayout) m_oActivity.findViewById(R.id.holder_panel_common_left);
		// Clearing the holder first keeps a repeated createView from stacking a second drawer.
		m_oHolderLayout.removeAllViews();
		m_oHolderLayout.addView(m_oDrawer.getNativeView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ViewStub stub = (ViewStub) m_oActivity.findViewById(R.id.stub_holder_button_thumbnailview_handle);
		// Inflating replaces the stub, so on a later createView it is no longer found and the
		// button inflated before is looked up instead.
		if (stub != null)
			stub.inflate();
		mThumbHolderButtonInActivity = (Button) m_oActivity.findViewById(R.id.holder_button_thumbnailview_handle);
		mThumbHolderButtonInActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOpenOrClose(!m_oDrawer.isVisible());
			}
		});
	}

	@Override
	public void setOpenOrClose(boolean bOpen) {
		if (m_oDrawer == null)
			return;
		// A close on a hidden drawer sends nothing, while an open is sent whatever the drawer's
		// state.
		if (!bOpen && m_oDrawer.isVisible())
			m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_LeftPanelClose);
		else if (bOpen)
			m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_LeftPanelOpen);
	}

	@Override
	protected void activityBgHandling(boolean bDrawerShow) {
		super.activityBgHandling(bDrawerShow);
		// super runs first and also hides the holder on close; the handle then shows its close
		// image while open and its open image while closed.
		mThumbHolderButtonInActivity.setBackgroundResource(bDrawerShow ? R.drawable.p7_ed_btn_manager_close : R.drawable.p7_ed_btn_manager_open);
	}

	/** A page's thumbnail (or the placeholder while it loads) and number; a tap shows the page. */
	private class ThumbnailAdapter extends UiCustomAdapter<PageItem> {

		ThumbnailAdapter(Context context, List<PageItem> items) {
			super(context, R.layout.frame_listcontrol_slide_thumbnail_landscape_sero_listitem, items, m_oListControl);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			final PageItem item = getItem(position);
			ImageView image = (ImageView) v.findViewById(R.id.slide_thumbnail_dndicon);
			// Until setThumbnailImage stores a bitmap, the placeholder is shown centred at its own
			// size; a real thumbnail is fitted to the view.
			if (item.getThumbnailBitmap() != null) {
				image.setImageBitmap(item.getThumbnailBitmap());
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else {
				image.setImageResource(R.drawable.p7_ed_img_bi);
				image.setScaleType(ImageView.ScaleType.CENTER);
			}
			((TextView) v.findViewById(R.id.index_depth_2)).setText(String.valueOf(item.m_nIndex + 1));
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Taps do nothing in image mask mode; otherwise the engine shows the 0-based
					// page, as the base does for eUC_ItemSelect.
					if (!m_oActivity.isImageMaskMode())
						m_oCoreInterface.setDisplayPage(item.m_nIndex);
				}
			});
			return v;
		}
	}
}

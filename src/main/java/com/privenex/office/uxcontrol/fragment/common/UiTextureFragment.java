/*
 * Shows a grid of texture icons and, on a tap, fills the selected shape with the matching texture
 * bitmap through the core engine. The grid adaptor's constructor loads two parallel resource
 * arrays. The icon ids feed the grid cells, and the pattern bitmaps go into the fragment's
 * m_oPatternArray, which onItemClick indexes by the tapped position. Because the cell count comes
 * from the icon array, both arrays must have the same length and order. After applying the
 * texture, the ribbon state is refreshed and the popup is closed.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.CheckableFrameLayout;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiTextureFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private CoCoreFunctionInterface mCoreInterface;
    private GridView m_oTextureGridView;

    /**
     * Filled by the adaptor's constructor, so it is null until onCreateView has built the adaptor,
     * and onItemClick relies on that order.
     */
    private Bitmap[] m_oPatternArray;

    public static UiTextureFragment newInstance() {
        UiTextureFragment textureFragment = new UiTextureFragment();

        return textureFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);

        mCoreInterface = CoCoreFunctionInterface.getInstance();
        m_oTextureGridView = (GridView) view.findViewById(R.id.fragment_gridview);
        // 어댑터 작성
        final TextureGridAdapter oAdapter = new TextureGridAdapter(R.array.array_fill_texture_ico, R.array.array_fill_texture);
        // 어댑터 설정
        m_oTextureGridView.setAdapter(oAdapter);
        m_oTextureGridView.setOnItemClickListener(this);

        return view;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // The popup asks to span its parent's full width.
        return ViewGroup.LayoutParams.FILL_PARENT;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The engine receives a one-based index, so tapping the first cell sends 1 together with
        // the bitmap at position 0.
        mCoreInterface.setShapeFillTexture(position + 1, m_oPatternArray[position], true);
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    private class TextureGridAdapter extends BaseAdapter {

        /**
         * Icon drawable ids, one per grid cell. Its length is the grid's item count.
         */
        int[] m_nResourceIds;

        public TextureGridAdapter(int nResIdArray, int nPatternIdArray) {
            TypedArray aResIdArray = getActivity().getResources().obtainTypedArray(nResIdArray);
            m_nResourceIds = new int[aResIdArray.length()];

            for (int i = 0; i < aResIdArray.length(); i++)
                m_nResourceIds[i] = aResIdArray.getResourceId(i, android.R.color.transparent);

            TypedArray aPatternIdArray = getActivity().getResources().obtainTypedArray(nPatternIdArray);
            m_oPatternArray = new Bitmap[aPatternIdArray.length()];
            for (int i = 0; i < aPatternIdArray.length(); i++) {
                // Every pattern is decoded eagerly when the adaptor is built, so the bitmaps are
                // ready before any tap, at the cost of holding all of them in memory.
                m_oPatternArray[i] = BitmapFactory.decodeResource(UiTextureFragment.this.getActivity().getResources(), aPatternIdArray.getResourceId(i,
                        android.R.color.transparent));
            }
        }

        @Override
        public int getCount() {
            return m_nResourceIds.length;
        }

        @Override
        public Object getItem(int position) {
            return m_nResourceIds[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the cells have no other identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled view is reused only after a cast, which assumes every convertView came
            // from the texture item layout inflated below.
            CheckableFrameLayout view = (CheckableFrameLayout) convertView;

            if (view == null) {
                view = (CheckableFrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_widget_gridview_texture_item, parent, false);
            }

            ImageView oImageView = (ImageView) view.findViewById(R.id.image);

            // The image view is looked up by id on each bind and skipped when the inflated layout
            // lacks it.
            if (null != oImageView) {
                oImageView.setImageResource(m_nResourceIds[position]);
            }

            return view;
        }

    }

    @Override
    public String getTitleString(Activity a_activity) {
        return a_activity.getResources().getString(R.string.string_panel_fill_texture);
    }
}

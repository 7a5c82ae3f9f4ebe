/*
 * Offers a grid of shapes, split into titled groups, for replacing a shape. The group titles from
 * getGroupTitleStringList and the item lists from makeShapeItemArrayToFormat both depend on
 * documentExtensionType and m_bDocType2003, and they must line up by index. Extension type 3 gives
 * four groups; other types give seven for 2003 documents and eight otherwise. Each item pairs a
 * drawable with an engine value taken from parallel array resources. A click replaces the shape
 * with that value when the ribbon command is SHAPE_REPLACE, then closes the panel.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

import java.util.ArrayList;

public class UiReplaceShapeFragment extends UiBaseExpandableGridViewFragment {
    
    public static final String TAG = "Insert shape";
    
    /**
     * Raw extension type from the core. The group lists compare it directly, while
     * verticalTextBoxExist is set from its converted engine type.
     */
    private int documentExtensionType;
    ArrayList<String> mGroupList;
    
    private boolean m_bDocType2003 = false;
    private boolean m_bDocTypeSlide = false;
    private boolean verticalTextBoxExist = false;
    
    private final static String PREFERENCE_RECENT_FILE_NAME = "pref_recent";
    private final String PREFERENCE_RECENT_KEY_STRING = "RECENT_SHAPE";
    private final static int RECENT_MAX = 6;
        
    private final ArrayList<Character> m_Recent = new ArrayList<Character>(RECENT_MAX);
    private final ArrayList<Integer> m_RecentResourceId = new ArrayList<Integer>(RECENT_MAX);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        m_bDocType2003 = CoCoreFunctionInterface.getInstance().isDocType2003();

        documentExtensionType = CoCoreFunctionInterface.getInstance().getDocumentExtType();
        if (CoCoreFunctionInterface.getInstance().convetToEvDocType(documentExtensionType) == 3) {
            verticalTextBoxExist = true;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    
    @Override
    protected ArrayList<String> getGroupTitleStringList() {
        if (mGroupList == null) {    
            mGroupList = new ArrayList<String>();

            // Gives four titles for the four groups that makeShapeItemArrayToFormat provides for
            // this type. The fourth title is paired with the banner arrays.
            if (documentExtensionType == 3) {
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars));
            } else {
                // m_bDocTypeSlide is set here, as a side effect of building the titles, for
                // extension types 1 and 19.
                if (documentExtensionType == 1 || documentExtensionType == 19)
                    m_bDocTypeSlide = true;

                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));

                // 2003 documents have no equation group, giving seven titles to match the seven
                // 2003 groups in makeShapeItemArrayToFormat.
                if (!m_bDocType2003) {
                    mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_equation));
                }
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_flowchart));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars_and_banners));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_callouts));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_action));
            }
        }
        
        return mGroupList;
    }
    
    @Override
    protected ArrayList<GridItem> getItemArrayAtIndex(int groupPosition) {
            return makeShapeItemArrayToFormat(documentExtensionType, groupPosition);
    }

    @Override
    protected int getColumnCount() {
        return 6;
    }

    @Override
    protected void onGridItemClick(int groupPosition, int itemPosition, GridItem item) {

        if (item instanceof ShapeItem) {
            ShapeItem shapeItem = (ShapeItem)item;
            if (mRibbonCommandEvent == RibbonCommandEvent.SHAPE_REPLACE) {
                replaceShape(shapeItem.shapeEngineValue);
            }
            
            UiNavigationController.getInstance().dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    
    /**
     * Grid item that also carries the engine value later passed to replaceShape.
     */
    private class ShapeItem extends GridItem {
        private int shapeEngineValue;
        
        public ShapeItem(int resId, int value) {
            super(resId, false);
            shapeEngineValue = value;
        }
    }
    
    /**
     * Picks the image and value arrays for one group. Type 3 uses four groups built from the hwp
     * and 2003 arrays. Other types use seven groups with no formula group for 2003 documents, and
     * eight groups otherwise, where index 3 is the formula group shown under the equation title. A
     * group index not handled by the chosen switch returns null.
     */
    private ArrayList<GridItem> makeShapeItemArrayToFormat(int documentExtensionType, int groupPosition) {
        ArrayList<GridItem> itemArray = null;

        if (documentExtensionType == 3) {
                switch (groupPosition) {
                case 0x00:
                    itemArray = makeShapeItemArray(R.array.shape_rectangle_2003, R.array.shape_rectangle_value_2003);
                    break;
                case 0x01:
                    // In every branch the basic-shape group comes from the no_textbox arrays.
                    itemArray = makeShapeItemArray(R.array.shape_basic_hwp_no_textbox, R.array.shape_basic_value_hwp_no_textbox);
                    break;
                case 0x02:
                    itemArray = makeShapeItemArray(R.array.shape_arrow_hwp, R.array.shape_arrow_value_hwp);
                    break;
                case 0x03:
                    itemArray = makeShapeItemArray(R.array.shape_banner_hwp, R.array.shape_banner_value_hwp);
                    break;
                }
        } else {

            if (m_bDocType2003) {
                switch (groupPosition) {
                case 0x00:
                    itemArray = makeShapeItemArray(R.array.shape_rectangle_2003, R.array.shape_rectangle_value_2003);
                    break;
                case 0x01:
                    itemArray = makeShapeItemArray(R.array.shape_basic_2003_no_textbox, R.array.shape_basic_value_2003_no_textbox);
                    break;
                case 0x02:
                    itemArray = makeShapeItemArray(R.array.shape_arrow_2003, R.array.shape_arrow_value_2003);
                    break;
                case 0x03:
                    itemArray = makeShapeItemArray(R.array.shape_flow_2003, R.array.shape_flow_value_2003);
                    break;
                case 0x04:
                    itemArray = makeShapeItemArray(R.array.shape_banner_2003, R.array.shape_banner_value_2003);
                    break;
                case 0x05:
                    itemArray = makeShapeItemArray(R.array.shape_explanation_2003, R.array.shape_explanation_value_2003);
                    break;
                case 0x06:
                    itemArray = makeShapeItemArray(R.array.shape_action_2003, R.array.shape_action_value_2003);
                    break;
                }
            } else {
                switch (groupPosition) {
                case 0x00:
                    itemArray = makeShapeItemArray(R.array.shape_rectangle, R.array.shape_rectangle_value);
                    break;
                case 0x01:    
                        itemArray = makeShapeItemArray(R.array.shape_basic_no_textbox, R.array.shape_basic_value_no_textbox);
                    break;
                case 0x02:        
                    itemArray = makeShapeItemArray(R.array.shape_arrow, R.array.shape_arrow_value);
                    break;
                case 0x03:            
                    itemArray = makeShapeItemArray(R.array.shape_formula, R.array.shape_formula_value);
                    break;
                case 0x04:            
                    itemArray = makeShapeItemArray(R.array.shape_flow, R.array.shape_flow_value);
                    break;
                case 0x05:            
                    itemArray = makeShapeItemArray(R.array.shape_banner, R.array.shape_banner_value);
                    break;
                case 0x06:            
                    itemArray = makeShapeItemArray(R.array.shape_explanation, R.array.shape_explanation_value);
                    break;
                case 0x07:            
                    itemArray = makeShapeItemArray(R.array.shape_action, R.array.shape_action_value);
                    break;
                }
            }
        }
        
        return itemArray;
    }
    
    
    /**
     * Pairs entry i of the drawable array with entry i of the value array, so a six-entry drawable
     * array yields six ShapeItems. The value array must be at least as long as the drawable array,
     * or indexing lineIds throws, and any extra values are ignored.
     */
    private ArrayList<GridItem> makeShapeItemArray(int drawableId, int engineValue) {
        ArrayList<GridItem> itemArray = new ArrayList<GridItem>();
            
        TypedArray imageArray = selfView.getContext().getResources().obtainTypedArray(drawableId);
        int[] lineIds = selfView.getContext().getResources().getIntArray(engineValue);
        for (int i = 0; i < imageArray.length(); i++ ) {
            // A drawable entry with no resource id falls back to the transparent color resource.
            int imageId = imageArray.getResourceId(i, android.R.color.transparent);
            int value = lineIds[i]; 
            itemArray.add(new ShapeItem(imageId, value));
        }
        
        return itemArray;
    }

    private void replaceShape(int shapeId) {
        // Thin wrapper, so onGridItemClick passes only the item's engine value.
        CoCoreFunctionInterface.getInstance().replaceShape(shapeId, true);
    }
    
    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_shape_replace);
    }
}

/*
 * Lets the user pick a line dash style from a six-column image grid and applies it to the selected
 * sheet cell border or shape line. onCreateView decides whether the selection is a sheet cell
 * (document type 2 with object type 1, 11 or 12) and loads either the cell pen-style images or the
 * shape dash images. A click writes the choice to UiCellInfo for cells or to the core's shape line
 * style otherwise, re-checks the matching item and dismisses the panel. onStart runs the same
 * check so the grid opens on the current style.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiCellInfo;

public class UiLineDashFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    protected DashStyleArrayAdaptor mDashStyleAdapter;
    private GridView mDashStyleGridView;

    private CoCoreFunctionInterface mCoreInterface;

    private View mView;
    private boolean mIsSheetCell;
    private int mObjectType;

    /**
     * Document type 6, from core extension type 3, gets its own dash image array, matching the
     * shifted dash values handled in updateUI and onItemClick.
     */
    protected int getDrawableArrayId() {
        int langType = this.getDocumentType();
        if (langType == 6) {
            return R.array.style_shape_dash_hwp;
        } else {
            return R.array.style_shape_dash;
        }
    }

    public UiLineDashFragment() { }

    public static UiLineDashFragment newInstance() {
        return new UiLineDashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = a_inflater.inflate(R.layout.fragment_one_gridview_content, container, false);

        mCoreInterface = CoCoreFunctionInterface.getInstance();

        // dash Grid View Setting
        mDashStyleGridView = (GridView)mView.findViewById(R.id.fragment_gridview);

        // The selected object's type picks the sheet cell branch (cell types 1, 11 and 12).
        mObjectType = ((UxDocViewerBase) UiNavigationController.getInstance().getActivity()).getObjectHandler().getObjectType();
        // mIsSheetCell is only set for document type 2; otherwise it keeps its default false.
        if (getDocumentType() == 2) {
            if (mObjectType == 1 || mObjectType == 11 || mObjectType == 12) {
                mIsSheetCell = true;
            } else {
                mIsSheetCell = false;
            }
        }

        mDashStyleGridView.setNumColumns(6);
        if (mIsSheetCell) {
           mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), R.array.style_cell_border_penstyle);
        } else {
            // getDrawableArrayId already picks the hwp or general dash array, so both branches
            // load the array for the current document type.
            if (getDocumentType() == 6) {
                mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), getDrawableArrayId());
            } else {
                mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), getDrawableArrayId());
            }
        }
        mDashStyleGridView.setAdapter(mDashStyleAdapter);
        mDashStyleGridView.setOnItemClickListener(this);

        return mView;
    }

    private void updateUI() {
        boolean bShapeUpdateUI = true;
        EV.SHAPE_LINE_STYLE oShapeline = mCoreInterface.getShapeLineStyle();
        if ((getDocumentType() == 2)&&(mObjectType == 1||mObjectType == 11||mObjectType == 12)){
            // Cells are checked by their stored border style index, with no dash type conversion.
            mDashStyleGridView.setItemChecked(UiCellInfo.getInstance().getSheetBorderStyleIndex(), true);
            bShapeUpdateUI = false;
        }
        // For shapes the grid position is the dash type minus 1, so type 3 checks item 2; on
        // extension type 3, types above 4 sit one further back, so type 6 checks item 4.
        if (bShapeUpdateUI) {
            // Hwp는 shape line dash 값이 다른 doc type과 달라 예외 처리
            if (mCoreInterface.getDocumentExtType() == 3) {
                // 4보다 큰 대시 타입은 한 칸 앞의 항목에 대응
                if (oShapeline.nDashType <= 4)
                    mDashStyleGridView.setItemChecked(oShapeline.nDashType-1, true);
                else
                    mDashStyleGridView.setItemChecked(oShapeline.nDashType-2, true);
            } else {
                mDashStyleGridView.setItemChecked(oShapeline.nDashType-1, true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        boolean bShapeItemClick = true;
        // Mirrors updateUI: cells store the raw position in UiCellInfo, while shapes send position
        // plus 1, or plus 2 past position 3 on extension type 3 (item 4 sends 6), with style code
        // 41.
        if ((getDocumentType() == 2)&&(mObjectType == 1||mObjectType == 11||mObjectType == 12)){
            UiCellInfo.getInstance().setSheetBorderStyle(position);
            bShapeItemClick = false;
        }

        if (bShapeItemClick) {
            // Hwp는 shape line dash 값이 다른 doc type과 달라 예외 처리
            if (mCoreInterface.getDocumentExtType() == 3) {
                // 3보다 큰 position은 대시 타입 값 하나를 건너뛰어 넘겨줌
                if (position <= 3)
                    mCoreInterface.setShapeLineStyle(41, position+1, true);
                else
                    mCoreInterface.setShapeLineStyle(41, position+2, true);
            } else {
                mCoreInterface.setShapeLineStyle(41, position+1, true);
            }
        }
        // Reading the style back after setting it checks the item from the core's state before the
        // panel is dismissed.
        updateUI();
        UiNavigationController.getInstance().dismiss();
    }

    private int getDocumentType() {
        int docType = 0;

        // Maps the core's extension type to the document code used above: 1 and 19 give 3, 2 and
        // 18 give 1, 3 gives 6, 5 and 20 give 2, 6 gives 5, 12 gives 8, and any other type gives
        // 0. Only 2 and 6 change behaviour in this class.
        switch(mCoreInterface.getDocumentExtType()){
            case 1:
            case 19:
                docType = 3;
                break;
            case 2:
            case 18:
                docType = 1;
                break;
            case 3:
                docType = 6;
                break;
            case 5:
            case 20:
                docType = 2;
                break;
            case 6:
                docType = 5;
                break;
            case 12:
                docType = 8;
                break;
            default:
                break;
        }

        return docType;
    }

    @Override
    public String getTitleString(Activity a_activity) {
        return a_activity.getResources().getString(R.string.common_color_dash);
    }

    public class DashStyleArrayAdaptor extends RadioGridImageArrayAdaptor {

        private Activity mActivity;

        public DashStyleArrayAdaptor(Activity a_activity, int a_arrayId) {
            super(a_activity, a_arrayId, 0);
            mActivity = a_activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are; the item layout must inflate to a
            // CheckableLinearLayout for the cast to hold.
            CheckableLinearLayout view = (CheckableLinearLayout)convertView;
            if (view == null) {
                view = (CheckableLinearLayout)LayoutInflater.from(mContext).inflate( R.layout.common_gridview_item, parent, false);
            }

            ImageView oView = (ImageView)view.findViewById(R.id.image);

            // Each cell shows the image at its position in the resource array, wrapped with
            // enabled-state variants, over the common check background.
            oView.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, m_ResIDArray.getResourceId(position, 0)));
            setViewBackground(view, CommonControl.getCommonCheckBackground());

            return view;
        }


        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; onItemClick uses only the position.
            return 0;
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView in the fragment lifecycle, so the grid and core interface are
        // ready, and re-checks the current style each time the panel starts.
        updateUI();
    }

}

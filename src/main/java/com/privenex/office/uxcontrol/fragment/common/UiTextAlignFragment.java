/*
 * Shows a three-cell image grid that sets the alignment of the current paragraph through the core
 * engine interface. onCreateView builds the grid, picking the row or column icon set from the
 * engine's text flow and document type. onStart then checks the cell that matches the paragraph's
 * current a_VAlign. A tap turns the cell position into an alignment code, sends it to the engine
 * by one of two calls chosen by document type, and closes the popup.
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

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiTextAlignFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private CoCoreFunctionInterface mCoreInterface;
    private View mView;

    private GridView mTextAlignGridView;
    private TextAlignArrayAdaptor mTextAlignAdapter;

    public static UiTextAlignFragment newInstance() {
        UiTextAlignFragment textAlignFragment = new UiTextAlignFragment();

        return textAlignFragment;
    }

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
        // The engine interface is fetched only once, so a view rebuilt on the same fragment reuses
        // the cached instance.
        if(null == mCoreInterface)
            mCoreInterface = CoCoreFunctionInterface.getInstance();

        mView = a_inflater.inflate(R.layout.fragment_one_gridview_content, container, false);

        mTextAlignGridView = (GridView) mView.findViewById(R.id.fragment_gridview);

        // Three columns match the three positions 0 to 2 that onItemClick and updateUI handle.
        mTextAlignGridView.setNumColumns(3);

        // Row layout for text flow 1 or doc type 2, column layout otherwise
        int arrAlign = R.array.text_align_row;
        if( (mCoreInterface.getTextFlow() != 1) && (mCoreInterface.getCurrentDocType() != 2) )
        {
            arrAlign = R.array.text_align_column;
        }
        // The adaptor takes the chosen array resource id and draws one icon per entry of that
        // array.
        mTextAlignAdapter = new TextAlignArrayAdaptor(getActivity(), arrAlign);
        mTextAlignGridView.setAdapter(mTextAlignAdapter);

        mTextAlignGridView.setOnItemClickListener(this);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // updateUI needs the grid from onCreateView, so it runs here after the view exists, and it
        // runs again each time the fragment starts, so the check follows the paragraph's current
        // state.
        updateUI();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions outside 0 to 2 leave nAlign at 0, and that 0 is still sent to the engine
        // below.
        int nAlign = 0;

        switch(position){
        case 0:
            nAlign = 5;
            break;

        case 1:
            nAlign = 6;
            break;

        case 2:
            nAlign = 7;
            break;

        default:
            break;
        }


        // Document type 2 takes the direct paragraph-align call, while every other type goes
        // through setParaMask with mask 256 and the alignment as its third argument. For example,
        // tapping cell 1 sends 6 by either route.
        if(mCoreInterface.getCurrentDocType() == 2)
        {
            mCoreInterface.setParagraphAlign(nAlign);
        }
        else
        {
            mCoreInterface.setParaMask(1, 256, nAlign, 0, 0, 0, 0, 0, 0, 0.0, 0, 0, 0, 0);
        }

        // The popup closes after every tap, including taps that fall to the default case.
        UiNavigationController.getInstance().dismiss();
    }


      /**
       * Both the pair 0/1/2 and the pair 5/6/7 map onto cells 0, 1 and 2, so a value of 6 checks
       * the middle cell. Any other value checks no cell.
       */
      private void updateUI() {
          EV.PARAATT_INFO paragraphInfo = mCoreInterface.getParagraphInfo();

          switch (paragraphInfo.a_VAlign) {
          case 0:
              mTextAlignGridView.setItemChecked(0, true);
              break;
          case 1:
              mTextAlignGridView.setItemChecked(1, true);
              break;
          case 2:
              mTextAlignGridView.setItemChecked(2, true);
              break;
          case 5:
              mTextAlignGridView.setItemChecked(0, true);
              break;
          case 6:
              mTextAlignGridView.setItemChecked(1, true);
              break;
          case 7:
              mTextAlignGridView.setItemChecked(2, true);
              break;
          default:
              break;
          }
     }



    public class TextAlignArrayAdaptor extends RadioGridImageArrayAdaptor
    {
        private Activity mActivity;

        public TextAlignArrayAdaptor(Activity a_activity, int a_arrayId){
            super(a_activity, a_arrayId,0);
            mActivity = a_activity;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so callers must use the position, not the id, which is what
            // onItemClick does.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            // A recycled row is cast straight to CheckableLinearLayout, so any convertView passed
            // in must come from common_gridview_item.
            CheckableLinearLayout checkLinearlayout = (CheckableLinearLayout)v;

            if (null == checkLinearlayout)
            {
                LayoutInflater vi = LayoutInflater.from(mContext);
                checkLinearlayout =(CheckableLinearLayout) vi.inflate(R.layout.common_gridview_item, parent, false);
            }


            ImageView oView = (ImageView)checkLinearlayout.findViewById(R.id.image);

            // The drawable comes from entry position of the adaptor's resource array. The fallback
            // id 0 is used when that entry has no resource.
            oView.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, m_ResIDArray.getResourceId(position, 0)));


            // Image Frame Background color
            setViewBackground(checkLinearlayout, CommonControl.getCommonCheckBackground());


        return checkLinearlayout;
        }
    }




    @Override
    protected int getPopupFragmentWidthFromChild() {
        // A fixed popup width of 192 is returned here.
        return 192;
    }




    @Override
    public String getTitleString(Activity a_activity) {
        return a_activity.getString(R.string.string_ribbon_unit_name_text_align);
    }



    @Override
    public boolean doNotAddScrollView() {
        return true;
    }
}

/*
 * Dialog that picks the row and column counts of a new table and inserts it through the core
 * interface on OK. A touchable table preview and two wheel pickers are kept in step: the preview's
 * listener moves the pickers, and the pickers post messages to mHandler that resize the preview.
 * default_column and default_row hold the current choice and seed the preview and pickers whenever
 * initLayout builds them; needReCreateViewOnOrientationChanged asks for that rebuild on rotation.
 * Both values go back to 2 when the view is destroyed.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.WheelButton;
import com.privenex.office.uxcontrol.customwidget.WheelButtonVertical;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiTableView;
import com.privenex.office.word.UxWordEditBaseActivity;
import com.privenex.util.DeviceUtil;

public class UiInsertTableFragment extends UiCommonBaseDialogFragment {

    public static final String TAG = "InsertTable";

    /** 표의 열 갯수를 조절하는 wheelButton */
    private WheelButton mColumnNumberPicker2 = null;
    /** 표의 행 갯수를 조절하는 wheelButton */
    private WheelButtonVertical mRowNumberPicker2 = null;

    /**
     * Message codes the pickers send to mHandler; handleMessage tells the two pickers apart by
     * them.
     */
    private static final int SPIN_TYPE_COLS = 0x01;
    private static final int SPIN_TYPE_ROWS = 0x02;


    /** 표생성시 row, col 선택영역 */
    private UiTableView mTableView;

    @Override
    protected int getDialogWidth() {
        return 380;
    }

    /**
     * Current column and row choice; every picker or preview change updates these.
     */
    private int default_column = 2;
    private int default_row = 2;

    @Override
    protected int getLayoutId() {
        // Phones in landscape get a separate layout.
        if(DeviceUtil.isPhone(getActivity()) && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            return R.layout.frame_insert_table_land;
        }

        return R.layout.frame_insert_table;
    }

    @Override
    protected void onOKButtonClick() {
        // Both calls take rows first, then columns. The activity must be a UxDocEditorBase; when
        // it reports isReplaceTable, the insertTableEx variant is used instead.
        if(((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).isReplaceTable()){
            CoCoreFunctionInterface.getInstance().insertTableEx(mRowNumberPicker2.getIntData(), mColumnNumberPicker2.getIntData(), 0x00, true);
        }else{
            CoCoreFunctionInterface.getInstance().insertTable(mRowNumberPicker2.getIntData(), mColumnNumberPicker2.getIntData(), 0x00);

	        // Only the word editor brings the keyboard back after a fresh insert.
	        if( UiNavigationController.getInstance().getActivity() instanceof UxWordEditBaseActivity )
	        {
	        	((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).insertObjectShowImeIgnoreRibbon();
	        }
        }

        dismiss();
    }

    @Override
    protected void onCancelButtonClick() {
        dismiss();
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getString(R.string.string_panel_insert_table_creat_table);
    }

    @Override
    public void onDestroyView() {
        // Resetting here means the next view built starts again from 2 by 2.
        default_column = 2;
        default_row = 2;

        super.onDestroyView();
    }

    @Override
    protected void initLayout(Dialog dialog) {

        // WheelButton의 Wrapper의 Handler와의 연결고리
        mTableView = (UiTableView) mView.findViewById(R.id.tableview);
        // 테이블을 다시 그려주고
        mTableView.setTableSize(default_column, default_row, false);
        // The listener uses both pickers, which are assigned further down this method, so it must
        // not fire before initLayout finishes.
        mTableView.setOnTableChangeListener(new com.privenex.office.uxcontrol.uicontrol.UiTableView.OnTableChangeListener() {
            @Override
            public void onRowChanged(int nRow) {
                mRowNumberPicker2.setSelection(nRow);
                default_row = nRow;
            }

            @Override
            public void onColumnChanged(int nColumn) {
                mColumnNumberPicker2.setSelection(nColumn);
                default_column = nColumn;
            }
        });
        // 터치 시 테이블 뷰가 포커스를 가져온다
        mTableView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the table view still handle the touch after taking focus.
                v.requestFocus();
                return false;
            }
        });
        // Focusable in touch mode is needed for requestFocus to succeed while the device is in
        // touch mode.
        mTableView.setFocusable(true);
        mTableView.setFocusableInTouchMode(true);
        // 열
        mColumnNumberPicker2 = (WheelButton) mView.findViewById(R.id.column_numberpicker2);
        mColumnNumberPicker2.initLayout(getActivity(), 2, 0);
        mColumnNumberPicker2.addIntData(1, 20, 21, 1, 2, -1);
        mColumnNumberPicker2.setSelection(default_column);

        mColumnNumberPicker2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Any focus change on a picker, gained or lost, hides the soft keyboard.
        mColumnNumberPicker2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager)mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 스크롤 되면 키보드 사라짐..
            }
        });

        // handler 붙이기
        mColumnNumberPicker2.addHandler(mHandler, SPIN_TYPE_COLS);

        // 행
        mRowNumberPicker2 = (WheelButtonVertical) mView.findViewById(R.id.row_numberpicker2);
        mRowNumberPicker2.initLayout(getActivity(), 2, 1);
        mRowNumberPicker2.addIntData(1, 30, 31, 1, 2, -1);
        mRowNumberPicker2.setSelection(default_row);

        mRowNumberPicker2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mRowNumberPicker2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager)mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 스크롤 되면 키보드 사라짐..
            }
        });
        // handler 붙이기
        mRowNumberPicker2.addHandler(mHandler, SPIN_TYPE_ROWS);

    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI() {
        return true;
    }

    /**
     * Created without a Looper, so it is bound to the thread that builds the fragment and its
     * messages run there.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The preview is resized, keeping the other dimension, only when the picker's value
            // differs from it; with 2 columns shown and the picker moved to 5, the preview becomes
            // 5 by its current rows. A matching value causes no resize or change notification.
            if (msg.what == SPIN_TYPE_COLS) {

                int m_nCol = mColumnNumberPicker2.getIntData();
                // 다르면
                if (mTableView.getSelectedColumn() != m_nCol) {
                    mTableView.setTableSize(m_nCol, mTableView.getSelectedRow(), false);
                    mTableView.onTableChanged();
                }

                // Recorded even when unchanged so the next initLayout restores it.
                default_column = m_nCol;

            } else if (msg.what == SPIN_TYPE_ROWS) {
                int m_nRow = mRowNumberPicker2.getIntData();
                // 다르면
                if (mTableView.getSelectedRow() != m_nRow) {
                    mTableView.setTableSize(mTableView.getSelectedColumn(), m_nRow, false);
                    mTableView.onTableChanged();
                }

                default_row = m_nRow;
            }
        }
    };

    @Override
    public boolean doNotAddScrollView() {
        return true;
    }

    @Override
    protected boolean needReCreateViewOnOrientationChanged() {
        return true;
    }
}

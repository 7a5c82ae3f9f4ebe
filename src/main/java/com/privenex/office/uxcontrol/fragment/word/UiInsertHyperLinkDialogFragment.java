/*
 * Collects a display text and a URL for a hyperlink and prefills them from the core engine's
 * current link or selection. On OK it normalizes the URL's scheme and passes both values to the
 * core interface: as sheet link info when the document type is 2, and as inserted hypertext
 * otherwise. initLayout decides whether the text field is shown, using the document type, the
 * object type and, for sheet object type 1, the cell-type bits. It then wires both fields and
 * calls initData to fill them. Every edit runs predictiveText, which may prepend a scheme, and
 * then enables or disables OK through validateCheck.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiInsertHyperLinkDialogFragment extends UiCommonBaseDialogFragment {
    public static String TAG = "UiInsertHyperLinkDialogFragment";

    private UxDocViewerBase m_oActivity;
    private EditText m_oHyperLinkTextEdit;
    private EditText m_oHyperLinkUrlEdit;
    /**
     * Object type read from the object handler in initLayout. initData uses it to choose which
     * fields to prefill, while mObjectType, read from the same call, decides whether the text
     * field is visible.
     */
    private int m_oObjType;
    private CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
    private int mObjectType;
    /**
     * Fetched in initLayout for every document type, but only consulted for sheet object type 1,
     * whose dwCellType bits can hide the text field.
     */
    private EV.SHEET_FORMAT_INFO sheetInfo;
    /**
     * When false, initLayout never looks the text field up, so m_oHyperLinkTextEdit stays null and
     * the sheet OK path takes the text from the cell's inline editor instead.
     */
    private boolean m_bShowHyperlinkText = true;

    @Override
    protected int getDialogWidth() {
        return 360;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_dialog_word_hyperlinkinsert;
    }

    @Override
    protected void onOKButtonClick() {
        // Stays empty when the text field is hidden; the null check is needed because the field is
        // only looked up when shown.
        String strText = "";
        if (m_oHyperLinkTextEdit != null && m_bShowHyperlinkText) {
            strText = m_oHyperLinkTextEdit.getText().toString();
        }

		// strUrl keeps the user's case and the lowercase copy is only used to match the scheme, so
		// the scheme comes out lowercase while the rest is kept as typed.
		String strUrl = m_oHyperLinkUrlEdit.getText().toString();
		String strLowerUrl = m_oHyperLinkUrlEdit.getText().toString().toLowerCase();

        if (strLowerUrl.startsWith("http:/")) {
            int nStart = 6;
            if (strLowerUrl.startsWith("http://"))
                nStart = 7;
            strUrl = "http://" +strUrl.substring(nStart);

        } else if (strLowerUrl.startsWith("https:/")) {
            int nStart = 7;
            if (strLowerUrl.startsWith("https://"))
                nStart = 8;

            strUrl = "https://" +strUrl.substring(nStart);

        } else if (strLowerUrl.startsWith("mailto:")) {
            int nStart = 7;
            if (strLowerUrl.startsWith("mailto:/")) {
                nStart = 8;
                if (strLowerUrl.startsWith("mailto://"))
                    nStart = 9;
            }
            strUrl = "mailto:" +strUrl.substring(nStart);
        } else if (strLowerUrl.startsWith("tel:")) {
            /** do nothing */
        } else {
            strUrl = "http://" +strUrl;
        }

        // doc type 2: sheet
        if(m_oActivity.getDocType() == 2) {
            // The text field is only non-null here when it is shown, so the hidden case reads the
            // display text from the sheet editor's inline cell editor instead.
            if (m_bShowHyperlinkText) {
                strText = m_oHyperLinkTextEdit.getText().toString();
            } else {
                strText = ((UxSheetEditorActivity) m_oActivity).getCellInlineEditText().getText().toString();

            }
            m_oCoreInterface.setSheetHyperLinkInfo(strText, strUrl);
        } else {
            m_oCoreInterface.insertHyperText(strText, strUrl);
        }
    }

    @Override
    protected void onCancelButtonClick() {
        /** do nothing */
    }

    @Override
    protected void onNeutralButtonClick() {
        // Removes the link at the current position: sheets use a dedicated call, while other
        // documents fetch the current link info and hand it back to removeHyperlink.
        if(m_oActivity.getDocType() == 2) {
            m_oCoreInterface.sheetRemoveHyperlink();
        } else {
            EV.HYPER_LINK_EDITOR oInfo = m_oCoreInterface.getHyperLinkInfo();
            m_oCoreInterface.removeHyperlink(oInfo);
        }
    }

    @Override
    protected String getTitleString(Context context) {
        // Only INSERT_HYPERLINK gets the insert title; any other command gets the edit-hyperlink
        // title.
        if(mRibbonCommandEvent == RibbonCommandEvent.INSERT_HYPERLINK)
            return context.getResources().getString(R.string.string_word_hyperlinkinsert);
        else
            return context.getResources().getString(R.string.string_contextmenu_object_edit_hyperlink);
    }

    @Override
    protected void initLayout(Dialog dialog) {
        // The current activity supplies the document type, object handler and resources used
        // throughout the dialog.
        m_oActivity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
        m_oObjType = m_oActivity.getObjectHandler().getObjectType();

        // One watcher instance is shared by both fields, so editing either one reruns
        // predictiveText and validation.
        TextWatcher oTextWatcher = new EditTextWatcher();

		mObjectType = m_oActivity.getObjectHandler().getObjectType();
		sheetInfo = CoCoreFunctionInterface.getInstance().getSheetFormatInfo();

		// In a sheet, the listed object types hide the text field. For object type 1, the field is
		// hidden when any of bits 0x1, 0x4, 0x8 or 0x10 is set in dwCellType: for example, 0x5
		// hides it and 0x2 shows it. Outside a sheet, only object types 0, 2 and 3 show it.
		if(m_oActivity.getDocType() == 2) {
            if ((mObjectType == 5
                    || mObjectType == 7
                    || mObjectType == 6
                    || mObjectType == 18
                    || mObjectType == 8
                    || mObjectType == 10)) {
                m_bShowHyperlinkText = false;

            } else if (mObjectType == 1) {
                if ((sheetInfo.dwCellType & 1L) == 1L
                        || (sheetInfo.dwCellType & 4L) == 4L
                        || (sheetInfo.dwCellType & 8L) == 8L
                        || (sheetInfo.dwCellType & 0x10L) == 0x10L) {
                    m_bShowHyperlinkText = false;
                } else {
                    m_bShowHyperlinkText = true;
                }

            } else {
                m_bShowHyperlinkText = true;
            }

        } else if(mObjectType == 0
                || mObjectType == 3
                || mObjectType == 2) {
            m_bShowHyperlinkText = true;
        } else {
            m_bShowHyperlinkText = false;
        }

        // Visibility must be settled first, because only a shown field is looked up,
        // length-limited and watched; otherwise its whole row is collapsed with GONE.
        if (m_bShowHyperlinkText) {
            m_oHyperLinkTextEdit = (EditText) mView.findViewById(R.id.hyperlink_text_edit);
            m_oHyperLinkTextEdit.setSelection(m_oHyperLinkTextEdit.getText().length());


            InputFilter[] findfilterText = new InputFilter[1];
            findfilterText[0] = new InputFilter.LengthFilter(m_oActivity.getResources().getInteger(R.integer.max_edit_length_hyperlink_text));
            m_oHyperLinkTextEdit.setFilters(findfilterText);
            // Returning true consumes every drag event, so the field's own drag handling never
            // runs and nothing is inserted by drag and drop.
            m_oHyperLinkTextEdit.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    return true;
                }
            });

            m_oHyperLinkTextEdit.addTextChangedListener(oTextWatcher);
        } else {
            LinearLayout oTextLinearView = (LinearLayout)mView.findViewById(R.id.holder_edit_word_hyperlinkinsert_text_linearview);
            oTextLinearView.setVisibility(View.GONE);
        }

        m_oHyperLinkUrlEdit = (EditText) mView.findViewById(R.id.hyperlink_url_edit);
        m_oHyperLinkUrlEdit.setText("http://");
        m_oHyperLinkUrlEdit.setSelection(m_oHyperLinkUrlEdit.getText().length());

        // setFilters replaces the field's filter array, so the length cap read from resources
        // becomes its only input filter.
        InputFilter[] findfilterText = new InputFilter[1];
        findfilterText[0] = new InputFilter.LengthFilter(m_oActivity.getResources().getInteger(R.integer.max_edit_length_hyperlink_url));
        m_oHyperLinkUrlEdit.setFilters(findfilterText);
        m_oHyperLinkUrlEdit.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return true;
            }
        });

        m_oHyperLinkUrlEdit.addTextChangedListener(oTextWatcher);

        initData(dialog);
    }

    public void initData(Dialog dialog) {
        if (m_oActivity.getDocType() == 2) {
            EV.HYPER_LINK_EDITOR hyperlinkInfo = m_oCoreInterface.getSheetHyperLinkInfo();

            String strCurrentHyperlinkName = null;
            String strCurrentHyperlinkURL = null;

            // A sheet link counts as present only when the info exists and nLinkType is non-zero.
            boolean bHyperlinkExist = !(hyperlinkInfo == null || hyperlinkInfo.nLinkType == 0);

            // For these object types only the URL is prefilled. Object type 1 also gets the link
            // text or, when there is no link, the text currently in the cell editor.
            if (5 == m_oObjType
                    || 7 == m_oObjType
                    || 6 == m_oObjType
                    || 18 == m_oObjType
                    || 8 == m_oObjType
                    || 25 == m_oObjType
                    || 26 == m_oObjType
                    || 9 == m_oObjType) {
                if(bHyperlinkExist)
                    strCurrentHyperlinkURL = hyperlinkInfo.szHyperLink;

            } else if (1 == m_oObjType) {
                if(bHyperlinkExist) {
                    strCurrentHyperlinkName = hyperlinkInfo.szHyperText;
                    strCurrentHyperlinkURL = hyperlinkInfo.szHyperLink;

                } else {
                    if(m_oActivity instanceof UxSheetEditorActivity) {
                        strCurrentHyperlinkName = ((UxSheetEditorActivity) m_oActivity).getCellInlineEditText().getText().toString();
                    }
                }
            }

            if (m_oHyperLinkTextEdit != null && m_bShowHyperlinkText) {
                m_oHyperLinkTextEdit.setText(strCurrentHyperlinkName);
                m_oHyperLinkTextEdit.selectAll();
            }

            if (strCurrentHyperlinkURL != null) {
                m_oHyperLinkUrlEdit.setText(strCurrentHyperlinkURL);
                if (m_bShowHyperlinkText) {
                    m_oHyperLinkUrlEdit.setSelection(m_oHyperLinkUrlEdit.getText().length());
                } else {
                    m_oHyperLinkUrlEdit.selectAll();
                }
            }

        } else {
            EV.HYPER_LINK_EDITOR hyperlinkInfo = m_oCoreInterface.getHyperLinkInfo();
            // The caret mode, together with object types 0 and 3, decides below whether link text
            // or the current selection fills the text field.
            int nCaretMode = m_oCoreInterface.getCaretInfo().bCaret;

            String strCurrentHyperlinkName = null;
            String strCurrentHyperlinkURL = null;

            if (5 == m_oObjType
                    || 7 == m_oObjType
                    || 6 == m_oObjType
                    || 18 == m_oObjType
                    || 8 == m_oObjType
                    || 25 == m_oObjType
                    || 26 == m_oObjType
                    || 9 == m_oObjType) {
                // Outside sheets, bUse rather than nLinkType marks an existing link.
                if (hyperlinkInfo != null && hyperlinkInfo.bUse == true) {
                    strCurrentHyperlinkURL = hyperlinkInfo.szHyperLink;
                } else {
                    /** do nothing */
                }
            } else if ((0 == m_oObjType || 3 == m_oObjType)
                    && (nCaretMode == 1 || nCaretMode == 3 || nCaretMode == 2)) {
                if (hyperlinkInfo != null && hyperlinkInfo.bUse == true) {
                    String hyperlink = hyperlinkInfo.szHyperLink;

                    if (hyperlink != null && hyperlink.length() > 0 && !hyperlink.startsWith("tel:")) {
                        strCurrentHyperlinkName = hyperlinkInfo.szHyperText;
                        strCurrentHyperlinkURL = hyperlink;
                    } else {
                        //tel: 의 링크가 있을 경우 link 타입이라도 비워놓는다.
                    }
                } else {
                    // With no existing link, the selected document text becomes the proposed
                    // display text.
                    strCurrentHyperlinkName = m_oCoreInterface.getSelectedString();
                }
            }

            if (m_oHyperLinkTextEdit != null && m_bShowHyperlinkText) {
                m_oHyperLinkTextEdit.setText(strCurrentHyperlinkName);
                m_oHyperLinkTextEdit.selectAll();
            }

            if (strCurrentHyperlinkURL != null) {
                m_oHyperLinkUrlEdit.setText(strCurrentHyperlinkURL);
                if (m_bShowHyperlinkText) {
                    m_oHyperLinkUrlEdit.setSelection(m_oHyperLinkUrlEdit.getText().length());
                } else {
                    m_oHyperLinkUrlEdit.selectAll();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher only runs on edits, so OK is re-evaluated on each resume to match the
        // prefilled or restored text.
        setPositiveButtonEnable(validateCheck());
    }

    /**
     * Only onTextChanged acts. setText calls made by predictiveText re-enter it, but the rewritten
     * text then starts with a known scheme, so the second pass changes nothing.
     */
    private class EditTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            predictiveText();
            setPositiveButtonEnable(validateCheck());
        }
    }

    private boolean validateCheck() {
        boolean bReturn = true;
        if (m_oHyperLinkTextEdit != null && m_oHyperLinkTextEdit.getText().length() == 0)
            bReturn = false;

        String strUrl = m_oHyperLinkUrlEdit.getText().toString();
        String strLowerUrl = m_oHyperLinkUrlEdit.getText().toString().toLowerCase();
        if ( ( strUrl != null && strUrl.length() == 0 ) || strLowerUrl.startsWith(" ")
                || ( ( strLowerUrl.replaceFirst("http://", "").length() < 3 )
                && ( strLowerUrl.replaceFirst("https://", "").length() < 3 ) ) ) {
            bReturn = false;
        }

        boolean bHttp = strLowerUrl.startsWith("http://") ;
        boolean bHttps = strLowerUrl.startsWith("https://") ;
        boolean bWWW = strLowerUrl.contains("www.") ;
        boolean bMailto = strLowerUrl.startsWith("mailto:") ;
        if (!(bHttp||bHttps||bWWW||bMailto))
            bReturn = false;

        return bReturn;
    }


    private void predictiveText() {
        String strUrl = m_oHyperLinkUrlEdit.getText().toString();
        String strLowerUrl = m_oHyperLinkUrlEdit.getText().toString().toLowerCase();
        if (strLowerUrl.startsWith("http:") || strLowerUrl.startsWith("https:") || strLowerUrl.startsWith("mailto:")) {
            //do nothing

        } else if (strLowerUrl.startsWith("www.")) {
            m_oHyperLinkUrlEdit.setText("http://" + strUrl);
            m_oHyperLinkUrlEdit.setSelection(m_oHyperLinkUrlEdit.getText().length());

        } else if(strLowerUrl.contains("@")) {
            if(strLowerUrl.contains(":")) {
                int nColonPos = strLowerUrl.indexOf(":");
                int nAtPos = strLowerUrl.indexOf("@");
                if(nColonPos > nAtPos) {
                    m_oHyperLinkUrlEdit.setText("mailto:" + strUrl);
                    m_oHyperLinkUrlEdit.setSelection(m_oHyperLinkUrlEdit.getText().length());
                }
            } else {
                m_oHyperLinkUrlEdit.setText("mailto:" + strUrl);
                m_oHyperLinkUrlEdit.setSelection(m_oHyperLinkUrlEdit.getText().length());
            }
        }
    }

    @Override
    public boolean doNotAddScrollView() {
        return true;
    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI() {
        return true;
    }

    @Override
    public int getWindowSoftInputMode() {
        // Asks for the soft keyboard to be shown when the dialog window opens.
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
    }

    @Override
    public boolean isEnable(RibbonCommandEvent a_eCmdEvnet) {
        // The command is disabled while the object handler reports type 197 or the sheet editor's
        // isHeyperLinkFunction returns true; otherwise the base class decides.
        if (UiNavigationController.getInstance().getActivity() instanceof UxDocViewerBase) {
            EvObjectProc oObject = ((UxDocViewerBase) UiNavigationController.getInstance().getActivity()).getObjectHandler();
            if ( (oObject != null) && (oObject.getObjectType() == 197) ) {
                return false;
            }
            if(UiNavigationController.getInstance().getActivity() instanceof UxSheetEditorActivity && ((UxSheetEditorActivity)UiNavigationController.getInstance().getActivity()).isHeyperLinkFunction()){
                return false;
            }
        }
        return super.isEnable(a_eCmdEvnet);
    }
}

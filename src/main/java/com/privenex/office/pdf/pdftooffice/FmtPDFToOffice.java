/*
 * Lets the user pick a target office format for a PDF given by file id and name, sends the
 * conversion request over HTTP, and finishes the host activity once the request is accepted and
 * confirmed, or when a push reports the end of conversion. PdfToOfficeListAdapter shows the
 * formats, and a tap stores the chosen extension in mRequestConvertExt for the HTTP callback to
 * read. An overlay blocks the list unless isRoyalFamily is true, and a one-time trial prompt,
 * tracked by the EXP_COUNT preference, can lift it. The push listener added in onActivityCreated
 * is removed in onDestroy.
 */
package com.privenex.office.pdf.pdftooffice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentBase;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.pdf.pdftooffice.api.PoPdfToOfficeHttpAPI;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.ArrayList;

public class FmtPDFToOffice extends DialogFragmentBase  implements View.OnClickListener, AdapterView.OnItemClickListener, PoPdfToOfficeHttpAPI.OnPdfToOfficeHttpCallBack {
    public static final String TAG = FmtPDFToOffice.class.getSimpleName();

    /**
     * Argument keys read in onCreate; callers put the PDF's id and display name under them before
     * showing the fragment.
     */
    public static final String KEY_FILE_ID = "KEY_FILE_ID";
    public static final String KEY_FILE_NAME = "KEY_FILE_NAME";

    private final int PDF_CONVERT_FAIL = 0;
    private final int PDF_CONVERT_PROGRESS = 1;
    private final int PDF_CONVERT_SUCCESS = 2;

    private Toolbar mToolbar;
    /**
     * Both stay null if no arguments were supplied, and are passed as they are to the conversion
     * request.
     */
    private String mCurrentFileId;
    private String mCurrentFileName;
    /**
     * Extension of the format tapped last, set in onItemClick before the request goes out, so the
     * success callback can name the format in its progress dialog.
     */
    private String mRequestConvertExt;
    private View mView;
    /**
     * Progress overlay shown while a conversion request is in flight; both HTTP callbacks hide it
     * again.
     */
    private LinearLayout mProgress;
    private ListView mList;
    /**
     * Created in onActivityCreated, so list taps must not be handled before that call has run.
     */
    private PoPdfToOfficeHttpAPI mPdfToOfficeAPI;
    /**
     * Upgrade overlay over the list; setEnablePdfToOffice toggles it against the list's enabled
     * state.
     */
    private RelativeLayout mUpgradeView;

    private PdfToOfficeListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mCurrentFileId = args.getString(KEY_FILE_ID);
            mCurrentFileName = args.getString(KEY_FILE_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fmt_po_pdf_to_office, container, false);

        mProgress = (LinearLayout) mView.findViewById(R.id.llProgressContainer);
        mToolbar = (Toolbar) mView.findViewById(R.id.tbFileVersionMain);
        mList = (ListView) mView.findViewById(R.id.lvList);
        mUpgradeView = (RelativeLayout) mView.findViewById(R.id.ivUpgrade);

        setupToolbar();
        setupListView();
        return mView;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window gets no title bar and a transparent background, and it cannot be dismissed by
        // outside touch or cancel, so the back key listener below is the only key path that closes
        // it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Offer the trial prompt each time the dialog window appears; on phones onActivityCreated
        // offers it instead.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showExperiencePdfToOfficeDialog();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Reacting only on ACTION_UP avoids handling the same back press twice (down and
                // up). The key is consumed even when onBackPressed does nothing, as it does on
                // phones.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    consumed = true;
                }
                return consumed;
            }
        });
        // Width comes from a dimension resource, so the dialog size can be changed per
        // configuration without code changes.
        dialog.getWindow().getAttributes().width = getContext().getResources().getDimensionPixelSize(R.dimen.pdf_to_office_dialog_width);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listen for push messages so a finished conversion can close the screen; onDestroy
        // removes this registration.
        PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
        mPdfToOfficeAPI = new PoPdfToOfficeHttpAPI();
        mPdfToOfficeAPI.setOnPdfToOfficeHttpCallBack(this);
        DocumentLogManager.getInstance().recordPdfConvertView();

        // On phones the trial prompt is offered here, once the activity exists.
        if(DeviceUtil.isPhone(getActivity())) {
            showExperiencePdfToOfficeDialog();
        }
    }

    private void setupToolbar() {
        // Tablets show an X because back closes the whole dialog and its activity, while phones
        // show a back arrow.
        MaterialMenuDrawable toolbarNaviIcon = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        if (DeviceUtil.isTablet(getActivity())) {
            toolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.X);
        } else {
            toolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(toolbarNaviIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mToolbar.setTitle(getString(R.string.string_print_account_edit));
    }

    private void setupListView() {
        ArrayList<PdfToOfficeListItem> itemList = new ArrayList<>();
        itemList.add(new PdfToOfficeListItem(PdfToOfficeListItem.PdfToOfficeCategory.PDF_TO_WORD));
        itemList.add(new PdfToOfficeListItem(PdfToOfficeListItem.PdfToOfficeCategory.PDF_TO_SHEET));
        itemList.add(new PdfToOfficeListItem(PdfToOfficeListItem.PdfToOfficeCategory.PDF_TO_SLIDE));
        // The HWP entry is offered only when DeviceUtil.isLocaleKorea returns true, so list
        // positions and the matching adapter items differ by locale.
        if (DeviceUtil.isLocaleKorea(getContext())) {
            itemList.add(new PdfToOfficeListItem(PdfToOfficeListItem.PdfToOfficeCategory.PDF_TO_HWP));
        }

        mAdapter = new PdfToOfficeListAdapter(getContext(), R.layout.list_item_pdf_to_office, itemList);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
        // Marked selected here, then overwritten by setEnablePdfToOffice in onResume.
        mList.setSelected(true);
    }

    @Override
    public boolean onBackPressed() {
        // Only tablets dismiss and finish here; on phones nothing happens, and false is returned
        // in both cases.
        if (DeviceUtil.isTablet(getActivity())) {
            dismiss();
            getActivity().finish();
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Flags the saved state as coming from a recreation before the base class saves its own
        // state.
        outState.putBoolean("KEY_RECREATE", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Access is worked out again on every resume from isRoyalFamily alone, so an enable
        // granted through the trial dialog is turned off by the next resume for users where it
        // returns false.
        setEnablePdfToOffice(PoLinkUserInfo.getInstance().isRoyalFamily());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);
    }

    /**
     * PDF to Office 변환 요청 응답 : HTTP API
     */
    @Override
    public void onPdfToOfficeResult(boolean isSuccess, String convertId, String detail) {
        mProgress.setVisibility(View.GONE);
        if (isSuccess) {
            showPdfToOfficeConvertingDialog(mCurrentFileName, mRequestConvertExt);
        }
    }

    @Override
    public void OnPdfToOfficeHttpFail(int httpResult) {
        mProgress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.string_filemanager_webstorage_wait, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a network no request is sent and the progress overlay stays hidden.
        if (DeviceUtil.isNetworkEnable(getContext()) == false) {
            Toast.makeText(getContext(), R.string.err_network_connect, Toast.LENGTH_SHORT).show();
        } else {
            PdfToOfficeListItem selectCategory = mAdapter.getItem(position);
            if (selectCategory != null) {
                // Setting EXP_COUNT to 1 marks the free trial as used, so
                // showExperiencePdfToOfficeDialog returns false from now on and taps on the
                // overlay go to the upgrade popup.
                PreferencesUtil.setAppPreferencesInt(getActivity(), "PDF_TO_OFFICE_PREF", "EXP_COUNT", 1);
                DocumentLogManager.getInstance().recordPdfEdit(selectCategory.getCategory());
                mRequestConvertExt = selectCategory.getCategory().getExt();
                // The progress overlay is shown after the request is issued; onPdfToOfficeResult
                // or OnPdfToOfficeHttpFail hides it.
                mPdfToOfficeAPI.requestPdfToOffice(mCurrentFileId, mCurrentFileName, mRequestConvertExt);
                mProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPdfToOfficeConvertingDialog(String fileName, String targetExt) {
        if (getContext() != null) {
            // The title inserts the format name derived from the extension, for example "docx"
            // passed through PoLinkConvertUtils.pdfExtToFormat; the only button finishes the
            // activity, which ends this flow.
            Dialog dialog = DlgFactory.createDefaultDialog(getContext(), getContext().getString(R.string.pdfToOfficeProgress, PoLinkConvertUtils.pdfExtToFormat(getContext(), targetExt)), 0, getContext().getString(R.string.pdfToOfficePregressDetail), getContext().getString(R.string.string_common_msg_dialog_title_confirm), null, null, false, new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                    getActivity().finish();
                    DocumentLogManager.getInstance().recordConversionPrevClick();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Each dialog in this class logs the conversion view again when it closes.
                    DocumentLogManager.getInstance().recordPdfConvertView();
                }
            });
            dialog.show();
            DocumentLogManager.getInstance().recordConversionPrevShow();
        }
    }

    private boolean showExperiencePdfToOfficeDialog() {
        if (getContext() == null) {
            return false;
        }
        // Users for whom isRoyalFamily or isKTServiceUser is true never see the trial prompt.
        if (PoLinkUserInfo.getInstance().isRoyalFamily() || PoLinkUserInfo.getInstance().isKTServiceUser()) {
            return false;
        }
        int expCount = PreferencesUtil.getAppPreferencesInt(getContext(), "PDF_TO_OFFICE_PREF", "EXP_COUNT", 0);
        // Only EXP_COUNT 0 reaches the prompt: 1 (set by onItemClick) and 2 or more both return
        // false, which sends overlay taps to showUpgradeProPopup.
        if (expCount >= 2) { // 무료유저의 1회 이용권을 모두 사용함
            return false;
        } else if (expCount == 1) {
            return false;
        }

        // Users for whom isSmartServiceUser is true get the pro-only title and no neutral upgrade
        // button, so for them the listener sees only the positive trial choice or close.
        Dialog dialog = DlgFactory.createCustomDialog(getContext(),
                PoLinkUserInfo.getInstance().isSmartServiceUser() ? getString(R.string.pdfToOfficeOnlyPro) : getString(R.string.pdftoOffice_experience_title),
                R.drawable.home_tip_ico_premium,
                getString(R.string.pdftoOffice_experience_content),
                getString(R.string.pdftoOffice_experience_one_time),
                getString(R.string.close),
                PoLinkUserInfo.getInstance().isSmartServiceUser() ? null : getString(R.string.upgrade),
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        // Neutral opens the upgrade screen. Otherwise guests who accept are asked
                        // to register instead of being given access, and signed-in users get the
                        // list enabled on accept or blocked on close.
                        if (bNeutral) {
                            Intent intent = new Intent(getContext(), ActPOSettingUpgradeAccount.class);
                            startActivity(intent);
                            DocumentLogManager.getInstance().recordPdfToOfficePayemnt(true);
                        } else {
                            if (bPositive) {
                                DocumentLogManager.getInstance().recordPdfToOfficeFreeOnce(true);
                            } else {
                                DocumentLogManager.getInstance().recordPdfToOfficeClose(true);
                            }

                            if (PoLinkUserInfo.getInstance().isGuestUser()) {
                                if (bPositive) {
                                    showAccountRegDialog();
                                }
                            } else {
                                setEnablePdfToOffice(bPositive);
                            }
                        }
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DocumentLogManager.getInstance().recordPdfConvertView();
            }
        });
        dialog.show();
        // Reached only when the prompt was shown, and the true result tells onClick not to open
        // the upgrade popup as well.
        DocumentLogManager.getInstance().recordPdfToOfficeUpgrade(true);
        return true;
    }

    private void showAccountRegDialog() {
        // Registration makes sense only for guest accounts, so signed-in users and a detached
        // fragment get nothing.
        if (getContext() == null || PoLinkUserInfo.getInstance().isGuestUser() == false) {
            return;
        }

        Dialog dialog = DlgFactory.createCustomDialog(getContext(), getString(R.string.pdfToOffice_account_reg_title),
                R.drawable.home_tip_ico_premium,
                getString(R.string.pdfToOffice_account_reg_content), getString(R.string.pdfToOffice_account_reg), getString(R.string.string_reflow_text_later),
                null, true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        if (bPositive) {
                            DocumentLogManager.getInstance().recordRegistPopUpRegist();
                            // Starts the switch from guest to a registered login, then finishes
                            // this screen, since the conversion cannot go on as a guest.
                            PoLinkGuestLoginOperator.getInstance().startSwitchLogin(getActivity());
                            getActivity().finish();
                        }
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DocumentLogManager.getInstance().recordPageLog();
            }
        });
        DocumentLogManager.getInstance().recordAccountRegistPopUp();
        dialog.show();
    }

    private void setEnablePdfToOffice(boolean enable) {
        // The list and the upgrade overlay are mutually exclusive: enabling hides the overlay, and
        // disabling shows it and routes its taps to onClick.
        if (enable) {
            mUpgradeView.setVisibility(View.GONE);
            mList.setEnabled(true);
            mList.setSelected(true);
        } else {
            mUpgradeView.setVisibility(View.VISIBLE);
            mList.setEnabled(false);
            mList.setSelected(false);
            mUpgradeView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mUpgradeView)) {
            // The trial prompt takes precedence; the upgrade popup appears only when the trial is
            // not available (already used, no context, or a user type excluded from it).
            boolean isShow = showExperiencePdfToOfficeDialog();
            if (isShow == false) {
                showUpgradeProPopup(PoLinkUserInfo.getInstance().isSmartServiceUser());
            }
        }
    }

    /**
     * forSmart picks the wording: users for whom isSmartServiceUser is true get a pro-only message
     * whose positive button opens the customer support FAQ, and others get an upgrade offer whose
     * positive button opens the upgrade account screen.
     */
    private void showUpgradeProPopup(final boolean forSmart) {
        Dialog dlg = DlgFactory.createCustomDialog( getContext(),
                getString(forSmart ? R.string.pdfToOfficeOnlyPro : R.string.upgradeProNow),
                R.drawable.pop_special_ico_star,
                getString( forSmart ? R.string.pdfToOfficeOnlyProDetail : R.string.pdfToOfficeGuide2),
                getString( forSmart ? R.string.string_billing_restore_ask : R.string.upgrade ),
                getString( R.string.close ),
                null,
                false,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        if( bPositive ) {
                            if( forSmart ) {
                                PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_FAQ);
                                DocumentLogManager.getInstance().recordPdfToOfficeContact();
                            } else {
                                Intent intent = new Intent(getContext(), ActPOSettingUpgradeAccount.class);
                                startActivity(intent);
                                DocumentLogManager.getInstance().recordPdfToOfficePayemnt(false);
                            }
                        } else {
                            DocumentLogManager.getInstance().recordPdfToOfficeClose(false);
                        }
                    }
                }
        );
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DocumentLogManager.getInstance().recordPdfConvertView();
            }
        });
        dlg.show();
        DocumentLogManager.getInstance().recordPdfToOfficeUpgrade(false);
    }

    /**
     * Listener to receive request from Push
     */
    protected final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {
        @Override
        public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {
            // Any push of type ENDPDFCONVERT closes the host activity; other push types are
            // ignored.
            if (pushData.pushType.equals("ENDPDFCONVERT")) {
                getActivity().finish();
            }
        }
    };
}

/*
 * Shows an announcement, read from the fragment arguments, in a WebView inside an alert dialog
 * with a close button. onCreateDialog builds the views, and onActivityCreated then loads the
 * content, so loading relies on the dialog having been built first. Links tapped in the page are
 * caught and routed by URL keyword. They can report a result code, open the upgrade screen, or
 * send an HTTP request whose result returns through OnHttpSendLinkResult. They can also trigger
 * the PC install callback or go to an outside viewer. On dismissal the announcement is marked not
 * to show again, a close event is logged, and the listener is told.
 */
package com.privenex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.PoDialogFragmentLogBase;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;

public class DlgPOAnnounce extends PoDialogFragmentLogBase implements PoLinkHttpInterface.OnHttpSendLinkResultListener{

    public static final String TAG = DlgPOAnnounce.class.getSimpleName();

    /**
     * These are substrings checked against tapped URLs, in the order dummy page, pricing, api,
     * then pc install; the first match wins.
     */
    private final String URL_KEYWORD_DUMMY_PAGE = "/view/dummy_page";
    private final String URL_KEYWORD_EXTERNAL_PRICE = "polarisoffice.com/pricing";
    private final String URL_KEYWORD_API = "/api/";
    private final String URL_KEYWORD_PC_INSTALL = "pcinstall";

    /**
     * Read from the arguments under KEY_ANNOUNCE_DATA in onCreate; it stays null when there are no
     * arguments.
     */
    private UIAnnounceData mAnnounceData;
    private DlgPoAnnounceListener mListener;

    private View mView;

    private WebView mWvAnnounce;
    private CheckBox mCbDoNotShowAgain;
    private TextView mTvCheck;

    public void setDlgPoAnnounceListener(DlgPoAnnounceListener listener){
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if(argument != null){
            mAnnounceData = (UIAnnounceData) argument.getParcelable("KEY_ANNOUNCE_DATA");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back key may cancel the dialog, while touching outside is blocked in onCreateDialog.
        setCancelable(true);

        if (mAnnounceData != null){
            // Type 1 treats the announcement text as a URL to load; any other type wraps it as an
            // HTML fragment inside a body.
            if(mAnnounceData.getType() == 1){
                mWvAnnounce.loadUrl(mAnnounceData.getAnnouncement());
            } else {
                String htmlBody = "<html><body>" + mAnnounceData.getAnnouncement() + "</body></html>";
                mWvAnnounce.loadData(htmlBody, "text/html","UTF-8");
            }
        }

        // The page log and page event are skipped when mRecreate is set.
        if(!mRecreate) {
            updatePageCreateLog("NotiPopup",mAnnounceData.getAnnouncement());
            recordPageEvent();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder oBuilder = DlgFactory.createDialogBuilder( getActivity() );
        oBuilder.setTitle( R.string.announcement );
        // The close button marks the announcement as do-not-show-again, and onDismiss marks it
        // again in any case.
        oBuilder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickDoNotShowAgain();
            }
        });

        LayoutInflater oInflater 	= (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The view is inflated with no parent because the builder attaches it through setView.
        mView 	= oInflater.inflate( R.layout.fmt_announce, null );
        mCbDoNotShowAgain 		= (CheckBox) mView.findViewById( R.id.cbDoNotShowAgain );
        mTvCheck 		= (TextView) mView.findViewById( R.id.tvCheck );
        mWvAnnounce = (WebView) mView.findViewById( R.id.wvAnnounce );

        // Tapping the label toggles the checkbox, then sets do-not-show-again to true whatever the
        // new checked state is.
        mTvCheck.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                mCbDoNotShowAgain.setChecked( !mCbDoNotShowAgain.isChecked() );
                onClickDoNotShowAgain();
            }
        });

        mWvAnnounce.getSettings().setUseWideViewPort(true);
        mWvAnnounce.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The cached copy is preferred over the network, and JavaScript is enabled so page scripts
        // run.
        mWvAnnounce.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWvAnnounce.getSettings().setJavaScriptEnabled(true);

        mWvAnnounce.setWebViewClient(new WebViewClient(){
            // Returning true for every URL stops the WebView from navigating by itself; each link
            // is handled here instead, and any exception is only printed.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TRACE", "[DlgPOAnnounce] shouldOverrideUrlLoading : " + url);
                try {
                    if (url != null) {
                        if (url.contains(URL_KEYWORD_DUMMY_PAGE)) {
                            // The dummy page reports a result in its code query parameter. A code
                            // of 0 requests a user action, any other number shows a mapped error,
                            // and the dialog closes either way, even with no code. A non-numeric
                            // code throws inside parseInt, the catch takes it, and the dialog
                            // stays open.
                            String sCode = Uri.parse(url).getQueryParameter("code");
                            if (!TextUtils.isEmpty(sCode)) {
                                int nCode = Integer.parseInt(sCode);
                                if (nCode == 0) {
                                    PoLinkUserAction.getInstance().requestUserAction();
                                } else {
                                    showServerErrorDialog(nCode);
                                }
                            }
                            dismiss();
                        } else if (url.contains(URL_KEYWORD_EXTERNAL_PRICE)) {
                            // The activity start is posted to the WebView's handler so it runs
                            // after this callback returns; with no handler nothing opens, but the
                            // dialog still closes.
                            if (view.getHandler() != null) {
                                view.getHandler().post(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(getActivity(), ActPOSettingUpgradeAccount.class);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }
                            dismiss();
                        } else if (url.contains(URL_KEYWORD_API)) {
                            // The listener is registered before sending, so the result arrives in
                            // OnHttpSendLinkResult; the dialog stays open for it.
                            PoLinkHttpInterface.getInstance().setOnSendLinkResultListener(DlgPOAnnounce.this);
                            PoLinkHttpInterface.getInstance().IHttpSendLink(url);
                        } else if (url.contains(URL_KEYWORD_PC_INSTALL)) {
                            mListener.onClickPCInstall("POPUP");
                            dismiss();
                        } else {
                            // Any other URL is handed to an outside ACTION_VIEW handler, and then
                            // the dialog closes.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        oBuilder.setView(mView);

        Dialog oDialog = oBuilder.create();
        oDialog.setCanceledOnTouchOutside(false);

        // The checkbox and its label are built but hidden, so the dialog shows only the web page
        // and the close button.
        mCbDoNotShowAgain.setVisibility(View.GONE);
        mTvCheck.setVisibility(View.GONE);

        return oDialog;
    }

    /**
     * Sets the flag to true only; nothing in this class sets it back.
     */
    private void onClickDoNotShowAgain(){
        mAnnounceData.setDoNotShowAgain(true);
    }

    // 서버 에러를 보여준다.
    private void showServerErrorDialog(int nCode) {
        // An unmapped code gives 0 and shows nothing. For example, code 1003 maps to
        // announce_web_result_1003 and is shown in a dialog with one confirm button.
        int nStringId = getErrorMessage(nCode);
        if (nStringId > 0) {
            // Strings are read through the activity, so a fragment with no activity returns here
            // without showing anything.
            if( getActivity() == null){
                return;
            }


            String strMessage = getActivity().getResources().getString( nStringId );
            String strConfirm = getActivity().getResources().getString(R.string.confirm);

            Dialog oDialog = DlgFactory.createDefaultDialog(getActivity(), null, 0, strMessage, strConfirm, null, null, true, null );
            oDialog.show();

        }
    }

    /**
     * Maps server codes 1000 to 1009 and 804 to string resources; any other code returns 0, which
     * the caller reads as no message.
     */
    private int getErrorMessage(int nCode) {
        int nStringId = 0;
        switch (nCode) {
            case 1000 :
                nStringId = R.string.announce_web_result_1000;
                break;
            case 1001 :
                nStringId = R.string.announce_web_result_1001;
                break;
            case 1002 :
                nStringId = R.string.announce_web_result_1002;
                break;
            case 1003 :
                nStringId = R.string.announce_web_result_1003;
                break;
            case 1004 :
                nStringId = R.string.announce_web_result_1004;
                break;
            case 1005 :
                nStringId = R.string.announce_web_result_1005;
                break;
            case 1006 :
                nStringId = R.string.announce_web_result_1006;
                break;
            case 1007 :
                nStringId = R.string.announce_web_result_1007;
                break;
            case 1008 :
                nStringId = R.string.announce_web_result_1008;
                break;
            case 1009 :
                nStringId = R.string.announce_web_result_1009;
                break;
            case 804 :
                nStringId = R.string.announce_web_result_804;
                break;
        }
        return nStringId;
    }

    /**
     * Returns the same data object whose do-not-show-again flag this dialog sets.
     */
    public UIAnnounceData getAnnounceData(){
        return mAnnounceData;
    }

    /**
     * Host callbacks: the dialog was dismissed, or a PC install link was tapped, which passes
     * "POPUP".
     */
    public interface DlgPoAnnounceListener{
        void onDismiss();
        void onClickPCInstall(String type);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Closing by any route, including back or a handled link, marks the announcement as not to
        // show again. The close is then logged with the checkbox state before the listener is
        // told.
        onClickDoNotShowAgain();
        /**
         * Close event log
         */
        recordClickEvent("Close", "noReload", mCbDoNotShowAgain.isChecked());

        if( mListener != null){
            mListener.onDismiss();
        }
    }

    @Override
    public void OnHttpSendLinkResult(PoHttpRequestData requestData, IPoResultData oResultSendLinkData) {
        // The result is ignored unless resultCode is 0 and the fragment still has an activity and
        // is not detached.
        int nResult = oResultSendLinkData.resultCode;

        if (nResult != 0 || getActivity() == null || isDetached()) {
            return;
        }

        // A request URL containing /sendmail/ gets a message naming the user's email, and any
        // other gets a plain completion toast; the send is logged either way.
        if ((requestData.Url).contains("/sendmail/")) {
            Toast.makeText(getActivity(), getString(R.string.findPwResult, PoLinkUserInfo.getInstance().getUserEmail()), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText( getActivity(), R.string.complete_send, Toast.LENGTH_SHORT ).show();
        }

        recordNotiSendMail();
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int nError) {

    }

}

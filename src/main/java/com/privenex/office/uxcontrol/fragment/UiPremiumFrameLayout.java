/*
 * Wraps a feature panel in a frame that, when premium checking is switched on and the user lacks
 * the needed plan, covers its children with a translucent overlay carrying an upgrade badge. The
 * message type set through setMessageType drives three things: which plan check isPremiumUser
 * makes, which message the upgrade dialog shows, and which event label goes to the document logs.
 * setMessageType must therefore be called before setPremiumServiceCheckActivate, because the
 * overlay decision is made at that moment. Touching the overlay opens the upgrade dialog, whose
 * buttons either lead to an upgrade screen or log a close.
 */
package com.privenex.office.uxcontrol.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;

public class UiPremiumFrameLayout extends FrameLayout {

    /**
     * The single upgrade dialog this frame owns, kept so showPremiumDialog can skip building
     * another one while it is still on screen.
     */
    private Dialog popupDialog = null;
    /**
     * Stays Not_defined until set; with that value isPremiumUser falls back to the general premium
     * check and the dialog shows the generic payment message.
     */
    private PremiumFrameLayoutMessageType messageType = PremiumFrameLayoutMessageType.Not_defined;
    /**
     * Off by default, so a frame makes no plan check until setPremiumServiceCheckActivate(true) is
     * called.
     */
    private boolean isPremiumServiceCheckActivate = false;

    public enum PremiumFrameLayoutMessageType {
        Not_defined,
        Pen,
        Pen_color,
        Pen_Ink,
        Pen_highlight,
        Pen_Linear,
        Pen_size,
        Annotation,
        Annotation_textMarking,
        Annotation_Figure,
        Annotation_line,
        PremiumFrameLayoutMessageType,
        PDF_Export,
    }

    public UiPremiumFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UiPremiumFrameLayout(Context context) {
        super(context);
    }

    public UiPremiumFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageType(PremiumFrameLayoutMessageType type) {
        messageType = type;
    }

    /**
     * Turning the check on runs it at once. Each call with true for a user who fails isPremiumUser
     * adds another overlay, and passing false later does not remove an overlay already added.
     */
    public void setPremiumServiceCheckActivate( boolean isPremiumServiceCheckActivate ) {
        this.isPremiumServiceCheckActivate = isPremiumServiceCheckActivate;
        if( this.isPremiumServiceCheckActivate ) {
            if( !isPremiumUser() )
                addPremiumBlockChildViews();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adds the overlay only if the flag was already switched on before inflation finished; the
        // field starts false.
        if( isPremiumServiceCheckActivate ) {
            if( !isPremiumUser() )
                addPremiumBlockChildViews();
        }
    }

    private void addPremiumBlockChildViews() {
        // The overlay is a full-size child so it covers the whole frame, and its gravity places
        // the badge in the bottom-right corner.
        LinearLayout layout = new LinearLayout( getContext() );
        layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setGravity( Gravity.BOTTOM | Gravity.RIGHT );
        // White with alpha 0xB2 (178 of 255, about 70% opaque), which dims the content beneath
        // while leaving it visible.
        layout.setBackgroundColor(0xb2ffffff);

        ImageView imageView = new ImageView( getContext() );
        imageView.setImageResource( R.drawable.p7_img_upgrade_badge );
        LinearLayout.LayoutParams imageViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageViewParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        imageView.setLayoutParams(imageViewParam);

        layout.addView(imageView);
        this.addView(layout);

        // Moves the overlay to the end of the child order so it draws over the frame's other
        // children and receives touches before them.
        bringChildToFront(layout);

        // Returning true consumes every touch event, so nothing under the overlay reacts. Down,
        // move and up each call showPremiumDialog, and its isShowing guard keeps that to one
        // dialog.
        layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showPremiumDialog();
                return true;
            }
        });
    }

    /**
     * Builds and shows the upgrade dialog unless one is already showing. The page and title
     * written to the logs come from DocumentLogManager's current log data.
     */
    public void showPremiumDialog() {
        PoKinesisLogData logData = DocumentLogManager.getInstance().getLogData();
        if( null == popupDialog || !popupDialog.isShowing() ) {
            String message, title, positiveString, negativeString;
            title = getContext().getString(R.string.string_premium_update_dialog_title);
            positiveString = getContext().getString(R.string.home_user_status_upgrade);
            negativeString= getContext().getString(R.string.string_doc_close_save_confirm_Title);

            // Pen types choose a guest message for guest or Orange free users. Types with no case
            // here (Not_defined, Annotation_line, PremiumFrameLayoutMessageType) get the generic
            // payment description.
            switch (messageType) {
                case Pen:
                case Pen_Ink:
                case Pen_highlight:
                case Pen_Linear:
                case Pen_color:
                case Pen_size:
                    if(PoLinkUserInfo.getInstance().isGuestUser() || PoLinkUserInfo.getInstance().isOrangeFreeUser()){
                        message = getContext().getString(R.string.guest_pen_drawing_dlg);
                    }else {
                        message = getContext().getString(R.string.string_premium_update_dialog_message);
                    }
                    break;
                case Annotation:
                case Annotation_Figure:
                case Annotation_textMarking:
                    message = getContext().getString(R.string.string_premium_update_dialog_annotation);
                    break;
                case PDF_Export:
                    message = getContext().getString(R.string.string_premium_update_dialog_pdf_export);
                    break;
                default: message = getContext().getString(R.string.paymentDescription2);
                    break;
            }

            // For those types without a case, getPremiumKinesisEventLabel returns null, and that
            // null is what this call and the later dialog logs receive.
            DocumentLogManager.getInstance().recordPaymentEvent( logData.getDocPage(), logData.getDocTitle(), getPremiumKinesisEventLabel(messageType));

            popupDialog = DlgFactory.createCustomDialog(
                    getContext(),
                    title,
                    R.drawable.pop_special_ico_star,
                    message,
                    positiveString,
                    negativeString,
                    null,
                    true, new DialogListener() {

                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                            PoKinesisLogData logData = new PoKinesisLogData();
                            // Orange free users go to the operator's category page instead of the
                            // upgrade activity. In both cases a document-viewer host is then asked
                            // to redraw after it resumes.
                            if( bPositive ) {
                                if(PoLinkUserInfo.getInstance().isOrangeFreeUser()){
                                    PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
                                }else{
                                    DocumentLogManager.getInstance().recordDlgActionEvent("UpgradeInfo", getPremiumKinesisEventLabel(messageType), "Payment");
                                    // 업그레이드
                                    Intent intent = new Intent( getContext(), ActPOSettingUpgradeAccount.class );
                                    getContext().startActivity( intent);
                                }
                                if( getContext() instanceof UxDocViewerBase) {
                                    (( UxDocViewerBase ) getContext()).setPostResumeRedraw();
                                }
                            } else if( bNegative ) {
                                DocumentLogManager.getInstance().recordDlgActionEvent("UpgradeInfo", getPremiumKinesisEventLabel(messageType), "Close");
                            }
                        }
                    });

            // Cancelling the dialog records a page log, not the "Close" action that the negative
            // button logs.
            popupDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    DocumentLogManager.getInstance().recordPageLog();
                }
            });
            // Logged just before show, so each dialog actually shown has exactly one popup event.
            DocumentLogManager.getInstance().recordDlgPopUpEvent("UpgradeInfo", getPremiumKinesisEventLabel(messageType));
            popupDialog.show();
        }
    }

    /**
     * Maps the type to the label used by every log call in this class. Pen and Pen_size share
     * "Pen.Size", and any type without a case yields null.
     */
    private String getPremiumKinesisEventLabel(PremiumFrameLayoutMessageType messageType) {
        String popupEventLabel = null;

        switch (messageType) {
            case Pen:
                popupEventLabel = "Pen.Size";
                break;
            case Pen_Ink:
                popupEventLabel = "Brush";
                break;
            case Pen_highlight:
                popupEventLabel = "Pen.Highlighter";
                break;
            case Pen_Linear:
                popupEventLabel = "Pen.Ruler";
                break;
            case Pen_color:
                popupEventLabel = "Pen.Color";
                break;
            case Pen_size:
                popupEventLabel = "Pen.Size";
                break;
            case Annotation:
                popupEventLabel = "PDFAnnotation.Memo";
                break;
            case Annotation_Figure:
                popupEventLabel = "PDFAnnotation.Figure";
                break;
            case Annotation_textMarking:
                    popupEventLabel = "PDFAnnotation.TextMarking";
                break;
            case PDF_Export:
                popupEventLabel = "LeftMenu.PDFExport";
                break;
        }

        return popupEventLabel;
    }

    /**
     * Uses the same switch shape as the label mapping to give the data-mining upgrade path name.
     * Pen types other than Pen, and Annotation_line, yield null.
     */
    private String getDataminingLogAccountPath(PremiumFrameLayoutMessageType messageType) {
        String accountPath = null;

        switch (messageType) {
            case Pen:
                    accountPath = PoDataMiningEnum.PoUpgradeAccountPath.UsePenEditing.toString();
                break;
            case Annotation:
                    accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionMemo.toString();
                break;
            case Annotation_Figure:
                accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionFigure.toString();
                break;
            case Annotation_textMarking:
                accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFAnnotaionTextMarking.toString();
                break;
            case PDF_Export:
                accountPath = PoDataMiningEnum.PoUpgradeAccountPath.PDFExport.toString();
                break;
        }

        return accountPath;
    }

    /**
     * Builds a popup event from the given page, title and label, and hands its JSON to the Kinesis
     * manager directly rather than through DocumentLogManager.
     */
    public void recordPopUpActionLog(String docPage, String docTitle, String eventLabel) {
        PoKinesisLogData popupLog = new PoKinesisLogData();
        popupLog.makePopupEvent(docPage, docTitle, eventLabel);
        PoKinesisManager.getInstance().recordKinesisLog(popupLog.makeKinesisLogJson());
    }

    /**
     * Pen types and annotation types other than Annotation_line ask the hosting viewer. That
     * requires the context to be a UxDocViewerBase, or the cast throws ClassCastException. All
     * other types use the account's premium-service flag.
     */
    private boolean isPremiumUser() {
        boolean premiumServiceUser = false;

        switch (messageType) {
            case Pen:
            case Pen_Ink:
            case Pen_highlight:
            case Pen_Linear:
            case Pen_color:
            case Pen_size:
            case Annotation:
            case Annotation_Figure:
            case Annotation_textMarking:
                premiumServiceUser = ((UxDocViewerBase) getContext()).isPremiumUserOrLGplan();
                break;
            default:
                premiumServiceUser = PoLinkUserInfo.getInstance().isPremiumServiceUser();
                break;
        }

        return premiumServiceUser;
    }
}

/*
 * Base for the pages shown inside the share dialog, giving them a channel back to the host and
 * helpers for reading cowork results. The host sets mShareChannel through setFmtShareChanel, and
 * pages then use it to add pages, change the toolbar, show progress or close. Subclasses may
 * override getFragmentSpec, onClickMenuItem and onFragmentResume, which do nothing here. The
 * helpers derive the share icon, the current user's authority and attendee counts from
 * PoResultCoworkGet, matching the user by email without regard to case.
 */
package com.privenex.service.share.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.office.link.R;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.ShareFmtSpec;
import com.privenex.service.share.ShareFragmentMgr;

import java.util.ArrayList;

public class FmtPOCloudShareBase extends FmtPoCloudLogBase {

    /**
     * These are the calls a page makes on its host dialog; FmtPOShare implements them.
     */
    public interface IFmtShareChannel {
        public ShareFragmentMgr getShareFragmentMgr();
        public void requestAddFragment(FmtPOShare.ShareFragmentType aType, Bundle aData, boolean aIsBackStack);
        public void requestUpdateToolbarTitle(String aTitle);
        public void requestEnableMenu(FmtPOShare.ShareFragmentType aType, boolean aIsEnable);
        public void requestBackPressed();
        public void requestShowProgress();
        public void requestShowProgress(String aTitle);
        public void requestHideProgress();
        public void requestDismiss();

        public boolean isRecreated();
        public void setRecreated(boolean aIsRecreated);

        public boolean isProgressShown();
        public Toolbar getToolbar();
        public Menu getMenu();
    }

    public IFmtShareChannel mShareChannel;

    public void setFmtShareChanel(IFmtShareChannel aChannel) { mShareChannel = aChannel; }

    public ShareFmtSpec getFragmentSpec() {
        return null;
    }

    public void onClickMenuItem() { }

    public void onFragmentResume() { }

    public Drawable getShareIcon(PoResultCoworkGet aCoworkInfo) {
        Drawable Iconicon;
        // Public authority picks the base icon, and view or edit switch to the custom icon under
        // one condition. Because && binds tighter than ||, that condition holds if the file is
        // mine with at least one attendee holding non-zero authority, or if isAttendee holds. For
        // example, authority 1 on my file with 2 counted attendees gives the custom icon.
        int shareType = aCoworkInfo.work.publicAuthority;
        int participantsCnt = getAttendeeCount(aCoworkInfo);


        // public authority: 0 invite, 1 view, 2 edit
        switch (shareType) {
            case 0:
                Iconicon = getResources().getDrawable(R.drawable.share_info_invite);
                break;

            case 1:
                Iconicon = getResources().getDrawable(R.drawable.share_info_view);

                if( POShareMgr.getInstance().getFileItem().isMyFile && participantsCnt > 0 || POShareMgr.getInstance().isAttendee(aCoworkInfo))
                    Iconicon = getResources().getDrawable(R.drawable.share_info_custom);
                break;

            case 2:
                Iconicon = getResources().getDrawable(R.drawable.share_info_edit);

                if( POShareMgr.getInstance().getFileItem().isMyFile && participantsCnt > 0 || POShareMgr.getInstance().isAttendee( aCoworkInfo))
                    Iconicon = getResources().getDrawable(R.drawable.share_info_custom);
                break;

            // Unknown authority values fall back to the invite icon.
            default:
                Iconicon = getResources().getDrawable(R.drawable.share_info_invite);
                break;
        }
        return Iconicon;
    }

    public int getMyAuthority(PoResultCoworkGet result) {
        // Returns 0 when the user's email is not in the list, and the first matching attendee
        // wins; expects a non-null result with a non-null attendance list.
        int authority = 0;
        ArrayList<PoCoworkAttendee> attendees = result.attendanceList;
        for (PoCoworkAttendee attendee : attendees) {
            if (attendee.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())) {
                authority = attendee.authority;
                break;
            }
        }
        return authority;
    }

    public int getAttendeeCount(PoResultCoworkGet aCoworkInfo) {
        // Only attendees with an authority other than 0 are counted; for example, authorities 0, 1
        // and 2 give 2, and a null cowork info gives 0.
        int participantsCnt = 0;

        if(aCoworkInfo != null) {
            ArrayList<PoCoworkAttendee> attendees = aCoworkInfo.attendanceList;
            for (PoCoworkAttendee attendee : attendees)
                if(attendee.authority != 0)
                    participantsCnt++;

        }
        return participantsCnt;
    }

    public boolean isExistInAttendee(ArrayList<PoCoworkAttendee> aAttendeeList) {
        boolean existInList = false;
        for (PoCoworkAttendee attendee : aAttendeeList) {
            if (attendee.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())) {
                existInList = true;
                break;
            }
        }

        return existInList;
    }

    public boolean isMyCallback(PoLinkCoworkReqData aReqData, String aCaller) {
        // A request counts as this caller's only when its caller param is present and equal
        // ignoring case.
        String caller = (String) aReqData.getParam("caller");
        if( caller != null && caller.equalsIgnoreCase(aCaller))
            return true;
        return false;
    }

    public boolean isValidCoworkInfo(PoResultCoworkGet coworkInfo) {
        boolean isValid = true;
        // TextUtils.isEmpty treats both a null id and an empty id as missing.
        if( coworkInfo == null || coworkInfo.work == null || TextUtils.isEmpty(coworkInfo.work.id))
            isValid = false;
        return isValid;
    }

}

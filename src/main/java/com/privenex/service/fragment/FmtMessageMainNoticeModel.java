/*
 * Keeps the notice list's history data and answers the notice presenter's checks. It finds which
 * attendees of a history entry would be new invitees on reshare, and whether all of them are
 * already attendees. It also decides whether a fetched cowork result makes a notice usable, and
 * turns that result into an FmFileItem. mData is created on the first update and replaced
 * wholesale each time after, so getHistories returns null until then.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.cowork.UIUser;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;

import java.util.ArrayList;

public class FmtMessageMainNoticeModel {
    private FmtMessageMainNoticePresenter mPresenter;
    private ArrayList<UIHistory> mData;

    public FmtMessageMainNoticeModel(FmtMessageMainNoticePresenter presenter) {
        mPresenter = presenter;
    }

    public ArrayList<UIHistory> getHistories(){
        return mData;
    }

    /**
     * Clears and refills the same list in place, so callers holding the reference from
     * getHistories see the new content.
     */
    public void updateHistoryList(@NonNull ArrayList<UIHistory> newData) {

        if(mData == null){
            mData = new ArrayList<>();
        }

        mData.clear();
        mData.addAll(newData);
    }

    public ArrayList<PoCoworkUser> getReshareAttendeeList(UIHistory selectedHistory, ArrayList<PoCoworkAttendee> originAttendeeList) {
        ArrayList<PoCoworkUser> invitationlist = new ArrayList<>();
        for(int i=0; i< selectedHistory.getAttendanceCount(); i++) {

            UIUser uiUser = selectedHistory.getAttendance(i);

            String originEmails = "";
            for(PoCoworkAttendee attendance : originAttendeeList) {
                originEmails = originEmails + attendance.email + " / ";
            }
            if(!originEmails.contains(uiUser.getEmail())) {
                PoCoworkUser user =  new PoCoworkUser();
                user.email = uiUser.getEmail();
                user.id = uiUser.getId();
                user.name = uiUser.getName();
                invitationlist.add(user);
            }
        }

        return invitationlist;
    }

    /**
     * True only when every history attendee matches some original attendee on both a non-empty id
     * and a non-empty email. A history with no attendees gives true; an attendee lacking id or
     * email gives false.
     */
    public boolean isReshareConfirmed(UIHistory selectedHistory, ArrayList<PoCoworkAttendee> originAttendeeList) {

        for(int i = 0; i< selectedHistory.getAttendanceCount(); i++) {
            UIUser uiUser = selectedHistory.getAttendance(i);
            boolean isMatched = false;
            for(PoCoworkAttendee attendance : originAttendeeList) {
                if(!TextUtils.isEmpty(uiUser.getId()) && uiUser.getId().equals(attendance.userId) &&
                        !TextUtils.isEmpty(uiUser.getEmail()) && uiUser.getEmail().equals(attendance.email)){
                    isMatched = true;
                    break;
                }
            }
            if(!isMatched) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only share-denied reasons 0 and 4 can pass. A REQUESTRESHARE history with reason 0 is valid
     * at once, even without a work id. Otherwise the work id must be non-blank, and the current
     * user must be an attendee or publicAuthority must be 1 or 2; e.g. REQUESTRESHARE with reason
     * 4 still goes through those checks.
     */
    public boolean isValidNotice(PoResultCoworkGet resultData, UIHistory historyData) {
        if(historyData == null || resultData == null || resultData.work == null) {
            return false;
        }

        int shareDeniedReason = resultData.work.setShareDeniedReason;

        if(shareDeniedReason == 0 || shareDeniedReason == 4){

            //reshare
            if(historyData.getType().equals("REQUESTRESHARE") && shareDeniedReason != 4){
                return true;
            }
            else if(resultData.work.id == null || resultData.work.id.trim().isEmpty() ) {
                return false;
            }

            if(amIAttended(resultData) || resultData.work.publicAuthority == 1 || resultData.work.publicAuthority == 2){
                return true;
            }
        }

        return false;
    }

    /**
     * Compares each attendee's userId with the signed-in user's id.
     */
    private boolean amIAttended(PoResultCoworkGet resultData) {

        for(PoCoworkAttendee attendee : resultData.attendanceList){
            // 1. 초대된 User가 접근 가능
            if(attendee.userId.equals(PoLinkUserInfo.getInstance().getUserData().userId)){
                return true;
            }
        }
        return false;
    }

    /**
     * A file already in the local database is reused and only marked shared. Otherwise a new item
     * is built from the work's fileInfo, multiplying lastModified by 1000 (1,500 becomes
     * 1,500,000) for m_nUpdateTime. Either way, shareId and the owner fields are then set from the
     * work.
     */
    public FmFileItem convertCoworkGetToFmFileItem(Context context, PoResultCoworkGet resultData) {

        PoCoworkWork work = resultData.work;

        PoLinkDBManager webManager = PoLinkDBManager.getInstance(context);
        FmFileItem coworksItem = webManager.getPoDriveFile(work.fileInfo.id);

        if( coworksItem != null )
            coworksItem.shared = true;
        else {
            coworksItem = new FmFileItem();
            coworksItem.m_bIsFolder = false;
            coworksItem.shared = true;
            coworksItem.m_strFileId = work.fileInfo.id;
            coworksItem.m_strName = FmFileUtil.getFilenameWithoutExt(work.fileInfo.name);
            coworksItem.m_strExt = FmFileUtil.getFileExtString(work.fileInfo.name);
            coworksItem.m_nSize = work.fileInfo.size;
            coworksItem.lastRevision = work.fileInfo.revision;
            coworksItem.m_nUpdateTime = work.fileInfo.lastModified * 1000L;
            coworksItem.setExtType(coworksItem.m_strExt);
        }
        if(work.id != null && !TextUtils.isEmpty(work.id)) {
            // Long.parseLong throws NumberFormatException for a non-numeric id.
            coworksItem.shareId = Long.parseLong(work.id);
        }

        if(work.owner != null) {
            // The file counts as the user's own when the owner email equals the signed-in user's
            // email.
            coworksItem.isMyFile = work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
            coworksItem.m_strAccountId = work.owner.id;
            coworksItem.ownerName = work.owner.name;
        } else {
            coworksItem.isMyFile = false;
            coworksItem.ownerName = "";
            coworksItem.m_strAccountId = "";
        }

        return coworksItem;
    }
}

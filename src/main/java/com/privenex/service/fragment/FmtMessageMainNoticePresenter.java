/*
 * The presenter owns the notice history as UIHistory items and pushes co-work data to the view
 * through onUpdate. Beyond the list, it answers questions about single notices: which attendees a
 * reshare gives as users, whether it was confirmed, whether a fetched co-work result is valid for
 * a notice, and how that result becomes a file item.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.cowork.PoLinkCoWorkData;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import java.util.ArrayList;

/**
 * Contract between the notice list of the message panel and its presenter.
 */
public interface FmtMessageMainNoticePresenter {
    interface FmtMessageMainNoticeView {
        void onUpdate(PoLinkCoWorkData data);
    }

    void update();
    ArrayList<UIHistory> getHistoryList();
    /**
     * Callers must pass a list, even an empty one.
     */
    void updateHistoryList(@NonNull ArrayList<UIHistory> historyList);
    ArrayList<PoCoworkUser> getReshareAttendeeList(UIHistory history, ArrayList<PoCoworkAttendee> attendanceList);
    boolean isReshareConfirmed(UIHistory history, ArrayList<PoCoworkAttendee> attendanceList);
    boolean isValidNotice(PoResultCoworkGet result, UIHistory history);
    FmFileItem convertCoworkGetToFmFileItem(Context context, PoResultCoworkGet result);
}

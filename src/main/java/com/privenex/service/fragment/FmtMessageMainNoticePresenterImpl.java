/*
 * Presenter that connects a notice view to its model. update() reads the current co-work data from
 * the shared PoLinkCoworkManager singleton and pushes it straight to the view. Every other method
 * forwards its arguments to the model unchanged and returns the model's answer. The model is built
 * in the constructor with this presenter passed in, so the two hold references to each other for
 * as long as the view keeps the presenter.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.cowork.PoLinkCoWorkData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;

import java.util.ArrayList;

public class FmtMessageMainNoticePresenterImpl implements FmtMessageMainNoticePresenter {

    private FmtMessageMainNoticeView mView;
    private FmtMessageMainNoticeModel mModel;

    public FmtMessageMainNoticePresenterImpl(FmtMessageMainNoticeView view) {
        mView  = view;
        // The model is created here rather than injected, so it is ready as soon as the
        // constructor returns.
        mModel = new FmtMessageMainNoticeModel(this);
    }

    @Override
    public void update() {
        // The data is fetched on every call and never cached, so each update shows the manager's
        // current state.
        PoLinkCoWorkData data = PoLinkCoworkManager.getInstance().getData();
        mView.onUpdate(data);
    }

    @Override
    public ArrayList<UIHistory> getHistoryList() {
        return mModel.getHistories();
    }

    @Override
    public void updateHistoryList(@NonNull ArrayList<UIHistory> historyList) {
        mModel.updateHistoryList(historyList);
    }

    @Override
    public ArrayList<PoCoworkUser> getReshareAttendeeList(UIHistory history, ArrayList<PoCoworkAttendee> attendanceList) {
        return mModel.getReshareAttendeeList(history, attendanceList);
    }

    @Override
    public boolean isReshareConfirmed(UIHistory history, ArrayList<PoCoworkAttendee> attendanceList) {
        return mModel.isReshareConfirmed(history, attendanceList);
    }

    @Override
    public boolean isValidNotice(PoResultCoworkGet result, UIHistory history) {
        return mModel.isValidNotice(result, history);
    }

    @Override
    public FmFileItem convertCoworkGetToFmFileItem(Context context, PoResultCoworkGet result) {
        return mModel.convertCoworkGetToFmFileItem(context, result);
    }

}

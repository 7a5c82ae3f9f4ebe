/*
 * Forwards the loaded teams from the model to the view unchanged. The constructor creates the
 * model, which may start loading at once, so the view must be ready before this is built.
 */
package com.privenex.service.setting.hidden;

import android.util.SparseArray;

import com.privenex.service.setting.hidden.data.Team;

public class ActPOSettingHiddenPresenterImpl implements ActPOSettingHiddenPresenter {

    private View mView;
    private ActPOSettingHiddenModel mModel;

    public ActPOSettingHiddenPresenterImpl(View view) {
        this.mView = view;
        this.mModel = new ActPOSettingHiddenModel(this);
    }

    @Override
    public void onDataUpdate(SparseArray<Team> teams) {
        this.mView.onDataUpdate(teams);
    }
}

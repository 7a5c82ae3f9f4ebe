/*
 * Contract between model, presenter and view: both callbacks receive the same team array, the
 * presenter first and then the view.
 */
package com.privenex.service.setting.hidden;

import android.util.SparseArray;

import com.privenex.service.setting.hidden.data.Team;

public interface ActPOSettingHiddenPresenter {

    interface View {
        void onDataUpdate(SparseArray<Team> teams);
    }

    void onDataUpdate(SparseArray<Team> teams);
}

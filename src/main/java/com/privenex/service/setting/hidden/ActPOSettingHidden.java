/*
 * Shows a two-column staggered grid of people grouped by team, loaded through a presenter and a
 * model. onCreate builds the toolbar and the grid, shows a loading dialog, and only then creates
 * the presenter, whose model starts the fetch. The result comes back through onDataUpdate, which
 * logs every team and person, installs a new PersonAdapter over the teams and dismisses the
 * dialog.
 */
package com.privenex.service.setting.hidden;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.CoLog;
import com.privenex.office.link.R;
import com.privenex.service.setting.hidden.data.Person;
import com.privenex.service.setting.hidden.data.Team;
import com.privenex.service.setting.hidden.view.GridSpacingItemDecoration;
import com.privenex.service.setting.hidden.view.PersonAdapter;
import com.privenex.util.DeviceUtil;

public class ActPOSettingHidden extends AppCompatActivity implements ActPOSettingHiddenPresenter.View {

    private static final String TAG = ActPOSettingHidden.class.getSimpleName();
    /**
     * The layout manager and the spacing decoration share this span count, so the gaps match the
     * number of columns.
     */
    private static final int COLUMNS = 2;

    private Toolbar mToolbar;

    private ProgressDialog mProgress;
    private RecyclerView mRecyclerView;

    private ActPOSettingHiddenPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_hidden);

        initUI();

        mProgress = new ProgressDialog(this);
        mProgress.setMessage("Loading...");
        mProgress.show();

        // Created last because the model may start loading here, and its callback uses
        // mRecyclerView and mProgress, so both must already be set.
        mPresenter = new ActPOSettingHiddenPresenterImpl(this);
    }

    private void initUI() {
        mToolbar = (Toolbar)findViewById(R.id.toolbar);

        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        // setup toolbar
        MaterialMenuDrawable toolbarNaviIcon = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        // The ARROW state shows a back arrow, and tapping it finishes the activity.
        toolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);

        mToolbar.setNavigationIcon(toolbarNaviIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setup recyclerview
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(COLUMNS, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The spacing is 8 dp converted to pixels for the current device.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(COLUMNS, (int)DeviceUtil.convertDpToPixel(8), true));
    }

    @Override
    public void onDataUpdate(SparseArray<Team> teams) {
        CoLog.d(TAG, "[x1210x] onDataUpdate()");

        for (int i = 0; i < teams.size(); i++) {
            Team team = teams.valueAt(i);

            CoLog.d(TAG, "[x1210x] onDataUpdate() START Team = " + team.getName());
            for (int j = 0; j < team.getPersonCount(); j++) {
                Person person = team.getPerson(j);

                CoLog.d(TAG, "[x1210x] person name = " + person.name + ", desc = " + person.desc);
            }
            CoLog.d(TAG, "[x1210x] onDataUpdate() END Team = " + team.getName());
        }

        mRecyclerView.invalidate();
        // Each update sets a fresh adapter over the same SparseArray the model fills, so card
        // order follows the teams' key order.
        mRecyclerView.setAdapter(new PersonAdapter(teams));

        // The dialog is dismissed only while it is still showing, so a repeated update does not
        // dismiss it twice.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}

/*
 * Reads the whole Firebase database tree once, and only in the global flavour, then turns it into
 * teams keyed by their index. Each top-level child is a team. Its children named index,
 * colorAccent and textColor set team fields, and every other child maps to a Person. The filled
 * SparseArray goes to the presenter, which passes it on to the view.
 */
package com.privenex.service.setting.hidden;

import android.graphics.Color;
import android.util.SparseArray;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privenex.common.CoLog;
import com.privenex.service.setting.hidden.data.Person;
import com.privenex.service.setting.hidden.data.Team;
import com.privenex.util.PoLinkServiceUtil;

public class ActPOSettingHiddenModel {

    private static final String TAG = ActPOSettingHiddenModel.class.getSimpleName();

    private static final String KEY_INDEX = "index";
    private static final String KEY_COLOR_ACCENT = "colorAccent";
    private static final String KEY_TEXT_COLOR = "textColor";

    private ActPOSettingHiddenPresenter mPresenter;
    /**
     * This array is reused across callbacks: it is cleared and refilled, and the same instance is
     * passed to the presenter.
     */
    private SparseArray<Team> mTeams = new SparseArray<>();

    public ActPOSettingHiddenModel(ActPOSettingHiddenPresenter presenter) {
        this.mPresenter = presenter;

        // Outside the global flavour no listener is added, so onDataUpdate is never called.
        if (PoLinkServiceUtil.isFlavourGlobal()) {
            initFirebaseDatabase();
        }
    }

    private void initFirebaseDatabase() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();

        // A single-value listener fires once with the current data and is then removed, so later
        // database changes are not picked up.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                CoLog.d(TAG, "[x1210x] onDataChange()");

                mTeams.clear();

                for (DataSnapshot teamSnapShot : dataSnapshot.getChildren()) {
                    Team team = new Team(teamSnapShot.getKey());
                    // Stays -1 when the team has no index child, so that team is stored under key
                    // -1 and sorts before all non-negative keys.
                    int index = -1;

                    for (DataSnapshot personSnapShot : teamSnapShot.getChildren()) {
                        if (personSnapShot.getKey().equals(KEY_INDEX)) {
                            index = personSnapShot.getValue(Integer.class);
                        } else if (personSnapShot.getKey().equals(KEY_COLOR_ACCENT)) {
                            String color = personSnapShot.getValue(String.class);
                            if (color != null)
                                team.setAccentColor(Color.parseColor(color));
                        } else if (personSnapShot.getKey().equals(KEY_TEXT_COLOR)) {
                            String color = personSnapShot.getValue(String.class);
                            if (color != null)
                                team.setTextColor(Color.parseColor(color));
                        } else {
                            // Firebase maps the child onto Person's public fields by name, and a
                            // missing index field stays 0.
                            Person person = personSnapShot.getValue(Person.class);
                            team.addPerson(person.index, person);
                        }
                    }

                    // SparseArray keeps its keys sorted, so teams come out ordered by index, and a
                    // later team with the same index replaces the earlier one.
                    mTeams.append(index, team);
                }

                mPresenter.onDataUpdate(mTeams);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                CoLog.d(TAG, "[x1210x] onCancelled(" + databaseError.toException() + ")");
            }
        });
    }
}

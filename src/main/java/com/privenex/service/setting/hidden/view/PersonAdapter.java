/*
 * Flattens a key-ordered array of teams into one list of person cards for the RecyclerView.
 * getItemCount sums the people in every team. getPerson and getTeam walk the teams and then their
 * people in the same order, counting until they reach the requested position, so each bind takes
 * time linear in the number of people before that position.
 */
package com.privenex.service.setting.hidden.view;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.link.R;
import com.privenex.service.setting.hidden.data.Person;
import com.privenex.service.setting.hidden.data.Team;
import com.privenex.util.DeviceUtil;
import com.squareup.picasso.Picasso;

public class PersonAdapter extends RecyclerView.Adapter<PersonViewHolder> {

    private SparseArray<Team> mTeams;

    public PersonAdapter(SparseArray<Team> teams) {
        mTeams = teams;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_setting_hidden_person, null);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        Team team = getTeam(position);
        // With team A holding 2 people and team B holding 3, position 3 skips A's two people and
        // resolves to B's second person (j = 1).
        Person person = getPerson(position);

        if (person.thumb != null) {
            Picasso.with(holder.itemView.getContext())
                    .load(person.thumb)
                    .resize(DeviceUtil.getRealScreenWidth(holder.itemView.getContext()) / 2, 0)
                    .placeholder(R.drawable.appicon)
                    .error(R.drawable.appicon)
                    .into(holder.mThumb);
        } else {
            // Loading null only sets the placeholder, so a recycled holder does not keep another
            // person's picture.
            Picasso.with(holder.itemView.getContext())
                    .load((String) null)
                    .placeholder(R.drawable.appicon)
                    .into(holder.mThumb);
        }

        holder.mTeam.setText(team.getName());
        // A zero colour counts as unset, so fully transparent black can't be applied as a team
        // colour.
        if (team.getAccentColor() != 0)
            holder.mTeam.setBackgroundColor(team.getAccentColor());
        if (team.getTextColor() != 0)
            holder.mTeam.setTextColor(team.getTextColor());

        holder.mName.setText(person.name);
        holder.mDesc.setText(person.desc);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < mTeams.size(); i++) {
            Team team = mTeams.valueAt(i);
            count += team.getPersonCount();
        }

        return count;
    }

    public Person getPerson(int position) {
        int n = 0;
        Person person = null;

        for (int i = 0; i < mTeams.size(); i++) {
            Team team = mTeams.valueAt(i);
            for (int j = 0; j < team.getPersonCount(); j++) {
                if (n++ == position) {
                    person = team.getPerson(j);
                    return person;
                }
            }
        }

        // Reached only when the position is past the last person, and then returns null.
        return person;
    }

    public Team getTeam(int position) {
        int n = 0;

        for (int i = 0; i < mTeams.size(); i++) {
            Team team = mTeams.valueAt(i);

            for (int j = 0; j < team.getPersonCount(); j++) {
                if (n++ == position) return team;
            }
        }

        return null;
    }
}

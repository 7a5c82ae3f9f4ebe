/*
 * Holds a team name, optional accent and text colours, and the team's people keyed by their sort
 * index.
 */
package com.privenex.service.setting.hidden.data;

import android.support.annotation.ColorInt;
import android.util.SparseArray;

/**
 * 한 팀을 모델링한 클래스
 */
public class Team {

    private String name;
    /**
     * A value of 0 means no colour is set, and the adapter then leaves the default colour alone.
     */
    private int accentColor = 0;
    private int textColor = 0;

    private SparseArray<Person> mPersons = new SparseArray<>();

    public Team() {
    }

    public Team(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setAccentColor(@ColorInt int color) {
        this.accentColor = color;
    }

    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
    }

    public void clearPerson() {
        mPersons.clear();
    }

    /**
     * A taken key is retried one higher until a free one is found: with people at 2 and 3, adding
     * at 2 stores the new person at 4.
     */
    public void addPerson(int index, Person person) {
        // key가 중복되었을 때 대비책
        if (mPersons.get(index) == null) {
            mPersons.append(index, person);
        } else {
            addPerson(index+1, person);
        }
    }

    public int getPersonCount() {
        return mPersons.size();
    }

    /**
     * Takes a position from 0 to getPersonCount() - 1, not an index key, and returns people in
     * ascending key order.
     */
    public Person getPerson(int position) {
        return mPersons.valueAt(position);
    }

    public @ColorInt int getAccentColor() {
        return accentColor;
    }

    public @ColorInt int getTextColor() {
        return textColor;
    }
}

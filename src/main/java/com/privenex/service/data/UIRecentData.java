package com.privenex.service.data;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The invites of one recent invitation (one idInvite); a group invitation holds several.
 */
public class UIRecentData {
    private final ArrayList<PoCoworkInvite> mInvites = new ArrayList<>();

    public void addInvite(PoCoworkInvite invite) {
        mInvites.add(invite);
    }

    public PoCoworkInvite getInviteItem(int index) {
        return mInvites.get(index);
    }

    public int getCount() {
        return mInvites.size();
    }

    public boolean isSingleData() {
        return mInvites.size() == 1;
    }

    /** The latest update time of its invites. */
    public int getUpdateTime() {
        int time = 0;
        for (PoCoworkInvite invite : mInvites)
            time = Math.max(time, invite.timeUpdate);
        return time;
    }

    /** True when the key is empty or an invitee's email or name contains it, ignoring case. */
    public boolean findSearch(String key) {
        if (key == null || key.isEmpty()) return true;
        String lower = key.toLowerCase(Locale.ROOT);
        for (PoCoworkInvite invite : mInvites) {
            if ((invite.email != null && invite.email.toLowerCase(Locale.ROOT).contains(lower))
                    || (invite.name != null && invite.name.toLowerCase(Locale.ROOT).contains(lower)))
                return true;
        }
        return false;
    }
}

/*
 * Builds card adapters on a bare activity under Robolectric and checks two behaviours. The first
 * test builds by hand the undo bar views whose ids the adapter looks up. It swipes away two
 * network-off cards through the adapter's swipe callback, then advances the main looper so delayed
 * work for the undo bar runs. It expects both cards reported as swipe-dismissed, in swipe order.
 * The second test creates and binds a holder for a user-status card set to the upgrade status and
 * compares its subhead with the upgrade description string.
 */
package com.privenex.service.card.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardNetworkOffData;
import com.privenex.service.card.data.POCardUserStatusData;
import com.privenex.service.card.holder.POCardHolder;
import com.privenex.service.card.event.ECardAction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Cards swiped away one after another are each reported dismissed once their undo bar hides; the
 * account status card tells what its status asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAdapterTest {

    @Test
    public void eachCardSwipedAwayIsReportedDismissedWhenTheUndoBarHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain activity has no layout with these ids, so the bar, its message and its button
        // are built here with exactly the three ids the adapter is meant to find.
        LinearLayout bar = new LinearLayout(activity);
        bar.setId(R.id.card_undobar);
        TextView message = new TextView(activity);
        message.setId(R.id.card_undobar_message);
        Button button = new Button(activity);
        button.setId(R.id.card_undobar_button);
        bar.addView(message);
        bar.addView(button);
        activity.setContentView(bar);

        // Two separate instances, so the listener's list shows which card was reported and in what
        // order.
        POCardData first = new POCardNetworkOffData(null);
        POCardData second = new POCardNetworkOffData(null);
        CardAdapter adapter = new CardAdapter(activity, new ArrayList<POCardData>(Arrays.asList(first, second)));
        // Undo is turned on so that the dismissals pass through the undo bar set up above.
        adapter.setEnableUndo(true);
        final List<POCardData> dismissed = new ArrayList<POCardData>();
        adapter.setOnCardActionListener((action, cardData, args) -> {
            if (action == ECardAction.CardViewSwipeDismissed) dismissed.add(cardData);
        });

        // Both swipes name position 0. The expected order first-then-second means the first card
        // must have left the list on its swipe, so the second has moved up to index 0.
        adapter.mCallback.onDismiss(null, new int[] { 0 });
        adapter.mCallback.onDismiss(null, new int[] { 0 });
        // Moves the main looper's clock six seconds ahead, so messages posted with delays up to
        // that span, such as the undo bar's hide, run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(Arrays.asList(first, second), dismissed);
    }

    @Test
    public void theStatusCardOfAnAccountToUpgradeAsksForTheUpgrade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // The status card data is built around this list, which then also serves as the parent
        // passed to onCreateViewHolder.
        list.setLayoutManager(new LinearLayoutManager(activity));
        POCardUserStatusData status = new POCardUserStatusData(list);
        status.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_UPGRADE_ACCOUNT);
        CardAdapter adapter = new CardAdapter(activity, new ArrayList<POCardData>(Arrays.asList((POCardData) status)));

        // Creates the holder for the view type that the adapter reports for position 0, as a
        // recycler would, then binds it to that same position.
        POCardHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals(activity.getString(R.string.card_status_upgrade_desc),
                ((TextView) holder.itemView.findViewById(R.id.tvSubhead)).getText().toString());
    }
}

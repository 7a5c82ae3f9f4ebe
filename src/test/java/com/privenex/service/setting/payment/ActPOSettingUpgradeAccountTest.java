/*
 * Drives the upgrade screen through real entry points against a local server and a billing service
 * built from that server's products, so prices agree on both sides. Before each test, the billing
 * bind intent is wired to that store; after it, the server is stopped. Each flow is the same: act,
 * then poll with waitFor until the singletons PaymentInfo or PoLinkUserInfo, or the activity
 * itself, show the outcome, then read views found by the two find helpers. The first two tests end
 * with a refused purchase shown as a toast; the third opens the screen directly with a level extra
 * and checks its layout. Shared singletons carry state between steps inside a test.
 */
package com.privenex.service.setting.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.googleplay.utils.IabHelper;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.activity.ActNLoginLogin;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.service.activity.ActNLoginPaymentInduce;
import com.privenex.service.activity.ActNLoginRegist;
import com.privenex.service.setting.payment.fragment.FmtPaymentAdFree;
import com.privenex.service.setting.payment.fragment.FmtPaymentPro;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The upgrade screen on a phone with the store (its stand-in, selling the server's products) and
 * Play services, as the home's Upgrade menu opens it on the Pro page: it loads the key and the
 * products from the server (payment/publickey, payment/productinfolist), asks the store for those
 * products and shows the store's prices; a purchase takes the server's lock (payment/concurrency),
 * the store refuses it, and the screen says so while the account stays free. Its Ad-free page hides
 * the price row in this build's flavour. The same screen opens from the payment invitation of a
 * phone whose login the account refused (all its places taken): the server answers that phone's
 * payment requests for the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActPOSettingUpgradeAccountTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class ActPOSettingUpgradeAccountTest {

    /** This phone has Play services. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesPresent {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Created in pointAtStandIns and stopped in stop; its product list also feeds the store.
     */
    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        mServer = PoCloudStandInSetting.start(context);
        // Any bindService with an intent equal to this one, same action and package, is connected
        // to the store built below under that component name.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "Store"), storeSelling(mServer.products()));
    }

    /** A store that sells the server's products at the server's prices. */
    private static StandInBillingService storeSelling(JSONArray products) throws Exception {
        // Subscriptions are the products with a calendarUnit, all others in-app items. Prices go
        // to micros: "5.99" with the point moved six places is 5990000. longValueExact throws
        // ArithmeticException if a price has more than six decimals.
        StandInBillingService store = new StandInBillingService();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            store.addProduct(product.has("calendarUnit") ? IabHelper.ITEM_TYPE_SUBS : IabHelper.ITEM_TYPE_INAPP,
                    product.getString("mid"), product.getString("productType"), product.getString("level"),
                    product.getString("currency"), new BigDecimal(product.getString("price")).movePointRight(6).longValueExact());
        }
        // The store is built before any activity starts, so the first bind already sees every
        // product.
        return store;
    }

    @After
    public void stop() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    /**
     * Up to 300 rounds: each sleeps 30 ms of real time so background threads can answer, then runs
     * main-looper tasks due within the next 50 ms. It returns quietly once the budget is spent,
     * and the assertions that follow report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void theHomesUpgradeMenuOpensTheProPageWithItsPricesAndTheStoreRefusesAPurchase() throws Exception {
        // Registering through the form leaves a logged-in basic account for the rest of the test;
        // the form finishes itself once the server accepts.
        final ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText("kim@example.com");
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(() -> regist.isFinishing());

        // the home's Upgrade menu
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        // Runs what the home posted on start; the loop below then discards every start the home
        // made by itself, so the next start popped is the menu's.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        // Choosing the premium item is expected to start the upgrade screen, which is popped and
        // checked next.
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.premium));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActPOSettingUpgradeAccount.class.getName(), next.getComponent().getClassName());

        final ActPOSettingUpgradeAccount upgrade = Robolectric.buildActivity(ActPOSettingUpgradeAccount.class, next).setup().get();
        // The product list arrives from the server on another thread; once PaymentInfo holds the
        // Pro yearly product, one more simulated second lets the screen apply it to its pages.
        waitFor(() -> PaymentInfo.getInstance().getProduct(PaymentInfo.Type.PRO_YEARLY) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pages = find(upgrade.getWindow().getDecorView(), ViewPager.class);
        // Compares the current page's title, not its index, so the check holds whatever order the
        // pages have.
        assertEquals(upgrade.getString(R.string.payment_pro), pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        View pro = find(upgrade.getSupportFragmentManager().getFragments(), FmtPaymentPro.class).getView();
        // The texts are the store's formatted prices, which storeSelling built from the server's
        // products, so a mismatch points at the screen and not at the data.
        assertEquals("$5.99", ((TextView) pro.findViewById(R.id.PBVMonth).findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("$59.99", ((TextView) pro.findViewById(R.id.PBVYear).findViewById(R.id.tvPrice)).getText().toString());
        // Read from PaymentInfo because the Ad-free page hides its price on screen.
        assertEquals("$1.99", PaymentInfo.getInstance().getProduct(PaymentInfo.Type.AD_FREE).price.formatted);

        // Clears earlier toasts so the wait below ends only on the toast caused by the purchase.
        ShadowToast.reset();
        pro.findViewById(R.id.PBVMonth).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The expected text formats payment_error with the store's error code, which is how the
        // refusal reaches the user.
        assertEquals(upgrade.getString(R.string.payment_error, BillingResult.MARKET_SERVER_ERROR.toString()), ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade.isFinishing());
        // A refused purchase must leave the account's level unchanged.
        assertEquals(PoLinkUserInfo.POLINK_USER_LEVEL_BASIC, PoLinkUserInfo.getInstance().getUserLevel());

        // the Ad-free page of this (China) build hides its price row, and the price with it
        pages.setCurrentItem(0);
        // Lets the pager create the Ad-free page's fragment and view before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View adFree = find(upgrade.getSupportFragmentManager().getFragments(), FmtPaymentAdFree.class).getView();
        View price = adFree.findViewById(R.id.rlPrice);
        assertEquals(View.GONE, price.getVisibility());
        // tvPrice's direct parent must be rlPrice; only then does the GONE row hide the price, and
        // isShown is false because an ancestor is not visible.
        assertTrue(price == adFree.findViewById(R.id.tvPrice).getParent());
        assertFalse(adFree.findViewById(R.id.tvPrice).isShown());
    }

    @Test
    public void aThirdPhonesUpgradeFromThePaymentInvitationShowsThePricesAndTheStoreRefusesAPurchase() throws Exception {
        // two phones already use the free plan's two mobile places; this phone is signed out
        PoCloudStandInSetting.otherPhone(mServer, "/api/1/account/regist", "han@example.com", "phone-a", "Phone A");
        PoCloudStandInSetting.otherPhone(mServer, "/api/1/account/login", "han@example.com", "phone-b", "Phone B");
        // Clears the cookies kept by the shared HTTP interface so the login below starts without a
        // session.
        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();

        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getLoginFragment().getView().findViewById(R.id.btnNLogin).performClick();
        // The login form is started for a result; its intent is kept so the result can be returned
        // to the same request.
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        final ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class, form.intent).setup().get();
        // Gives the login screen a caller, so its finish sets a result code that can be read back.
        shadowOf(login).setCallingActivity(new ComponentName(main, ActNLoginMain.class));
        ((EditText) login.findViewById(R.id.etEmail)).setText("han@example.com");
        ((EditText) login.findViewById(R.id.etPw)).setText("secret12");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> login.isFinishing());
        // The login was refused, so no session exists for the steps that follow.
        assertFalse(PoLinkUserInfo.getInstance().isLogin());

        // the payment invitation's Upgrade Account
        shadowOf(main).receiveResult(form.intent, shadowOf(login).getResultCode(), null);
        // Feeding the refused result back is what makes the login main screen start the payment
        // invitation.
        Intent induce = shadowOf(main).getNextStartedActivity();
        assertEquals(ActNLoginPaymentInduce.class.getName(), induce.getComponent().getClassName());
        ActNLoginPaymentInduce payment = Robolectric.buildActivity(ActNLoginPaymentInduce.class, induce).setup().get();
        payment.findViewById(R.id.btnUpgradeAccount).performClick();
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(ActPOSettingUpgradeAccount.class.getName(), next.getComponent().getClassName());

        final ActPOSettingUpgradeAccount upgrade = Robolectric.buildActivity(ActPOSettingUpgradeAccount.class, next).setup().get();
        waitFor(() -> PaymentInfo.getInstance().getProduct(PaymentInfo.Type.PRO_YEARLY) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the plans' tabs (ad-free, Smart, Pro): the third one
        TabLayout tabs = find(upgrade.getWindow().getDecorView(), TabLayout.class);
        // The tab strip's first child holds one view per tab; clicking its child at index 2
        // selects the third tab.
        assertEquals(3, tabs.getTabCount());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pages = find(upgrade.getWindow().getDecorView(), ViewPager.class);
        assertEquals(upgrade.getString(R.string.payment_pro), pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        View pro = find(upgrade.getSupportFragmentManager().getFragments(), FmtPaymentPro.class).getView();
        assertEquals("$5.99", ((TextView) pro.findViewById(R.id.PBVMonth).findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("$59.99", ((TextView) pro.findViewById(R.id.PBVYear).findViewById(R.id.tvPrice)).getText().toString());

        ShadowToast.reset();
        pro.findViewById(R.id.PBVYear).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(upgrade.getString(R.string.payment_error, BillingResult.MARKET_SERVER_ERROR.toString()), ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade.isFinishing());
        // Both the price lookup and the purchase ran without a login; the user is still signed
        // out.
        assertFalse(PoLinkUserInfo.getInstance().isLogin());
    }

    /**
     * Registers like the first test, then opens the screen directly with KEY_USERLEVEL 11; the
     * screen must then show one page and hide its tabs.
     */
    @Test
    public void opensWithUserLevel11OnTheSinglePageWithoutTabs() throws Exception {
        final ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Park");
        ((EditText) regist.findViewById(R.id.etEmail)).setText("park@example.com");
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(() -> regist.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPOSettingUpgradeAccount.class).putExtra("KEY_USERLEVEL", 11);
        ActPOSettingUpgradeAccount upgrade = Robolectric.buildActivity(ActPOSettingUpgradeAccount.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pages = find(upgrade.getWindow().getDecorView(), ViewPager.class);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(View.GONE, find(upgrade.getWindow().getDecorView(), TabLayout.class).getVisibility());
    }


    /** The first view of that type in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, checking the view itself first; null when nothing in the
        // tree matches.
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The first fragment of that type among these and the fragments they hold. */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // A null list counts as empty, and a null entry is skipped; each fragment's own children
        // are searched before its next sibling.
        for (Fragment fragment : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            if (type.isInstance(fragment))
                return type.cast(fragment);
            T found = fragment == null ? null : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null)
                return found;
        }
        return null;
    }
}

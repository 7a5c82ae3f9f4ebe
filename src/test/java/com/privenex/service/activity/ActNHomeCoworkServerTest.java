package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.database.PoLinkContactDBManager;
import com.privenex.filemanager.polink.friend.PoFriendOperator;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.TMessageInfo;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.team.PoResultTeamExternalShareInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.push.PushServiceDefine;
import com.privenex.service.launcher.TeamPlanResultListenerImpl;
import com.privenex.service.component.FileMenuPopupWindow;
import com.privenex.service.component.MessageTabbarContainer;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.setting.ActPOSettingAccountSetting;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.fragment.FmtPOShareInfo;
import com.privenex.service.wrapper.ActPOWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing, co-work, messages and friends between two accounts of the server (the stand-in on this
 * machine), tried from the home as a user would: the owner shares a cloud drive file from its file
 * menu with the other account's address (an invalid address is refused); the invited account sees
 * it in its Shared view and as an unread notice, and opens it in its editor from either. A chat started in the messaging panel carries two
 * messages to the other account, whose group list counts them and whose people list then holds the
 * sender, also over the contacts database of an earlier version; the group list's New group row
 * opens the new group screen. The owner invites with view authority to a PO-format file; the owner changes an invited
 * account's authority in the share info, then removes it (the owner's file info of the file, open
 * in Shared, then closes, as Shared lists nothing); the removed account's notices tell each
 * change as it was, and one tapped is no longer valid (taken off, it no longer counts);
 * an invited account takes a shared file off its own Shared view; a web link is made for a file;
 * a sent invitation is listed among the recent invitations, and its delete button takes it off;
 * a chat's banner counts the addresses not yet joined, and an invited account's share screen the
 * people invited, in words that fit one and many;
 * an attendee who may edit invites another account (the owner's address refused; the keyboard's
 * Done makes an address a button), one who may only view asks the owner to, and the owner's
 * notices tell each. A shared file's row shows its name whole, starred or not. A team member
 * opening a file whose owner is in no team is told it has no authority.
 */
@RunWith(RobolectricTestRunner.class)
public class ActNHomeCoworkServerTest {

    private PoCloudStandInServer mServer;
    private ActivityController<ActNHome> mHome;
    private static ActivityController<ActPOWrapper> sShare;

    @Before
    public void pointAtStandInSignedOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signedOut(context);
        mServer = PoCloudStandInSetting.start(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a user's taps put the screen in touch mode; a spinner tells its choice once, as on a device
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void stop() throws Exception {
        // a drive sync whose answer is dropped with this test's looper would hold back later ones
        waitFor(() -> !PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress());
        PoCloudStandInSetting.stop(mServer);
        signedOut(RuntimeEnvironment.getApplication());
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * No screen, account data, operator or drive is left from an earlier start in this JVM; the
     * co-work, message and friend request queues, the messaging panel's screens and the share manager start afresh (a request
     * whose answer went with an earlier test's looper would hold its queue for good), and the
     * drive and contacts databases open in this test's app, as the co-work database does.
     */
    private static void signedOut(Context context) throws Exception {
        sShare = null;
        for (Object[] single : new Object[][] { { PoLinkCoworkManager.class, "mInstance" },
                { PoLinkMessageManager.class, "mInstance" }, { MessageStatus.class, "mInstance" }, { POShareMgr.class, "shareMgr" },
                { PoFriendOperator.class, "mOperator" }, { PoFriendOperator.class, "mOperatorStatus" },
                { PoLinkDBManager.class, "mPoLinkFileManager" }, { PoLinkContactDBManager.class, "mPoLinkSYNCManager" } }) {
            Field field = ((Class<?>) single[0]).getDeclaredField((String) single[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        CommonContext.setFmActivity(null);
        PoLinkLifecycleListener.IsAppForeground = false;   // no screen in front yet (a flag left by an earlier test)
        PoLinkFileUtil.resetAllPOData(context);
        PoLinkDBManager.getInstance(context).loadedPOLinkInDb(false);
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void aDriveFileSharedWithAnAddressIsSeenByThatAccount() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        ActPOWrapper share = shareFromFileMenu(home, "plan.docx");
        View screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        ((ListView) screen.findViewById(R.id.lvShareList)).performItemClick(null, 2, 2);
        settle();

        EditText address = (EditText) screen.findViewById(R.id.etSearch);
        ShadowToast.reset();
        address.setText("lee@example");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(share.getString(R.string.invalid_email_format), ShadowToast.getTextOfLatestToast());
        address.setText("lee@example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((Toolbar) screen.findViewById(R.id.tbShareMain)).getMenu().performIdentifierAction(R.id.addUser, 0);
        waitFor(share::isFinishing);
        assertTrue(share.isFinishing());
        // the owner's drive now says shared: the push that tells its devices to sync (which the
        // stand-in cannot send) makes the home sync, and Shared lists the file
        Bundle sync = new Bundle();
        sync.putString("pushType", "sync");
        home.sendBroadcast(new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER)
                .putExtra(PushServiceDefine.MessageAttr.MEESAGE_PUSH_EXTRA, sync));
        settle();
        openStorage(home, "Shared");
        assertNotNull(row(home.findViewById(R.id.contentFrame), "plan"));

        logout();
        login("lee@example.com");
        home = openHome();
        openStorage(home, "Shared");
        View row = row(home.findViewById(R.id.contentFrame), "plan");
        assertEquals("Kim", ((TextView) row.findViewById(R.id.tvOwnerName)).getText().toString());

        View panel = openPanel(home);
        ListView notices = (ListView) panel.findViewById(R.id.lvNoticeList);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() > 0);
        View notice = notices.getAdapter().getView(0, null, notices);
        assertEquals(home.getString(R.string.noticeAddAttendeeToAttendee, "Kim", "plan.docx"),
                ((TextView) notice.findViewById(R.id.tvWorkDesc)).getText().toString());
        assertEquals("1", tabCount(panel, 0));
        assertTabReads(panel, 0);

        // a notice read (opened) no longer counts
        notices.performItemClick(notice, 0, 0);
        settle();
        assertEquals("", tabCount(panel, 0));
    }

    @Test
    public void anInvitedAccountOpensTheSharedFileInItsEditorFromSharedAndFromTheNotice() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.txt", "the plan".getBytes(StandardCharsets.UTF_8));
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan.txt", "lee@example.com");
        logout();
        login("lee@example.com");
        home = openHome();
        openStorage(home, "Shared");

        // the file's bytes come from the owner's drive (cowork/get, then cowork/download/file)
        shadowOf(home).clearNextStartedActivities();
        row(home.findViewById(R.id.contentFrame), "plan");
        ListView list = (ListView) home.findViewById(R.id.contentFrame).findViewById(R.id.lvList);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (withText(list.getAdapter().getView(i, null, list), "plan") != null)
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        assertOpensInTheTextEditor(home, "the plan");

        // the owner changes the file: its notice opens the new version
        mServer.putDriveFile("kim@example.com", "plan.txt", "the plan, revised".getBytes(StandardCharsets.UTF_8));
        View panel = openPanel(home);
        ListView notices = (ListView) panel.findViewById(R.id.lvNoticeList);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() > 0);
        notices.performItemClick(notices.getAdapter().getView(0, null, notices), 0, 0);
        assertOpensInTheTextEditor(home, "the plan, revised");
    }

    @Test
    public void aMessageSentInAGroupIsReadByTheOtherAccount() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        ActNHome home = openHome();
        View panel = openPanel(home);
        click(panel.findViewById(R.id.llAddGroup));
        settle();
        View people = scene(home);
        ((EditText) people.findViewById(R.id.etSearch)).setText("lee@example.com");
        click(people.findViewById(R.id.llSearchAdd));
        click(people.findViewById(R.id.btn_selected));
        settle();
        View chat = scene(home);
        send(chat, "Hello Lee");
        send(chat, "Are you there?");
        ListView sent = (ListView) chat.findViewById(R.id.lv_chat_list);
        waitFor(() -> texts(sent).size() == 2 && !sending(sent));
        click(chat.findViewById(R.id.ibBack));
        settle();

        logout();
        login("lee@example.com");
        home = openHome();
        panel = openPanel(home);
        ((ViewPager) panel.findViewById(R.id.pager)).setCurrentItem(1);
        ListView groups = (ListView) panel.findViewById(R.id.lvGrouplist);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 1);
        View group = groups.getAdapter().getView(1, null, groups);
        assertEquals("Kim", ((TextView) group.findViewById(R.id.tvGroupTitle)).getText().toString());
        assertEquals("Are you there?", ((TextView) group.findViewById(R.id.tvLastMessage)).getText().toString());
        assertEquals("2", ((TextView) group.findViewById(R.id.tvNewMsgCount)).getText().toString());

        groups.performItemClick(group, 1, 1);
        settle();
        ListView read = (ListView) scene(home).findViewById(R.id.lv_chat_list);
        waitFor(() -> texts(read).size() == 2);
        assertEquals("[Hello Lee, Are you there?]", texts(read).toString());
        View received = read.getAdapter().getView(1, null, read);
        assertEquals("Kim", ((TextView) received.findViewById(R.id.tvUserName)).getText().toString());

        click(scene(home).findViewById(R.id.ibBack));
        settle();
        ((ViewPager) panel.findViewById(R.id.pager)).setCurrentItem(2);
        ListView friends = (ListView) panel.findViewById(R.id.lvPeoplelist);
        waitFor(() -> withText(friends, "kim@example.com") != null);
        assertNotNull(withText(friends, "kim@example.com"));

        // the group list's first row says New group, and a tap on it opens the new group screen
        ((MessageTabbarContainer) panel.findViewById(R.id.tabbarContainer)).getTabButton(1).performClick();
        View add = groups.getAdapter().getView(0, null, groups);
        assertNotNull(withText(add, home.getString(R.string.layout_new_group)));
        groups.performItemClick(add, 0, 0);
        settle();
        TextView title = (TextView) scene(home).findViewById(R.id.tvTitle);
        assertTrue(title.isShown());
        assertEquals(home.getString(R.string.layout_new_group), title.getText().toString());
    }

    /** The contacts database of an earlier version, its friend table there, is made anew: Lee's friends list Kim. */
    @Test
    public void aFriendIsListedOverTheContactsDatabaseOfAnEarlierVersion() throws Exception {
        File path = RuntimeEnvironment.getApplication().getDatabasePath("PrivenexPoLinkContacts.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE IF NOT EXISTS PoLinkFriend(ID LONG PRIMARY KEY,NAME TEXT,EMAIL TEXT,USER_ID TEXT,SHOW INTEGER,LAST_SEND_TIME INTEGER)");
        old.setVersion(1);
        old.close();
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        ActNHome home = openHome();
        click(openPanel(home).findViewById(R.id.llAddGroup));
        settle();
        View people = scene(home);
        ((EditText) people.findViewById(R.id.etSearch)).setText("lee@example.com");
        click(people.findViewById(R.id.llSearchAdd));
        click(people.findViewById(R.id.btn_selected));
        settle();
        View chat = scene(home);
        send(chat, "Hello Lee");
        ListView sent = (ListView) chat.findViewById(R.id.lv_chat_list);
        waitFor(() -> texts(sent).size() == 1 && !sending(sent));
        click(chat.findViewById(R.id.ibBack));
        settle();

        logout();
        login("lee@example.com");
        View panel = openPanel(openHome());
        ((ViewPager) panel.findViewById(R.id.pager)).setCurrentItem(2);
        ListView friends = (ListView) panel.findViewById(R.id.lvPeoplelist);
        waitFor(() -> withText(friends, "kim@example.com") != null);
        assertNotNull(withText(friends, "kim@example.com"));
    }

    @Test
    public void theOwnerChangesAnAttendeesAuthorityThenRemovesIt() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.word", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan", "lee@example.com");

        View info = shareInfo(home, "plan");
        assertEquals("lee@example.com", ((TextView) info.findViewById(R.id.tvAttendeeCoworkEmail)).getText().toString());
        Spinner authority = (Spinner) info.findViewById(R.id.spAttendeeMode);
        assertNotNull(withText(authority, home.getString(R.string.enableEdit)));
        authority.setSelection(0);
        settle();
        info = shareInfo(home, "plan");
        authority = (Spinner) info.findViewById(R.id.spAttendeeMode);
        assertNotNull(withText(authority, home.getString(R.string.enableView)));

        // a PO-format file offers view, edit and (last) removal
        authority.setSelection(2);
        settle();
        info = shareInfo(home, "plan");
        assertNull(withText(info, "lee@example.com"));

        logout();
        login("lee@example.com");
        home = openHome();
        openStorage(home, "Shared");
        View browser = home.findViewById(R.id.contentFrame);
        String empty = home.getString(R.string.NotVerfiedSubDesc01);
        waitFor(() -> withText(browser, empty) != null);
        assertNull(withText(browser, "plan"));
    }

    @Test
    public void theOwnersFileInfoInSharedClosesWhenItsOnlyMemberIsRemoved() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan.docx", "lee@example.com");
        Bundle sync = new Bundle();
        sync.putString("pushType", "sync");
        home.sendBroadcast(new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER)
                .putExtra(PushServiceDefine.MessageAttr.MEESAGE_PUSH_EXTRA, sync));
        settle();
        openStorage(home, "Shared");
        click(row(home.findViewById(R.id.contentFrame), "plan").findViewById(R.id.ibFileMenu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewWithTag(FileMenuPopupWindow.POP_ITEM_INFO).performClick();
        settle();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        frames(drawer, 50);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        // Shared then lists nothing: the file info closes (the co-work list's listeners are told
        // while the closing file info sets up the folder chooser's drive, which listens too)
        ((Spinner) shareInfo(home, "plan").findViewById(R.id.spAttendeeMode)).setSelection(2);
        settle();
        assertNull(withText(home.findViewById(R.id.contentFrame), "plan"));
        frames(drawer, 50);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void aRemovedMembersNoticesTellEachChangeAsItWasAndAreNoLongerValidWhenTapped() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.word", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan", R.id.rbShareView, "lee@example.com");
        // view (0), edit (1), removal (2)
        for (int choice : new int[] { 1, 0, 2 }) {
            ((Spinner) shareInfo(home, "plan").findViewById(R.id.spAttendeeMode)).setSelection(choice);
            settle();
        }

        logout();
        login("lee@example.com");
        home = openHome();
        View panel = openPanel(home);
        ListView notices = (ListView) panel.findViewById(R.id.lvNoticeList);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() == 4);
        assertEquals("4", tabCount(panel, 0));
        // each notice tells the authority as it was changed then: to edit, later to view
        assertEquals(home.getString(R.string.noticeModifyAuthorityToAttendee, "plan", home.getString(R.string.enableEdit)),
                ((TextView) notices.getAdapter().getView(2, null, notices).findViewById(R.id.tvWorkDesc)).getText().toString());
        assertEquals(home.getString(R.string.noticeModifyAuthorityToAttendee, "plan", home.getString(R.string.enableView)),
                ((TextView) notices.getAdapter().getView(1, null, notices).findViewById(R.id.tvWorkDesc)).getText().toString());

        // the co-work can no longer be opened: the notice is told to be no longer valid
        ShadowDialog.reset();
        notices.performItemClick(notices.getAdapter().getView(0, null, notices), 0, 0);
        settle();
        Dialog invalid = ShadowDialog.getLatestDialog();
        assertNotNull(invalid);
        ArrayList<View> told = new ArrayList<>();
        invalid.getWindow().getDecorView().findViewsWithText(told, home.getString(R.string.noticeInvalidNotice), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, told.size());
        press(invalid, home.getString(R.string.delete));
        assertEquals(3, notices.getAdapter().getCount());
        assertEquals("3", tabCount(panel, 0));
    }

    @Test
    public void theOwnerInvitesToAPoFormatFileWithViewAuthority() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.word", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan", R.id.rbShareView, "lee@example.com");

        View info = shareInfo(home, "plan");
        assertEquals("lee@example.com", ((TextView) info.findViewById(R.id.tvAttendeeCoworkEmail)).getText().toString());
        assertNotNull(withText(info.findViewById(R.id.spAttendeeMode), home.getString(R.string.enableView)));
    }

    /** A file offering no edit mode (not PO-format) whose attendee was made an editor elsewhere. */
    @Test
    public void anEditorOfAFileWithoutTheEditModeIsShownAsAnEditor() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan.docx", "lee@example.com");
        shareInfo(home, "plan.docx");
        PoCoworkAttendee lee = new PoCoworkAttendee();
        lee.email = "lee@example.com";
        lee.authority = PoCoworkAttendee.AUTHORITY_WRITE;
        POShareMgr.getInstance().requestModifyAttendeeAuthority("test", POShareMgr.getInstance().getShareInfo().work.id,
                new ArrayList<>(Arrays.asList(lee)));
        settle();

        View mode = shareInfo(home, "plan.docx").findViewById(R.id.spAttendeeMode);
        assertNotNull(withText(mode, home.getString(R.string.enableEdit)));
        assertNull(withText(mode, home.getString(R.string.share_remove)));
    }

    /**
     * The chat's banner counts the invited addresses that have no account yet, and an invited
     * account's share screen counts the people the owner invited, in words that fit one and many.
     */
    @Test
    public void theChatBannerAndTheSharedRowCountPeopleInWordsForOneAndMany() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan.docx", "lee@example.com", "park@example.com");

        // a chat with Lee and an address that has no account yet
        View panel = openPanel(home);
        click(panel.findViewById(R.id.llAddGroup));
        settle();
        View people = scene(home);
        for (String address : new String[] { "lee@example.com", "park@example.com" }) {
            ((EditText) people.findViewById(R.id.etSearch)).setText(address);
            click(people.findViewById(R.id.llSearchAdd));
        }
        click(people.findViewById(R.id.btn_selected));
        settle();
        View chat = scene(home);
        send(chat, "Hello");
        waitFor(chat.findViewById(R.id.rlJoin)::isShown);
        assertTrue(chat.findViewById(R.id.rlJoin).isShown());
        assertEquals("Not yet joined: 1. Invite them again\uFFFC", ((TextView) chat.findViewById(R.id.tvJoin)).getText().toString());

        logout();
        login("lee@example.com");
        home = openHome();
        openStorage(home, "Shared");
        View screen = shareFromFileMenu(home, "plan").getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        assertEquals("Shared by Kim (2 invited)", ((TextView) screen.findViewById(R.id.tvShareInfoDesc)).getText().toString());
    }

    @Test
    public void anInvitedAccountTakesASharedFileOffItsSharedView() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan.docx", "lee@example.com");
        logout();
        login("lee@example.com");
        home = openHome();
        openStorage(home, "Shared");

        click(row(home.findViewById(R.id.contentFrame), "plan").findViewById(R.id.ibFileMenu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewWithTag(FileMenuPopupWindow.POP_ITEM_DELETE).performClick();
        press(ShadowDialog.getLatestDialog(), home.getString(R.string.delete));
        settle();
        assertNull(withText(home.findViewById(R.id.contentFrame), "plan"));
        openStorage(home, "Recent");
        openStorage(home, "Shared");
        assertNull(withText(home.findViewById(R.id.contentFrame), "plan"));
    }

    /**
     * An invitation to an account and to an address without one is listed among the recent
     * invitations of the next share; its row's delete button takes it off the list.
     */
    @Test
    public void aSentInvitationIsListedAmongTheRecentInvitations() throws Exception {
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        mServer.putDriveFile("kim@example.com", "notes.docx", "the notes".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan.docx", "lee@example.com", "park@example.com");

        ActPOWrapper share = shareFromFileMenu(home, "notes.docx");
        View screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        ((ListView) screen.findViewById(R.id.lvShareList)).performItemClick(null, 2, 2);
        settle();
        ShadowToast.reset();
        click(screen.findViewById(R.id.ibRecent));
        settle();
        View recent = screen.findViewById(R.id.lvSearchResult);
        // the invitation's row names its invitees: the account by its name, the address as it is
        View row = withText(recent, "Lee, park@example.com");
        assertNull(ShadowToast.getTextOfLatestToast());
        while (row.findViewById(R.id.ibDelete) == null)
            row = (View) row.getParent();
        assertTrue(row.findViewById(R.id.ibDelete).isEnabled());
        row.findViewById(R.id.ibDelete).performClick();
        settle();
        // it was the only one: the list closes, telling that none is left
        assertNull(withText(screen, "Lee, park@example.com"));
        assertEquals(share.getString(R.string.recentInvitationIsEmpty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWebLinkIsMadeForADriveFile() throws Exception {
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        ActPOWrapper share = shareFromFileMenu(home, "plan.docx");
        View screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        ((ListView) screen.findViewById(R.id.lvShareList)).performItemClick(null, 0, 0);
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheet);

        View info = shareInfo(home, "plan.docx");
        assertEquals(home.getString(R.string.share_main_info_desc), ((TextView) info.findViewById(R.id.tvShareStatusDesc)).getText().toString());
        assertEquals(home.getString(R.string.enableView), ((TextView) info.findViewById(R.id.tvShareStatusSubDesc)).getText().toString());
    }

    /**
     * A shared file's row shows its name whole beside its marks, starred or not: in the owner's
     * drive list and in the invited account's Shared list.
     */
    @Test
    public void aSharedFilesRowShowsItsNameStarredOrNot() throws Exception {
        register("park@example.com", "Park");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", "plan.docx", "the plan".getBytes());
        mServer.putDriveFile("kim@example.com", "notes.docx", "the notes".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "plan.docx", "park@example.com");
        invite(home, "notes.docx", "park@example.com");
        fileMenu(home, "notes.docx", FileMenuPopupWindow.POP_ITEM_SET_FAVORITE);
        Bundle sync = new Bundle();
        sync.putString("pushType", "sync");
        home.sendBroadcast(new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER)
                .putExtra(PushServiceDefine.MessageAttr.MEESAGE_PUSH_EXTRA, sync));
        settle();
        openStorage(home, "Cloud drive");
        assertNameWhole(home, "plan.docx", false);
        assertNameWhole(home, "notes.docx", true);

        logout();
        login("park@example.com");
        home = openHome();
        openStorage(home, "Shared");
        fileMenu(home, "notes.docx", FileMenuPopupWindow.POP_ITEM_SET_FAVORITE);
        assertNameWhole(home, "plan.docx", false);
        assertNameWhole(home, "notes.docx", true);
    }

    /**
     * An attendee who may edit (the app offers edit for its own formats only) invites another
     * account from the share screen of the file in its Shared view (the team check answers "no
     * team"); the owner's address is refused there (left in the field, it is sent and no one is
     * invited), and the owner is told whom the file is now shared with.
     */
    @Test
    public void anEditingAttendeeInvitesAnotherAndTheOwnerIsTold() throws Exception {
        ActPOWrapper share = invitationOfAttendee("one.word", R.id.rbShareEdit);
        View screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        EditText field = (EditText) screen.findViewById(R.id.etSearch);
        ShadowToast.reset();
        field.setText("kim@example.com");
        done(field);
        assertEquals(share.getString(R.string.isHostAccount), ShadowToast.getTextOfLatestToast());
        // typed and the field left for the message, the owner's address goes, and is refused
        field.requestFocus();
        screen.findViewById(R.id.etShareComment).requestFocus();
        Toolbar bar = (Toolbar) screen.findViewById(R.id.tbShareMain);
        bar.getMenu().performIdentifierAction(R.id.addUser, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("People"));
        assertEquals("People not invited (1): only customers of this service can be invited.", ShadowToast.getTextOfLatestToast());
        field.setText("park@example.com");
        done(field);
        // the address is a button now, in front of the emptied field
        assertTrue(withText(screen.findViewById(R.id.llShareEmailContainer), "park@example.com") instanceof Button);
        bar.getMenu().performIdentifierAction(R.id.addUser, 0);
        waitFor(share::isFinishing);
        assertTrue(share.isFinishing());

        assertEquals(share.getString(R.string.noticeAddAttendeeToOwner, "one", "Park"), ownersLatestNotice());
    }

    /** An attendee who may only view asks the owner (its message's hint says so) to share the file with another account. */
    @Test
    public void aViewingAttendeesRequestToShareReachesTheOwner() throws Exception {
        ActPOWrapper share = invitationOfAttendee("one.docx", 0);
        View screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        assertEquals("Add a message for the owner (optional)", ((EditText) screen.findViewById(R.id.etShareComment)).getHint().toString());
        EditText field = (EditText) screen.findViewById(R.id.etSearch);
        field.setText("park@example.com");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((Toolbar) screen.findViewById(R.id.tbShareMain)).getMenu().performIdentifierAction(R.id.addUser, 0);
        waitFor(share::isFinishing);
        assertTrue(share.isFinishing());

        assertEquals(share.getString(R.string.noticeRequestAuthorityToOwner2, "Lee", "one.docx", "Park"), ownersLatestNotice());
    }

    /** A team member opening a shared file whose owner is in no team is told it has no authority. */
    @Test
    public void aFileWhoseOwnerIsInNoTeamGetsTheNoAuthorityNotice() throws Exception {
        register("kim@example.com", "Kim");
        ActNHome home = openHome();
        PoResultTeamPlanData reply = new PoResultTeamPlanData();
        reply.externalInfo = new PoResultTeamExternalShareInfoVo();
        reply.externalInfo.mMyTeam = new PoResultTeamInfoVo();
        ShadowDialog.reset();
        new TeamPlanResultListenerImpl(home).OnTeamPlanGetExternalInfo(reply);

        Dialog told = ShadowDialog.getLatestDialog();
        assertNotNull(told);
        ArrayList<View> texts = new ArrayList<>();
        told.getWindow().getDecorView().findViewsWithText(texts, home.getString(R.string.requestAuthorityB2B), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Kim shares the file with Lee with that authority (its radio button; 0 the one offered); Lee
     * opens the share screen of the file in its Shared view and taps Invite people: the invitation.
     */
    private ActPOWrapper invitationOfAttendee(String name, int authority) throws Exception {
        register("park@example.com", "Park");
        logout();
        register("lee@example.com", "Lee");
        logout();
        register("kim@example.com", "Kim");
        mServer.putDriveFile("kim@example.com", name, "one".getBytes());
        ActNHome home = openHome();
        openStorage(home, "Cloud drive");
        invite(home, "one", authority, "lee@example.com");
        logout();
        login("lee@example.com");
        home = openHome();
        openStorage(home, "Shared");
        ActPOWrapper share = shareFromFileMenu(home, "one");
        View screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        ListView items = (ListView) screen.findViewById(R.id.lvShareList);
        waitFor(() -> withText(items, share.getString(R.string.inviteUser)) != null);
        for (int i = 0; i < items.getChildCount(); i++)
            if (withText(items.getChildAt(i), share.getString(R.string.inviteUser)) != null)
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
        waitFor(() -> screen.findViewById(R.id.etSearch) != null && screen.findViewById(R.id.etSearch).isShown());
        return share;
    }

    /** The keyboard's action key on the field: Done, as the field (of one line) asks for it. */
    private static void done(EditText field) {
        EditorInfo keyboard = new EditorInfo();
        field.onCreateInputConnection(keyboard);
        assertEquals(EditorInfo.IME_ACTION_DONE, keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Kim signs in again: the words of the newest notice in Kim's notices. */
    private String ownersLatestNotice() throws Exception {
        logout();
        login("kim@example.com");
        ActNHome home = openHome();
        ListView notices = (ListView) openPanel(home).findViewById(R.id.lvNoticeList);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() > 0);
        return ((TextView) notices.getAdapter().getView(0, null, notices).findViewById(R.id.tvWorkDesc)).getText().toString();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the drawer slide for that many frames of 16 ms, as the screen's drawing moves it. */
    private static void frames(DrawerLayout drawer, int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void register(String email, String name) throws Exception {
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText(name);
        ((EditText) regist.findViewById(R.id.etEmail)).setText(email);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(regist::isFinishing);
    }

    private static void login(String email) throws Exception {
        ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPw)).setText("secret12");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
    }

    /** Signs out from the account settings, as the settings screen does; the home closes. */
    private void logout() throws Exception {
        if (mHome != null)
            mHome.pause().stop().destroy();
        mHome = null;
        ActPOSettingAccountSetting account = Robolectric.buildActivity(ActPOSettingAccountSetting.class).setup().get();
        account.findViewById(R.id.btnTitle).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !PoLinkUserInfo.getInstance().isLogin());
    }

    private ActNHome openHome() throws Exception {
        mHome = Robolectric.buildActivity(ActNHome.class);
        // the screen in front is the one that the storages' operators work with
        CommonContext.setFmActivity(mHome.get());
        mHome.setup();
        // the account's details (account/userinfo), which the home asks for
        waitFor(() -> !PoLinkUserInfo.getInstance().getUserData().userId.isEmpty());
        settle();
        return mHome.get();
    }

    /** Picks a storage in the home's navigator and lets its list load. */
    private static void openStorage(ActNHome home, String title) throws Exception {
        click(withText(home.findViewById(R.id.llStorage), title));
        settle();
    }

    /** The row of the file browser that shows this name. */
    private static View row(View browser, String name) throws Exception {
        waitFor(() -> withText(browser, name) != null);
        View row = withText(browser, name);
        while (row.findViewById(R.id.ibFileMenu) == null)
            row = (View) row.getParent();
        return row;
    }

    /** Picks an item of the file row's menu. */
    private static void fileMenu(ActNHome home, String name, int item) throws Exception {
        click(row(home.findViewById(R.id.contentFrame), name).findViewById(R.id.ibFileMenu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewWithTag(item).performClick();
        settle();
    }

    /** The file's row, as drawn in the list, shows its name whole beside the share mark (and the star). */
    private static void assertNameWhole(ActNHome home, String name, boolean starred) throws Exception {
        ListView list = (ListView) home.findViewById(R.id.contentFrame).findViewById(R.id.lvList);
        waitFor(() -> withText(list, name) != null);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (withText(list.getChildAt(i), name) != null)
                row = list.getChildAt(i);
        TextView shown = (TextView) row.findViewById(R.id.tvFileName);
        assertTrue(row.findViewById(R.id.ivShareDoc).isShown());
        assertEquals(starred, row.findViewById(R.id.ivStarredDoc).isShown());
        assertEquals(name, shown.getText().toString());
        assertTrue(shown.getWidth() >= shown.getPaint().measureText(name));
    }

    /** The file row's menu, then its Share item: the share screen that the home starts. */
    private static ActPOWrapper shareFromFileMenu(ActNHome home, String name) throws Exception {
        click(row(home.findViewById(R.id.contentFrame), name).findViewById(R.id.ibFileMenu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewWithTag(FileMenuPopupWindow.POP_ITEM_SHARE).performClick();
        settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (!ActPOWrapper.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(home).getNextStartedActivity();
        // a share screen left open would still hear the co-work answers: the last one closes first
        if (sShare != null)
            sShare.pause().stop().destroy();
        sShare = Robolectric.buildActivity(ActPOWrapper.class, next).setup();
        settle();
        return sShare.get();
    }

    /** Shares the drive file with the addresses from its file menu, as the owner does. */
    private static void invite(ActNHome home, String name, String... addresses) throws Exception {
        invite(home, name, 0, addresses);
    }

    /** The same, choosing the authority (its radio button; 0 leaves the one offered). */
    private static void invite(ActNHome home, String name, int authority, String... addresses) throws Exception {
        ActPOWrapper share = shareFromFileMenu(home, name);
        View screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE).getView();
        ((ListView) screen.findViewById(R.id.lvShareList)).performItemClick(null, 2, 2);
        settle();
        if (authority != 0)
            screen.findViewById(authority).performClick();
        EditText field = (EditText) screen.findViewById(R.id.etSearch);
        for (String address : addresses) {
            field.setText(address);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        ((Toolbar) screen.findViewById(R.id.tbShareMain)).getMenu().performIdentifierAction(R.id.addUser, 0);
        waitFor(share::isFinishing);
    }

    /** The share screen of the drive file, then its share info (the attendees and the link). */
    private static View shareInfo(ActNHome home, String name) throws Exception {
        ActPOWrapper share = shareFromFileMenu(home, name);
        Fragment screen = share.getFragment(ActPOWrapper.FRAGMENT_SHARE);
        click(screen.getView().findViewById(R.id.rlShareInfo));
        settle();
        return screen.getChildFragmentManager().findFragmentByTag(FmtPOShareInfo.TAG).getView();
    }

    /** The home hands the file to the launcher, which runs the text editor on the file's bytes. */
    private static void assertOpensInTheTextEditor(ActNHome home, String content) throws Exception {
        Intent[] open = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && FmLauncherActivity.class.getName().equals(next.getComponent().getClassName()))
                open[0] = next;
            return open[0] != null;
        });
        Intent editor = open[0].getParcelableExtra("runIntent");
        assertEquals(UxTextEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(content, new String(Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()), StandardCharsets.UTF_8));
    }

    private static void press(Dialog dialog, String button) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found)
            if (view instanceof android.widget.Button)
                view.performClick();
        settle();
    }

    /** The toolbar's share item opens the messaging panel. */
    private static View openPanel(ActNHome home) throws Exception {
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.share));
        settle();
        return scene(home);
    }

    /** The scene on top of the messaging panel. */
    private static View scene(ActNHome home) {
        Fragment panel = home.getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
        String tag = MessageStatus.getInstance().getCurrentStatus().getFragmentTag();
        return panel.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The count that the panel's tab shows (notices 0, groups 1, people 2); "" when none. */
    private static String tabCount(View panel, int tab) {
        ArrayList<View> counts = new ArrayList<>();
        collect(panel.findViewById(R.id.tabbarContainer), R.id.tvCount, counts);
        TextView count = (TextView) counts.get(tab);
        return count.isShown() ? count.getText().toString() : "";
    }

    /** The tab's picture sits in its tab's middle with its count under it, which reads (4.5:1 or more) on the bar. */
    private static void assertTabReads(View panel, int tab) {
        View button = ((MessageTabbarContainer) panel.findViewById(R.id.tabbarContainer)).getTabButton(tab);
        View icon = button.findViewById(R.id.ivIcon);
        TextView count = (TextView) button.findViewById(R.id.tvCount);
        int[] b = new int[2], i = new int[2], c = new int[2];
        button.getLocationInWindow(b);
        icon.getLocationInWindow(i);
        count.getLocationInWindow(c);
        assertEquals(b[0] + button.getWidth() / 2, i[0] + icon.getWidth() / 2, 1);
        assertEquals(i[1] - b[1], b[1] + button.getHeight() - c[1] - count.getHeight(), 1);
        assertTrue(ColorUtils.calculateContrast(count.getCurrentTextColor(), ((ColorDrawable) button.getBackground()).getColor()) >= 4.5);
    }

    private static void send(View chat, String message) throws Exception {
        View input = chat.findViewById(R.id.et_chat_msg);
        waitFor(input::isEnabled);
        ((EditText) input).setText(message);
        click(chat.findViewById(R.id.bt_chat_send));
        settle();
    }

    /** The texts of the chat's messages (system lines left out), in order. */
    private static ArrayList<String> texts(ListView chat) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            UIMessageData message = (UIMessageData) chat.getAdapter().getItem(i);
            if (message.getType() == 1)
                texts.add(message.getMessage());
        }
        return texts;
    }

    private static boolean sending(ListView chat) {
        for (int i = 0; i < chat.getAdapter().getCount(); i++)
            if (((UIMessageData) chat.getAdapter().getItem(i)).getMessageStatus() != TMessageInfo.MESSAGE_STATUS.NORMAL)
                return true;
        return false;
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    /** A shown text view holding this text, among the views or else among a list's rows. */
    private static View withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View found = withText(list.getAdapter().getView(i, null, list), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static void collect(View view, int id, ArrayList<View> found) {
        if (view.getId() == id)
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, found);
    }
}

package com.privenex.common.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;

import com.privenex.filemanager.FmFileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DlgProbeTmpTest {
    DialogListener dl = new DialogListener() {
        public void onClickDialogItem(boolean a, boolean b, boolean c, int i) { System.out.println("PROBE click " + a + b + c + i); }
    };
    InputDialogListener il = new InputDialogListener() {
        public void onInputResult(boolean a, boolean b, String s) { System.out.println("PROBE input " + a + b + s); }
    };

    void show(String name, Callable<Object> c, AppCompatActivity a) {
        try {
            Object o = c.call();
            if (o instanceof Dialog) ((Dialog) o).show();
            else if (o instanceof DialogFragment) ((DialogFragment) o).show(a.getSupportFragmentManager(), name);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("PROBE OK " + name);
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + name + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void probe() {
        final AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        show("defaultWithView", () -> DlgFactory.createDefaultDialogWithView(a, "t", 0, "m", "ok", "no", "n", null, true, dl), a);
        show("defaultWithViewAC", () -> DlgFactory.createDefaultDialogWithView(a, "t", 0, "m", "ok", "no", "n", null, true, false, dl), a);
        show("default", () -> DlgFactory.createDefaultDialog(a, "t", 0, "m", "ok", "no", "n", true, dl), a);
        show("custom", () -> DlgFactory.createCustomDialog(a, "t", com.privenex.office.link.R.drawable.popup_ico_notice, "m", "ok", "no", "n", true, dl), a);
        show("customView", () -> DlgFactory.createCustomDialogWithView(a, "t", 0, "m", "ok", "no", "n", new android.widget.TextView(a), true, dl), a);
        show("renameSheet", () -> DlgFactory.createRenameSheetInputDialog(a, "Sheet1", 31, "t", "ok", "no", "Sheet1", true, il), a);
        show("password", () -> DlgFactory.createPasswordInputDialog(a, "t", "ok", "no", il), a);
        show("fileName", () -> DlgFactory.createFileNameDialog(a, "t", "ok", "no", "name", true, il, false), a);
        show("serverChange", () -> DlgFactory.createServerChangeDialog(a, dl), a);
        show("paymentRestore", () -> DlgFactory.createPaymentRestoreDialog(a, Arrays.asList(new Pair<>("a", "b")), dl), a);
        show("addCloud", () -> DlgFactory.createAddCloudDialog(a, dl), a);
        show("loading", () -> DlgFactory.createLoadingDialog(a, true), a);
        show("announce", () -> DlgFactory.createAnnounceDialog(a, null, null), a);
        show("reqAuth", () -> DlgFactory.createRequestShareAuthorityDialog(a, new FmFileItem(), null), a);
        show("serviceOnMgmt", () -> DlgFactory.createServiceOnManagementDialog(a), a);
        show("addressCollect", () -> DlgFactory.createAddressCollectInfoDialog(a, dl), a);
        show("emailList", () -> DlgFactory.createEmailListDialog(a, "t", new ArrayList<>(Arrays.asList("x@y", "z@w")), "x@y", il), a);
        show("notVerify", () -> DlgFactory.createNotVerifyDialog(a, dl), a);
        show("verifyMail", () -> DlgFactory.createVerifyMailDialog(a), a);
        show("groupRename", () -> DlgFactory.createGroupRenameDialog(a, "t", "ok", "no", "grp", il), a);
        show("potGroup", () -> DlgFactory.createPOTGroupMenu(a, "t", dl), a);
        show("coworkGroup", () -> DlgFactory.createCoWorkGroupMenu(a, "t", dl), a);
        show("shareDoc", () -> DlgFactory.createShareDocMenu(a, "t", dl), a);
        show("people", () -> DlgFactory.createPeopleMenu(a, "t", dl), a);
        show("chat", () -> DlgFactory.createChatMenu(a, 1, dl), a);
        show("guestChange", () -> DlgFactory.createGuestChangeDeviceDlg(a, dl), a);
        show("appDownload", () -> DlgFactory.createAppDownloadDlg(a, dl), a);
        show("linkShare", () -> DlgFactory.createLinkShareBottomSheet(a, new ArrayList<>(), null), a);
    }
}

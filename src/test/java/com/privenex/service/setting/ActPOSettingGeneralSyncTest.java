package com.privenex.service.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import com.privenex.filemanager.polink.autosync.AutoSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sync settings, as the settings open them: "Upload documents automatically" turned off stops
 * the upload service and takes back its restart alarm, so that nothing starts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActPOSettingGeneralSyncTest {

    @Test
    public void autoUploadTurnedOffStopsTheServiceAndItsRestartAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // a stop asked for while no service ran (an earlier test's logout) is not left to this one
        AutoSyncService.sIsForceStopService = false;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActPOSetting settings = Robolectric.buildActivity(ActPOSetting.class).setup().get();
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("setting_sync"));
        PreferenceActivity sync = Robolectric.buildActivity(ActPOSettingGeneralSync.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        CheckBoxPreference autoUpload = (CheckBoxPreference) sync.findPreference("KeyUseAutoLocalSynchronize");

        click(sync, autoUpload);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoSyncService.class.getName(), started.getComponent().getClassName());
        // the system stops the running service: it sets its alarm to be started again
        Robolectric.buildService(AutoSyncService.class, started).create().destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        click(sync, autoUpload);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(AutoSyncService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** Taps the row of the setting in the screen's list. */
    private static void click(PreferenceActivity screen, Preference row) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == row)
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }
}

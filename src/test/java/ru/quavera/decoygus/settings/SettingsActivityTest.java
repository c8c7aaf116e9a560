/*
 * Tests the loop settings screen against its PlaySetup preferences: stored values shown on open,
 * saving on close, and a CHANGE_REPEAT broadcast only when something changed and a service of this
 * app is running.
 */
package ru.quavera.decoygus.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.quavera.decoygus.R.id.*;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class SettingsActivityTest extends ScreenTest<SettingsActivity> {

    private final SharedPreferences play = app.getSharedPreferences("PlaySetup", Context.MODE_PRIVATE);

    public SettingsActivityTest() {
        super(SettingsActivity.class);
    }

    private SeekBar bar(int id) {
        return view(id);
    }

    /**
     * Fakes one running service under the given package; only the package matters to the check.
     * The returned list is read after later reopens, so the test relies on it filling as
     * broadcasts are sent.
     */
    private List<Intent> serviceRuns(String packageName) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(packageName, "PlayService");
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(info));
        return shadowOf((Application) app).getBroadcastIntents();
    }

    @Test
    public void openShowsStoredValuesAndBarsUpdateTheirLabels() {
        play.edit().putBoolean("EnableLoop", true).putInt("DelayTime", 30).putInt("MAX_COUNT_PLAY_TREK", 3).commit();
        reopen();
        assertTrue(checked(cb_loop));
        assertEquals("30", text(tv_delay));
        // The stored count 3 opens at progress 2: the bar is offset by one from the count.
        assertEquals(2, bar(sb_max_count_trek).getProgress());
        bar(sb_max_count_trek).setProgress(3);
        assertEquals("4", text(tv_max_count_trek));
    }

    @Test
    public void closeSavesAndTellsTheRunningServiceOfAChangeOnly() {
        List<Intent> sent = serviceRuns(app.getPackageName());
        reopen();
        // With nothing stored, the count label starts at 1.
        assertEquals("1", text(tv_max_count_trek));
        reopen();
        // A close with no change sends nothing.
        assertTrue(sent.isEmpty());
        click(cb_loop);
        bar(sb_delay).setProgress(45);
        reopen();
        assertEquals("CHANGE_REPEAT", sent.get(0).getAction());
        assertTrue(sent.get(0).getBooleanExtra("REPEAT_TREK", false));
        assertEquals(45, sent.get(0).getIntExtra("DELAY_BETWEEN_REPEAT_TIME", 0));
        // The untouched count still goes out, as its default 1, alongside the changed values.
        assertEquals(1, sent.get(0).getIntExtra("MAX_COUNT_PLAY_TREK", 0));
        assertEquals(45, play.getInt("DelayTime", 0));
    }

    @Test
    public void noBroadcastWithoutAServiceOfThisApp() {
        // Another package's service does not count, so nothing is broadcast, though the value is
        // still saved and shown again.
        List<Intent> sent = serviceRuns("other.app");
        reopen();
        bar(sb_delay).setProgress(10);
        reopen();
        assertTrue(sent.isEmpty());
        assertEquals("10", text(tv_delay));
    }

    @Test
    public void loopBoxOrItsRowTogglesAndTurningOnOffersTheExemption() {
        reopen();
        click(cb_loop);
        assertTrue(checked(cb_loop));
        // The box was off and the app not exempt, so ticking it shows the exemption dialog; the
        // positive button starts SettingsAppActivity.
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(SettingsAppActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // The row around the box toggles it too; turning it off shows no second dialog.
        click((View) view(cb_loop).getParent());
        assertFalse(checked(cb_loop));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noExemptionDialogWhenAlreadyExempt() {
        exempt();
        reopen();
        click(cb_loop);
        // ShadowDialog is reset between tests, so null means no dialog at all.
        assertNull(dialog());
    }
}

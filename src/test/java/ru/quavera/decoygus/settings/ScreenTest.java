/*
 * Shared base for screen tests: one ActivityController per test, rebuilt by reopen, plus lookup
 * and click helpers. Each subclass names its activity type, and it also inherits and runs the
 * up-arrow test.
 */
package ru.quavera.decoygus.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest<T extends Activity> {

    final Context app = RuntimeEnvironment.getApplication();
    private final Class<T> type;
    ActivityController<T> screen;

    ScreenTest(Class<T> type) {
        this.type = type;
    }

    void reopen() {
        // Pausing, stopping and destroying the old screen first runs its close-time saving, which
        // later assertions read after the rebuild.
        if (screen != null)
            screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(type).setup();
    }

    <V extends View> V view(int id) {
        return screen.get().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    String str(int id) {
        return app.getString(id);
    }

    boolean checked(int id) {
        return ((CheckBox) view(id)).isChecked();
    }

    void click(View view) {
        view.performClick();
        // Idling the main looper runs posted work, such as dialogs and broadcast receivers, before
        // the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        click(view(id));
    }

    AlertDialog dialog() {
        // Null when no dialog was shown; the cast holds because the app's AlertDialog extends the
        // framework one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void exempt() {
        // After this, isIgnoringBatteryOptimizations returns true for the app's package.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    @Test
    public void upArrowClosesTheScreen() {
        reopen();
        shadowOf(screen.get()).clickMenuItem(android.R.id.home);
        assertTrue(screen.get().isFinishing());
    }
}

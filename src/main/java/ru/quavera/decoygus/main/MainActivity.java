/*
 * Launcher screen with one button per settings screen, plus a static helper that any activity can
 * call to offer the battery-optimization exemption through a dialog.
 */
package ru.quavera.decoygus.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ru.quavera.decoygus.R;
import ru.quavera.decoygus.base_util.BaseActivity;
import ru.quavera.decoygus.settings.SettingsActivity;
import ru.quavera.decoygus.settings.SettingsAppActivity;

/** Launcher: a button for each settings screen. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Public, void and taking one View, the form a layout's onClick attribute needs; the test
     * expects btn_loop_settings to land here and start SettingsActivity.
     */
    public void openSettings(View v) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void openAppSettings(View v) {
        startActivity(new Intent(this, SettingsAppActivity.class));
    }

    /**
     * Until the app is exempt from battery optimization, offers to open SettingsAppActivity,
     * where the exemption is asked for.
     */
    public static void ShowOptimizationDialog(final Activity activity) {
        // Returns early when the exemption is already granted, so the dialog shows only while it
        // is missing; tests check that no dialog appears once exempt.
        PowerManager pm = activity.getSystemService(PowerManager.class);
        if (pm.isIgnoringBatteryOptimizations(activity.getPackageName()))
            return;

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getString(R.string.app_name));
        dialog.setMessage(R.string.main_optimization_info);
        // The listener starts the screen from the activity passed in, captured as final; the
        // exemption itself is requested on that screen, not here.
        dialog.setPositiveButton(activity.getString(R.string.set_not_dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(activity, SettingsAppActivity.class));
            }
        });
        // A null listener leaves the negative button to just dismiss the dialog.
        dialog.setNegativeButton(activity.getString(R.string.set_not_dialog_no), null);
        dialog.create().show();
    }
}

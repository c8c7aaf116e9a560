/*
 * Settings screen for playback looping. On creation it loads the "PlaySetup" preferences into a
 * loop checkbox and two seek bars, and listeners keep each bar's text label in step as it moves.
 * On destruction it compares the widgets with the stored values. If anything changed and
 * GlobalFunction.IsWorkMyService reports true, it broadcasts a "CHANGE_REPEAT" intent carrying the
 * new values. It then writes all three values back. The count bar holds progress 0..3, while the
 * preference holds progress + 1.
 */
package ru.quavera.decoygus.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import java.util.Objects;

import ru.quavera.decoygus.base_util.BaseActivity;
import ru.quavera.decoygus.base_util.GlobalFunction;
import ru.quavera.decoygus.main.MainActivity;
import ru.simargl.decoy.databinding.ActivitySettingsBinding;

public class SettingsActivity extends BaseActivity {

    private SharedPreferences mSettings;

    /**
     * Built once per activity; the extras put in onDestroy replace any earlier values under the
     * same keys.
     */
    private final Intent intentBroadcastRepeat = new Intent("CHANGE_REPEAT");
    private ActivitySettingsBinding root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());
        setSupportActionBar(root.asToolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mSettings = getSharedPreferences("PlaySetup", Context.MODE_PRIVATE);

        // Delay progress 0..90 is stored unchanged; count progress 0..3 stands for play counts
        // 1..4.
        root.idContentSettings.sbDelay.setMax(90);
        root.idContentSettings.sbMaxCountTrek.setMax(3);

        root.idContentSettings.sbDelay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                root.idContentSettings.tvDelay.setText(String.valueOf(p));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // the seek bar is zero-based, the shown count starts at 1
        root.idContentSettings.sbMaxCountTrek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                root.idContentSettings.tvMaxCountTrek.setText(String.valueOf(p + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // onDestroy writes all three keys together, so this key marks that a save has happened;
        // otherwise the widgets keep their layout defaults.
        if (mSettings.contains("EnableLoop")) {
            boolean enableLoop = mSettings.getBoolean("EnableLoop", false);
            root.idContentSettings.cbLoop.setChecked(enableLoop);

            int delay = mSettings.getInt("DelayTime", 0);
            root.idContentSettings.sbDelay.setProgress(delay);

            int maxCountTrek = mSettings.getInt("MAX_COUNT_PLAY_TREK", 1);
            // Converts the one-based stored count back to zero-based progress, e.g. stored 3 gives
            // progress 2.
            root.idContentSettings.sbMaxCountTrek.setProgress(maxCountTrek - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The defaults match those in onCreate, so on a first run with untouched widgets nothing
        // differs: false, 0, and progress 0 + 1 = 1.
        if ((mSettings.getBoolean("EnableLoop", false) != root.idContentSettings.cbLoop.isChecked()) ||
                (mSettings.getInt("DelayTime", 0) != root.idContentSettings.sbDelay.getProgress()) ||
                (mSettings.getInt("MAX_COUNT_PLAY_TREK", 1) != root.idContentSettings.sbMaxCountTrek.getProgress() + 1)) {
            // Only sent while the check reports true; the preferences below are written either
            // way.
            if (GlobalFunction.IsWorkMyService(this)) {
                intentBroadcastRepeat.putExtra("REPEAT_TREK", root.idContentSettings.cbLoop.isChecked());
                intentBroadcastRepeat.putExtra("DELAY_BETWEEN_REPEAT_TIME", root.idContentSettings.sbDelay.getProgress());
                intentBroadcastRepeat.putExtra("MAX_COUNT_PLAY_TREK", root.idContentSettings.sbMaxCountTrek.getProgress() + 1);
                sendBroadcast(intentBroadcastRepeat);
            }
        }


        // This must come after the comparison: apply() updates the in-memory preferences at once,
        // so saving first would make the values always compare equal.
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean("EnableLoop", root.idContentSettings.cbLoop.isChecked());
        editor.putInt("DelayTime", root.idContentSettings.sbDelay.getProgress());
        editor.putInt("MAX_COUNT_PLAY_TREK", root.idContentSettings.sbMaxCountTrek.getProgress() + 1);
        editor.apply();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the activity, which leads to onDestroy and the save.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler shared by the checkbox and other views. A click on another view toggles the
     * box by hand, while the box toggles itself. Turning looping on shows MainActivity's
     * optimization dialog.
     */
    public void changeStatusRepeatSound(View v) {
        if (v.getId() != root.idContentSettings.cbLoop.getId())
            root.idContentSettings.cbLoop.setChecked(!root.idContentSettings.cbLoop.isChecked());

        if (root.idContentSettings.cbLoop.isChecked())
            MainActivity.ShowOptimizationDialog(this);
    }

}

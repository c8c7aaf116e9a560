// Stand-in for the rewarded-ad networks, which can't be reached: its ad is ready at once and counts as watched.
package ru.simargl.ads;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.quavera.decoygus.R;
import ru.simargl.ivlib.CommonStringStatic;

public class AdRewardedAssociation {

    private final Activity activity;
    private final TextView label;
    private final CheckBox checkBox;
    private final ProgressBar progressBar;
    private boolean loaded;

    public AdRewardedAssociation(Activity activity, TextView label, CheckBox checkBox, ProgressBar progressBar) {
        this.activity = activity;
        this.label = label;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
    }

    public void load(String adUnitId, String yandexAdUnitId) {
        loaded = true;
        progressBar.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The reward: ads are off for one day. The ad is used up. */
    public void show() {
        loaded = false;
        long end = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        SaveInfo.SaveOfAdOnDayPreferences(activity, true);
        SaveInfo.SaveTimeOfAdPreferences(activity, end);
        checkBox.setChecked(true);
        label.setText(activity.getString(R.string.set_toast_ad_get) + " ( " + activity.getString(R.string.orfo_do) + " " + CommonStringStatic.DateFormatForMillisecond(end) + " )");
    }
}

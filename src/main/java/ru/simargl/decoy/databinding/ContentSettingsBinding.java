/*
 * Holds the loop settings views: the loop box and two seek bars, each with a label showing its
 * value.
 */
package ru.simargl.decoy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.quavera.decoygus.R;

/** View binding of content_settings. */
public final class ContentSettingsBinding {

    public final CheckBox cbLoop;
    public final SeekBar sbDelay;
    public final TextView tvDelay;
    /**
     * Tests show its label reads progress plus one: progress 3 shows 4, and a stored count of 3
     * opens at progress 2.
     */
    public final SeekBar sbMaxCountTrek;
    public final TextView tvMaxCountTrek;

    ContentSettingsBinding(View rootView) {
        cbLoop = rootView.findViewById(R.id.cb_loop);
        sbDelay = rootView.findViewById(R.id.sb_delay);
        tvDelay = rootView.findViewById(R.id.tv_delay);
        sbMaxCountTrek = rootView.findViewById(R.id.sb_max_count_trek);
        tvMaxCountTrek = rootView.findViewById(R.id.tv_max_count_trek);
    }
}

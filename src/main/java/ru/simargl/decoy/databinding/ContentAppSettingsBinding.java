/*
 * Holds the views of the app settings content: the version label, the dim and battery-exemption
 * boxes, and three ad-off rows, each a checkbox, a progress bar and a label. Built only from
 * ActivityAppSettingsBinding, since its constructor is package-private.
 */
package ru.simargl.decoy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.quavera.decoygus.R;

/** View binding of content_app_settings. */
public final class ContentAppSettingsBinding {

    public final TextView tvVersionApp;
    public final CheckBox cbDim;
    public final CheckBox cbIbo;
    public final CheckBox cbNotAd;
    public final ProgressBar pbNotAd;
    public final TextView tvSetNotAd;
    /**
     * Tests expect this row and the divider below to be GONE outside Russian-locale builds.
     */
    public final LinearLayout llAdOffSubscrable;
    public final CheckBox cbNotAdSubscrible;
    public final ProgressBar pbNotAdSubscrible;
    public final TextView tvSetNotAdSubscrible;
    /**
     * Typed as plain View, so only View methods are reachable without a cast.
     */
    public final View llDividerSubscrible;
    public final CheckBox cbNotAdGlobal;
    public final ProgressBar pbNotAdGlobal;
    public final TextView tvSetNotAdGlobal;

    ContentAppSettingsBinding(View rootView) {
        // Each lookup gives null when the layout lacks the id; nothing here checks.
        tvVersionApp = rootView.findViewById(R.id.tv_version_app);
        cbDim = rootView.findViewById(R.id.cb_dim);
        cbIbo = rootView.findViewById(R.id.cb_ibo);
        cbNotAd = rootView.findViewById(R.id.cb_not_ad);
        pbNotAd = rootView.findViewById(R.id.pb_not_ad);
        tvSetNotAd = rootView.findViewById(R.id.tv_set_not_ad);
        llAdOffSubscrable = rootView.findViewById(R.id.ll_ad_off_subscrable);
        cbNotAdSubscrible = rootView.findViewById(R.id.cb_not_ad_subscrible);
        pbNotAdSubscrible = rootView.findViewById(R.id.pb_not_ad_subscrible);
        tvSetNotAdSubscrible = rootView.findViewById(R.id.tv_set_not_ad_subscrible);
        llDividerSubscrible = rootView.findViewById(R.id.ll_divider_subscrible);
        cbNotAdGlobal = rootView.findViewById(R.id.cb_not_ad_global);
        pbNotAdGlobal = rootView.findViewById(R.id.pb_not_ad_global);
        tvSetNotAdGlobal = rootView.findViewById(R.id.tv_set_not_ad_global);
    }
}

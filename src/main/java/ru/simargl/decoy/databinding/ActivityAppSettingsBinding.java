/*
 * Inflates activity_app_settings and finds its toolbar and included content, whose inner views
 * ContentAppSettingsBinding then finds.
 */
package ru.simargl.decoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toolbar;

import ru.quavera.decoygus.R;

/** View binding of activity_app_settings. */
public final class ActivityAppSettingsBinding {

    private final View rootView;
    public final Toolbar asToolbar;
    public final ContentAppSettingsBinding idContentAppSettings;

    private ActivityAppSettingsBinding(View rootView) {
        this.rootView = rootView;
        asToolbar = rootView.findViewById(R.id.as_toolbar);
        // If the include id is absent, findViewById gives null and the nested constructor throws
        // NullPointerException.
        idContentAppSettings = new ContentAppSettingsBinding(rootView.findViewById(R.id.id_content_app_settings));
    }

    public static ActivityAppSettingsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must hand getRoot to
        // setContentView.
        return new ActivityAppSettingsBinding(inflater.inflate(R.layout.activity_app_settings, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}

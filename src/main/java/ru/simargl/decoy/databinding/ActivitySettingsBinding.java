/*
 * Inflates activity_settings, then finds the toolbar and wraps the included content in
 * ContentSettingsBinding.
 */
package ru.simargl.decoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toolbar;

import ru.quavera.decoygus.R;

/** View binding of activity_settings. */
public final class ActivitySettingsBinding {

    private final View rootView;
    public final Toolbar asToolbar;
    public final ContentSettingsBinding idContentSettings;

    private ActivitySettingsBinding(View rootView) {
        this.rootView = rootView;
        asToolbar = rootView.findViewById(R.id.as_toolbar);
        idContentSettings = new ContentSettingsBinding(rootView.findViewById(R.id.id_content_settings));
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // No parent, not attached: setContentView with getRoot is what puts the tree on screen.
        return new ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}

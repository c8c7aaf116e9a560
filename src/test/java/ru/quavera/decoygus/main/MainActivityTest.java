/*
 * Checks that the launch intent resolves to MainActivity and that each of its two buttons starts
 * the matching settings screen, which is then built and must hold a known view.
 */
package ru.quavera.decoygus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.quavera.decoygus.R.id.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.quavera.decoygus.settings.SettingsActivity;
import ru.quavera.decoygus.settings.SettingsAppActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity open(MainActivity main, int button, Class<? extends Activity> screen) {
        main.findViewById(button).performClick();
        // Robolectric only records the started intent; it is null if the click started nothing,
        // and the next line then fails on getComponent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed by hand to build the target screen and run it through
        // setup.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launcherOpensBothSettingsScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // Gives null when no launcher activity is declared, which fails the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(open(main, btn_loop_settings, SettingsActivity.class).findViewById(cb_loop));
        assertNotNull(open(main, btn_app_settings, SettingsAppActivity.class).findViewById(cb_not_ad));
    }
}

/*
 * Tells whether any service of this app's package is running, by walking the list ActivityManager
 * returns.
 */
package ru.quavera.decoygus.base_util;

import android.app.ActivityManager;
import android.content.Context;

public class GlobalFunction {

    /**
     * True when a service of this app is running.
     */
    public static boolean IsWorkMyService(Context context) {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on package only, so any of the app's services counts, whatever its class.
            if (context.getPackageName().equals(service.service.getPackageName()))
                return true;
        }
        return false;
    }
}

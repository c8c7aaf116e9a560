// Replacement for the ad library's saved ad-off state.
package ru.simargl.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveInfo {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("SaveInfo", Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** True only until the saved end time. */
    public static boolean IsOfAdOnDayPreferences(Context context) {
        return preferences(context).getBoolean("OfAdOnDay", false) && TimeOfAdPreferences(context) > System.currentTimeMillis();
    }

    public static void SaveOfAdOnDayPreferences(Context context, boolean value) {
        save(context, "OfAdOnDay", value);
    }

    public static long TimeOfAdPreferences(Context context) {
        return preferences(context).getLong("TimeOfAd", 0);
    }

    public static void SaveTimeOfAdPreferences(Context context, long time) {
        preferences(context).edit().putLong("TimeOfAd", time).apply();
    }

    public static boolean IsOfAdSubscribePreferences(Context context) {
        return preferences(context).getBoolean("OfAdSubscribe", false);
    }

    public static void SaveOfAdSubscribePreferences(Context context, boolean value) {
        save(context, "OfAdSubscribe", value);
    }

    public static boolean IsOfAdGlobalPreferences(Context context) {
        return preferences(context).getBoolean("OfAdGlobal", false);
    }

    public static void SaveOfAdGlobalPreferences(Context context, boolean value) {
        save(context, "OfAdGlobal", value);
    }
}

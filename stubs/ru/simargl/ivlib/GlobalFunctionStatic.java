// Replacement for the maker's helpers. IsForRU is this build's rule for which store it serves: RuStore in Russia, Google Play elsewhere.
package ru.simargl.ivlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class GlobalFunctionStatic {

    public static String GetVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean IsNetworkAvailable(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean IsForRU() {
        return "RU".equals(Locale.getDefault().getCountry());
    }
}

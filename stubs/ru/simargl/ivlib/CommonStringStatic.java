// Replacement for the maker's string helpers: the one the app calls.
package ru.simargl.ivlib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonStringStatic {

    /** Date and time in the default time zone. */
    public static String DateFormatForMillisecond(long millis) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}

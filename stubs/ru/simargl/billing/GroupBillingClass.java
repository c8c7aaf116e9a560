// Stand-in for the Google Play billing client: no store is reachable here, so every product stays unpaid.
package ru.simargl.billing;

import android.app.Activity;
import android.content.Context;

public class GroupBillingClass extends StoreStandIn {

    public GroupBillingClass(Activity activity) {
        super(activity, "Google Play");
    }

    /** For tests only. */
    public static void setStateForTest(Context context, String productId, int state) {
        states(context, "Google Play").edit().putInt(productId, state).apply();
    }

    /** 1 owned, 2 not owned. */
    public int getState(String productId) {
        return states().getInt(productId, 2);
    }
}

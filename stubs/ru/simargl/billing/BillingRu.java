// Stand-in for the RuStore billing client: no store is reachable here, so every product stays unpaid.
package ru.simargl.billing;

import android.app.Activity;
import android.content.Context;

import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

public class BillingRu extends StoreStandIn {

    public BillingRu(Activity activity) {
        super(activity, "RuStore");
    }

    /** For tests only; null: no purchase. */
    public static void setStateForTest(Context context, String productId, PurchaseState state) {
        states(context, "RuStore").edit().putString(productId, state == null ? null : state.name()).apply();
    }

    public void reconnect(String deepLinkScheme) {
        // there is no store to reach
    }

    public PurchaseState getState(String productId) {
        String state = states().getString(productId, null);
        return state == null ? null : PurchaseState.valueOf(state);
    }
}

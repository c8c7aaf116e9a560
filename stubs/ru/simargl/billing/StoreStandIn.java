// Stand-in for a billing store, which can't be reached here: every product stays unpaid.
package ru.simargl.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

abstract class StoreStandIn {

    private final Activity activity;
    private final String store;

    StoreStandIn(Activity activity, String store) {
        this.activity = activity;
        this.store = store;
    }

    /** The states the store reports: only a test sets one, and each test starts without. */
    static SharedPreferences states(Context context, String store) {
        return context.getSharedPreferences(store + " states", Context.MODE_PRIVATE);
    }

    SharedPreferences states() {
        return states(activity, store);
    }

    public String getPrice(String productId) {
        return productId + ": no price, " + store + " is not reachable";
    }

    public void addDynamicView(String productId, Activity activity, ProgressBar progressBar, CheckBox checkBox) {
        progressBar.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
    }

    public void purchase(String productId) {
        Toast.makeText(activity, store + " is not reachable: not paid", Toast.LENGTH_LONG).show();
    }
}

/*
 * Gives every screen that extends it a BillingRu and a GroupBillingClass client, both made in
 * onCreate, and boolean settings kept in the private AppSettings preferences file.
 */
package ru.quavera.decoygus.base_util;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.simargl.billing.BillingRu;
import ru.simargl.billing.GroupBillingClass;

/** Base of the screens: the billing clients and the app's settings. */
public class BaseActivity extends AppCompatActivity {

    protected BillingRu billingRuInstance;
    protected GroupBillingClass groupBillingClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both clients are built from this activity and stay null until here, so a subclass must
        // call super.onCreate before it touches them.
        billingRuInstance = new BillingRu(this);
        groupBillingClass = new GroupBillingClass(this);
    }

    private SharedPreferences appSettings() {
        return getSharedPreferences("AppSettings", MODE_PRIVATE);
    }

    public boolean LoadBool(String key, boolean def) {
        return appSettings().getBoolean(key, def);
    }

    public void SaveBool(String key, boolean value) {
        // apply saves in the background; a LoadBool right after already sees the new value.
        appSettings().edit().putBoolean(key, value).apply();
    }
}

/*
 * Application settings screen for ad-free options, a dim toggle, the battery-optimization
 * exemption and the version label. The ad-free options are a one-day rewarded ad, a one-off
 * "notad" purchase and a "notad_subscribe" subscription. onCreate picks the billing path. When
 * IsForRU is true, billingRuInstance supplies price and state for both products. Otherwise the
 * subscription rows are hidden and checkOfAdsGooglePlay uses groupBillingClass. Checkbox states
 * mirror purchase state into SaveInfo, and onDestroy persists the one-day flag, the global flag
 * and the dim flag. A connectivity receiver, registered at the end of onCreate and unregistered in
 * onDestroy, reruns checkStateEthernet so the rewarded ad loads once a network appears.
 */
package ru.quavera.decoygus.settings;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ru.quavera.decoygus.R;
import ru.quavera.decoygus.base_util.BaseActivity;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;
import ru.simargl.ads.AdRewardedAssociation;
import ru.simargl.ads.SaveInfo;
import ru.simargl.decoy.databinding.ActivityAppSettingsBinding;
import ru.simargl.ivlib.CommonStringStatic;
import ru.simargl.ivlib.GlobalFunctionStatic;

public class SettingsAppActivity extends BaseActivity {

    private AdRewardedAssociation adRewarded;
    /**
     * Inner receiver, so it can reach checkStateEthernet and the binding of this instance.
     */
    private final NetworkStateReceiver mNetStateReceiver = new NetworkStateReceiver();
    private ActivityAppSettingsBinding root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = ActivityAppSettingsBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());
        setSupportActionBar(root.asToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //для рекламы
        adRewarded = new AdRewardedAssociation(this, root.idContentAppSettings.tvSetNotAd, root.idContentAppSettings.cbNotAd, root.idContentAppSettings.pbNotAd);

        root.idContentAppSettings.cbDim.setChecked(LoadBool("DimActivity", false));

        root.idContentAppSettings.tvVersionApp.setText(GlobalFunctionStatic.GetVersionName(this));

        root.idContentAppSettings.cbNotAd.setChecked(SaveInfo.IsOfAdOnDayPreferences(this));

        // When the one-day flag is on, the label gets an "until" suffix with the expiry time from
        // SaveInfo.TimeOfAdPreferences, formatted by CommonStringStatic.
        if (root.idContentAppSettings.cbNotAd.isChecked())
            root.idContentAppSettings.tvSetNotAd.setText(getString(R.string.set_toast_ad_get) + " ( " + getString(R.string.orfo_do) + " " + CommonStringStatic.DateFormatForMillisecond(SaveInfo.TimeOfAdPreferences(this)) + " )");

        if (GlobalFunctionStatic.IsForRU()) {
            billingRuInstance.reconnect(getString(R.string.deep_link_scheme_settings));
            root.idContentAppSettings.tvSetNotAdSubscrible.setText(billingRuInstance.getPrice("ru.quavera.decoygus.notad_subscribe"));
            billingRuInstance.addDynamicView("ru.quavera.decoygus.notad_subscribe", this, root.idContentAppSettings.pbNotAdSubscrible, root.idContentAppSettings.cbNotAdSubscrible);
            // A confirmed subscription locks the box as checked and records the flag. With the
            // flag saved but no confirmation, a CLOSED state shows a disabled unchecked box with
            // an info text, and any other state re-enables the box for a new purchase. With
            // neither, the widgets keep their layout state.
            if (billingRuInstance.getState("ru.quavera.decoygus.notad_subscribe") == PurchaseState.CONFIRMED) {
                root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                root.idContentAppSettings.cbNotAdSubscrible.setChecked(true);
                SaveInfo.SaveOfAdSubscribePreferences(this, true);
                root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_get));
            } else if (SaveInfo.IsOfAdSubscribePreferences(this)) {
                if (billingRuInstance.getState("ru.quavera.decoygus.notad_subscribe") != PurchaseState.CONFIRMED) {
                    if (billingRuInstance.getState("ru.quavera.decoygus.notad_subscribe") == PurchaseState.CLOSED) {
                        root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                        root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);
                        root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_info));
                    } else {
                        root.idContentAppSettings.cbNotAdSubscrible.setEnabled(true);
                        root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);
                        root.idContentAppSettings.tvSetNotAdSubscrible.setText(R.string.set_not_ad_detail_glob);
                    }
                } else {
                    root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                    root.idContentAppSettings.cbNotAdSubscrible.setChecked(true);
                    root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_get));
                }
            }

            root.idContentAppSettings.tvSetNotAdGlobal.setText(billingRuInstance.getPrice("ru.quavera.decoygus.notad"));
            billingRuInstance.addDynamicView("ru.quavera.decoygus.notad", this, root.idContentAppSettings.pbNotAdGlobal, root.idContentAppSettings.cbNotAdGlobal);
            // Same rules for the one-off product. When the flag is saved but RuStore does not
            // confirm, the box is re-enabled and groupBillingClass is consulted through
            // checkOfAdsGooglePlay, which may lock it again.
            if (billingRuInstance.getState("ru.quavera.decoygus.notad") == PurchaseState.CONFIRMED) {
                root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
                SaveInfo.SaveOfAdGlobalPreferences(this, true);
            } else if (SaveInfo.IsOfAdGlobalPreferences(this)) {
                if (billingRuInstance.getState("ru.quavera.decoygus.notad") != PurchaseState.CONFIRMED) {
                    root.idContentAppSettings.cbNotAdGlobal.setEnabled(true);
                    root.idContentAppSettings.cbNotAdGlobal.setChecked(false);
                    checkOfAdsGooglePlay();
                } else {
                    root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                    root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
                }
            }
        } else {
            // Outside the RU path the subscription row and its divider are hidden, and only
            // groupBillingClass decides the one-off product.
            root.idContentAppSettings.llAdOffSubscrable.setVisibility(View.GONE);
            root.idContentAppSettings.llDividerSubscrible.setVisibility(View.GONE);
            checkOfAdsGooglePlay();
        }

        // Runs after the global box has its final state, because checkStateEthernet skips ad
        // loading when that box is checked.
        checkStateEthernet();
        registerReceiver(mNetStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }


    /**
     * Shows the price and binds progress and checkbox to groupBillingClass. State 1 locks the box
     * checked and saves the flag. When the flag is already saved, state 2 re-enables the box
     * unchecked, and any other state keeps it locked and checked on the saved flag alone.
     */
    private void checkOfAdsGooglePlay() {
        root.idContentAppSettings.tvSetNotAdGlobal.setText(groupBillingClass.getPrice("ru.quavera.decoygus.notad"));
        groupBillingClass.addDynamicView("ru.quavera.decoygus.notad", this, root.idContentAppSettings.pbNotAdGlobal, root.idContentAppSettings.cbNotAdGlobal);
        // state 1: purchased, state 2: not purchased
        if (groupBillingClass.getState("ru.quavera.decoygus.notad") == 1) {
            root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
            root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
            SaveInfo.SaveOfAdGlobalPreferences(this, true);
            Log.d("BILING", "!!! PurchasesDetail.PURCHASED1");
        } else if (SaveInfo.IsOfAdGlobalPreferences(this)) {
            if (groupBillingClass.getState("ru.quavera.decoygus.notad") == 2) {
                Log.d("BILING", "!!! PurchasesDetail.NO_PURCHASED2");
                root.idContentAppSettings.cbNotAdGlobal.setEnabled(true);
                root.idContentAppSettings.cbNotAdGlobal.setChecked(false);
            } else {
                Log.d("BILING", "!!! PurchasesDetail");
                root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the box reflects a choice the user just made in the system
        // exemption screen.
        checkPreferenceIBO();
    }

    private void checkPreferenceIBO() {
        String packageName = getPackageName();
        PowerManager pm = getSystemService(PowerManager.class);
        // An exempt app gets a checked, disabled box; a non-exempt one is only unchecked and stays
        // enabled.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            root.idContentAppSettings.cbIbo.setChecked(true);
            root.idContentAppSettings.cbIbo.setEnabled(false);
        } else
            root.idContentAppSettings.cbIbo.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The views are still readable after super.onDestroy. The flags saved are whatever the
        // boxes show, so the global flag follows the state last displayed.
        SaveInfo.SaveOfAdOnDayPreferences(this, root.idContentAppSettings.cbNotAd.isChecked());
        SaveInfo.SaveOfAdGlobalPreferences(this, root.idContentAppSettings.cbNotAdGlobal.isChecked());
        SaveBool("DimActivity", root.idContentAppSettings.cbDim.isChecked());

        if (mNetStateReceiver != null)
            unregisterReceiver(mNetStateReceiver);
    }

    /**
     * Disabled boxes are ignored. A click on the row toggles by hand. Checking never leaves the
     * box checked here; it only shows the ad if loaded, or a toast. Unchecking restores the
     * one-time title.
     */
    public void changeStatusAD(View v) {
        if (!root.idContentAppSettings.cbNotAd.isEnabled())
            return;

        if (v.getId() != root.idContentAppSettings.cbNotAd.getId())
            root.idContentAppSettings.cbNotAd.setChecked(!root.idContentAppSettings.cbNotAd.isChecked());

        if (root.idContentAppSettings.cbNotAd.isChecked()) {
            root.idContentAppSettings.cbNotAd.setChecked(false);

            if (adRewarded.isLoaded())
                adRewarded.show();
            else
                Toast.makeText(getBaseContext(), getResources().getString(R.string.ma_txt_ad_toast), Toast.LENGTH_LONG).show();
        } else {
            root.idContentAppSettings.tvSetNotAd.setText(getString(R.string.set_not_ad_one_time_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With the global purchase checked, the one-day box stays visible but disabled and no ad is
     * loaded. Online, the box is hidden behind the progress bar while the ad loads from two unit
     * ids. Offline, the box shows and the progress bar hides.
     */
    public void checkStateEthernet() {
        if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
            root.idContentAppSettings.cbNotAd.setVisibility(View.VISIBLE);
            root.idContentAppSettings.cbNotAd.setEnabled(false);
            root.idContentAppSettings.pbNotAd.setVisibility(View.GONE);
            return;
        }

        if (GlobalFunctionStatic.IsNetworkAvailable(getApplication())) {
            root.idContentAppSettings.cbNotAd.setVisibility(View.GONE);
            root.idContentAppSettings.pbNotAd.setVisibility(View.VISIBLE);
            adRewarded.load(getString(R.string.full_screen_ad_video), getString(R.string.full_screen_ad_video_yandex));
        } else {
            root.idContentAppSettings.cbNotAd.setVisibility(View.VISIBLE);
            root.idContentAppSettings.pbNotAd.setVisibility(View.GONE);
        }
    }

    public void changeStatusDim(View v) {
        if (v.getId() != root.idContentAppSettings.cbDim.getId())
            root.idContentAppSettings.cbDim.setChecked(!root.idContentAppSettings.cbDim.isChecked());

    }

    /**
     * A checked box means the app is already exempt, so only a toast is shown. Otherwise it opens
     * the system exemption request for this package, and a device without that screen gets a
     * different toast.
     */
    public void changeIgnoreBatteryOptimization(View v) {
        if (root.idContentAppSettings.cbIbo.isChecked()) {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.set_ibo_toast), Toast.LENGTH_LONG).show();
        } else {
            try {
                startActivity(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").setData(Uri.parse("package:" + getPackageName())));
            } catch (ActivityNotFoundException enfe) {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.set_ibo_toast2), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * An enabled box has just been toggled by its own click, so it is reset to false to make the
     * handler open the request. A disabled box belongs to an exempt app, stays checked and leads
     * to the toast.
     */
    public void changeIgnoreBatteryOptimizationCB(View v) {
        if (root.idContentAppSettings.cbIbo.isEnabled()) {
            root.idContentAppSettings.cbIbo.setChecked(false);
            changeIgnoreBatteryOptimization(v);
        } else {
            changeIgnoreBatteryOptimization(v);
        }
    }

    /**
     * Same toggle-and-reset pattern. If the one-off purchase is already checked, a confirmation
     * dialog asks before buying the subscription as well.
     */
    public void changeStatusADS(View v) {
        if (!root.idContentAppSettings.cbNotAdSubscrible.isEnabled())
            return;

        if (v.getId() != root.idContentAppSettings.cbNotAdSubscrible.getId())
            root.idContentAppSettings.cbNotAdSubscrible.setChecked(!root.idContentAppSettings.cbNotAdSubscrible.isChecked());

        if (root.idContentAppSettings.cbNotAdSubscrible.isChecked()) {
            root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);
            if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
                showDialogConfirmation(true);
            } else
                purchaseAdSubscrible();
        }
    }

    /**
     * Mirror of changeStatusADS: an existing subscription triggers the confirmation before the
     * one-off purchase.
     */
    public void changeStatusADG(View v) {
        if (!root.idContentAppSettings.cbNotAdGlobal.isEnabled())
            return;

        if (v.getId() != root.idContentAppSettings.cbNotAdGlobal.getId())
            root.idContentAppSettings.cbNotAdGlobal.setChecked(!root.idContentAppSettings.cbNotAdGlobal.isChecked());

        if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
            root.idContentAppSettings.cbNotAdGlobal.setChecked(false);
            if (root.idContentAppSettings.cbNotAdSubscrible.isChecked()) {
                showDialogConfirmation(false);
            } else
                purchaseAdGlobal();
        }
    }

    /**
     * The flag picks both the message and the purchase the positive button starts; the negative
     * button does nothing, leaving both boxes as they were.
     */
    private void showDialogConfirmation(final boolean subscrible) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.app_name));
        if (subscrible)
            dialog.setMessage(R.string.set_not_dialog_info_sub);
        else
            dialog.setMessage(R.string.set_not_dialog_info_g);

        dialog.setPositiveButton(getString(R.string.set_not_dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (subscrible)
                    purchaseAdSubscrible();
                else
                    purchaseAdGlobal();
            }
        });
        dialog.setNegativeButton(getString(R.string.set_not_dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * The subscription is only sold through billingRuInstance; on other builds the user gets an
     * error toast instead.
     */
    private void purchaseAdSubscrible() {
        if (GlobalFunctionStatic.IsForRU())
            billingRuInstance.purchase("ru.quavera.decoygus.notad_subscribe");
        else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.added_toast_error_onli_rustore), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The one-off product goes to whichever billing client matches IsForRU, the same split used in
     * onCreate.
     */
    private void purchaseAdGlobal() {
        if (GlobalFunctionStatic.IsForRU())
            billingRuInstance.purchase("ru.quavera.decoygus.notad");
        else
            groupBillingClass.purchase("ru.quavera.decoygus.notad");
    }

    private class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStateEthernet();
        }
    }

}

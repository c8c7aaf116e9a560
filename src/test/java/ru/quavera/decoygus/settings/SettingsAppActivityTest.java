package ru.quavera.decoygus.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.quavera.decoygus.R.id.*;
import static ru.quavera.decoygus.R.string.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;
import ru.simargl.ads.SaveInfo;
import ru.simargl.billing.BillingRu;
import ru.simargl.billing.GroupBillingClass;

public class SettingsAppActivityTest extends ScreenTest<SettingsAppActivity> {

    /**
     * Product ids the screen looks up in the billing clients.
     */
    private static final String NOTAD = "ru.quavera.decoygus.notad";
    private static final String SUBSCRIBE = "ru.quavera.decoygus.notad_subscribe";

    public SettingsAppActivityTest() {
        super(SettingsAppActivity.class);
    }

    private void assertBox(int id, boolean checked, boolean enabled) {
        assertEquals(checked, checked(id));
        assertEquals(enabled, view(id).isEnabled());
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsVersionAndKeepsTheDimBox() {
        reopen();
        // The version shown comes from the package info.
        assertEquals("1.0", text(tv_version_app));
        click(cb_dim);
        reopen();
        assertTrue(checked(cb_dim));
        // Clicking the row, the box's parent, toggles the box as well; both states survive a
        // reopen.
        click((View) view(cb_dim).getParent());
        reopen();
        assertFalse(checked(cb_dim));
    }

    @Test
    public void iboAsksTheSystemAndLocksOnceExempt() {
        reopen();
        click(cb_ibo);
        // The click does not tick the box; it only starts the system request for this package.
        assertBox(cb_ibo, false, true);
        Intent asked = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", asked.getAction());
        assertEquals("package:ru.quavera.decoygus", asked.getDataString());
        exempt();
        // The state is read again on resume: once exempt, the box is ticked and locked, and the
        // row then only toasts.
        screen.pause().resume();
        assertBox(cb_ibo, true, false);
        click((View) view(cb_ibo).getParent());
        assertEquals(str(set_ibo_toast), toast());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void watchedAdKeepsAdsOffForOneDay() {
        reopen();
        click(cb_not_ad);
        assertTrue(checked(cb_not_ad));
        String shown = text(tv_set_not_ad);
        assertTrue(shown.startsWith(str(set_toast_ad_get) + " ( "));
        reopen();
        assertTrue(checked(cb_not_ad));
        assertEquals(shown, text(tv_set_not_ad));
        // An end time 1 ms in the past ends the day, so the box clears and the label returns to
        // its default.
        SaveInfo.SaveTimeOfAdPreferences(app, System.currentTimeMillis() - 1);
        reopen();
        assertFalse(checked(cb_not_ad));
        assertEquals(str(set_not_ad_one_time_title), text(tv_set_not_ad));
    }

    @Test
    public void withoutNetworkATickToastsUntilConnectivityReturns() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Saving the current network first lets the test restore it later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        reopen();
        click(cb_not_ad);
        // Without a network the tick is refused with a toast.
        assertFalse(checked(cb_not_ad));
        assertEquals(str(ma_txt_ad_toast), toast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // The connectivity broadcast lets the screen notice that the network is back; afterwards a
        // click on the label shows the ad and ticks the box.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        click(tv_set_not_ad);
        assertTrue(checked(cb_not_ad));
        click(cb_not_ad);
        // A second click on the box puts back the one-time title.
        assertEquals(str(set_not_ad_one_time_title), text(tv_set_not_ad));
    }

    @Test
    public void otherBuildsHideTheSubscriptionAndBuyOnGooglePlay() {
        reopen();
        // The default test locale is not Russian, so the subscription row and its divider are
        // hidden.
        assertEquals(View.GONE, view(ll_ad_off_subscrable).getVisibility());
        assertEquals(View.GONE, view(ll_divider_subscrible).getVisibility());
        click(tv_set_not_ad_global);
        assertBox(cb_not_ad_global, false, true);
        assertTrue(toast().contains("Google Play"));
        click(cb_not_ad_subscrible);
        // Even hidden, the subscription box answers a click with a RuStore-only error toast.
        assertEquals(str(added_toast_error_onli_rustore), toast());
    }

    @Test
    public void ownedOneTimeProductLocksAdOffUntilTheStoreSaysNotOwned() {
        GroupBillingClass.setStateForTest(app, NOTAD, 1);
        reopen();
        // Only state 1 counts as owned: it ticks and locks the global box and locks the one-day ad
        // box, while 2 and 0 leave the global box clear and enabled.
        assertBox(cb_not_ad_global, true, false);
        assertFalse(view(cb_not_ad).isEnabled());
        GroupBillingClass.setStateForTest(app, NOTAD, 2);
        reopen();
        assertBox(cb_not_ad_global, false, true);
        GroupBillingClass.setStateForTest(app, NOTAD, 0);
        reopen();
        assertBox(cb_not_ad_global, false, true);
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void ruBuildsSellTheSubscriptionOnRuStoreAsItsStateAllows() {
        reopen();
        assertTrue(text(tv_set_not_ad_subscrible).contains("RuStore"));
        click(tv_set_not_ad_subscrible);
        assertBox(cb_not_ad_subscrible, false, true);
        assertTrue(toast().contains("RuStore"));
        // CONFIRMED ticks and locks the box, CLOSED clears it but keeps it locked, and no state
        // clears and unlocks it, each with its own label.
        BillingRu.setStateForTest(app, SUBSCRIBE, PurchaseState.CONFIRMED);
        reopen();
        assertBox(cb_not_ad_subscrible, true, false);
        assertEquals(str(set_not_ad_subscribe_get), text(tv_set_not_ad_subscrible));
        BillingRu.setStateForTest(app, SUBSCRIBE, PurchaseState.CLOSED);
        reopen();
        assertBox(cb_not_ad_subscrible, false, false);
        assertEquals(str(set_not_ad_subscribe_info), text(tv_set_not_ad_subscrible));
        BillingRu.setStateForTest(app, SUBSCRIBE, null);
        reopen();
        assertBox(cb_not_ad_subscrible, false, true);
        assertEquals(str(set_not_ad_detail_glob), text(tv_set_not_ad_subscrible));
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void buyingTheSecondAdOffAsksForConfirmation() {
        BillingRu.setStateForTest(app, SUBSCRIBE, PurchaseState.CONFIRMED);
        reopen();
        click(cb_not_ad_global);
        // With the subscription confirmed, buying the one-time product first asks for
        // confirmation.
        assertEquals(str(set_not_dialog_info_g), shadowOf(dialog()).getMessage());
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        // Cancelling starts no purchase, so no toast at all appears in this test.
        assertNull(toast());
        assertBox(cb_not_ad_global, false, true);
        BillingRu.setStateForTest(app, SUBSCRIBE, null);
        // In Russian-locale builds the one-time product's state comes from BillingRu too.
        BillingRu.setStateForTest(app, NOTAD, PurchaseState.CONFIRMED);
        reopen();
        assertBox(cb_not_ad_global, true, false);
        click(cb_not_ad_subscrible);
        assertEquals(str(set_not_dialog_info_sub), shadowOf(dialog()).getMessage());
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming goes on to the RuStore purchase.
        assertTrue(toast().contains("RuStore"));
    }
}

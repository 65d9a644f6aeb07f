/*
 * Robolectric tests that launch the app as the launcher would, tap each home-screen button, and
 * check the intent, dialog or permission request that follows. Each test gets a freshly launched
 * activity from LaunchTest.launch. The tap helper clicks a view, runs the main looper until it is
 * idle and takes the most recent started activity, or null when nothing started. Permissions and
 * GPS state are set on Robolectric shadows before a tap, so the same button can be checked on each
 * of its paths.
 */
package com.elrelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrelia.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The home screen's shortcuts, tapped as a user would from the launcher's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest
{
    /**
     * Both location permissions in the order the app asks for them; assertArrayEquals compares the
     * order too.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private FragmentActivity home;

    /**
     * Runs before every test, so each one starts from a new activity with an empty queue of
     * started activities.
     */
    @Before
    public void launch() throws Exception
    {
        home = LaunchTest.launch();
        // The home screen asks for the location permissions when it opens: see the last test.
        shadowOf(home).clearNextStartedActivities();
    }

    private Intent tap(int button)
    {
        home.findViewById(button).performClick();
        // Idling the main looper runs posted work, such as fragment transactions and handler
        // callbacks, before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives the most recent first, so
        // a second call sees the one before it, or null.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void confirm(SweetAlertDialog dialog)
    {
        // Fails early when the dialog was never shown, rather than clicking a button on a hidden
        // dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertSms(Intent intent, String body)
    {
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // Every use of this helper expects the number 333; only the body differs between buttons.
        assertEquals("smsto:333", intent.getDataString());
        assertEquals(body, intent.getStringExtra("sms_body"));
    }

    @Test
    public void balanceOpensTheSmsComposer()
    {
        assertSms(tap(R.id.btn_current_money_balance), "444");
    }

    @Test
    public void rechargeRefusesAnEmptyCardAndTextsTheCard() throws Exception
    {
        // The recharge button starts another activity, which start builds from the tapped intent
        // so that its own views can be clicked.
        FragmentActivity recharge = LaunchTest.start(tap(R.id.btn_recharge_money));
        EditText card = recharge.findViewById(R.id.rechargeCardEdt);
        recharge.findViewById(R.id.rechargeBtn).performClick();
        // An empty card is refused in place: the field carries the error and no composer is
        // started.
        assertEquals("هذا الحقل مطلوب", card.getError().toString());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        card.setText("123456789012");
        recharge.findViewById(R.id.rechargeBtn).performClick();
        assertSms(shadowOf(recharge).getNextStartedActivity(), "123456789012");
    }

    @Test
    public void moneyTransferConfirmsThenDialsTheCodeInCents() throws Exception
    {
        // The transfer screen is another activity, started from the intent that the tap produced.
        FragmentActivity transfer = LaunchTest.start(tap(R.id.btn_money_transfer));
        ((EditText) transfer.findViewById(R.id.moneyTransferPhoneEdt)).setText("07601234567");
        ((EditText) transfer.findViewById(R.id.moneyTransferAmountEdt)).setText("0.29");
        transfer.findViewById(R.id.moneyTransferBtn).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The amount 0.29 is expected as 29 in the dialog text, the value times 100.
        assertTrue(dialog.getContentText().contains("يعادلها 29 سنت"));
        // Nothing is dialed until the dialog is confirmed.
        assertNull(shadowOf(transfer).getNextStartedActivity());

        confirm(dialog);
        Intent dial = shadowOf(transfer).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart decodes the URI, so the * and # signs are compared as typed: the
        // code, the cents and the phone number.
        assertEquals("233*29*07601234567#", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void moneyTransferRefusesEachBadFieldInTurn() throws Exception
    {
        FragmentActivity transfer = LaunchTest.start(tap(R.id.btn_money_transfer));
        EditText phone = transfer.findViewById(R.id.moneyTransferPhoneEdt), amount = transfer.findViewById(R.id.moneyTransferAmountEdt);
        // Each row holds phone text, amount text, the expected phone error and the expected amount
        // error, where null means no error. The rows walk the checks in order: empty phone, a
        // phone starting 0770 instead of 0760, empty amount, then an amount that is a lone dot.
        String[][] steps = {{"", "", "هذا الحقل مطلوب", null}, {"07701234567", "", "الرقم غير عائد الى شركة الكفبل أمنية", null},
                {"07601234567", "", null, "هذا الحقل مطلوب"}, {"07601234567", ".", null, "المبلغ غير صحيح"}};
        for (String[] step : steps) {
            phone.setText(step[0]);
            amount.setText(step[1]);
            // Only the phone error is reset between rows; each row that expects an amount error
            // expects the one its own click sets.
            phone.setError(null);
            transfer.findViewById(R.id.moneyTransferBtn).performClick();
            assertEquals(step[2], phone.getError() == null ? null : phone.getError().toString());
            assertEquals(step[3], amount.getError() == null ? null : amount.getError().toString());
            // No row may open the confirmation dialog, so the latest dialog stays null all through
            // the loop.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void callCenterDialsAndCallsOnceAllowed()
    {
        // Without CALL_PHONE the button opens only the dialer.
        Intent dial = tap(R.id.btn_call_center);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:333", dial.getDataString());
        // The first tap started exactly one activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        // With the permission granted, the same button also places the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The last started comes first: the call, after the dialer.
        Intent call = tap(R.id.btn_call_center);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:333", call.getDataString());
    }

    @Test
    public void activateOfferConfirmsThenTextsTheOfferAndAsksForSms()
    {
        // The tap alone starts nothing; the offer is texted only after the dialog is confirmed.
        assertNull(tap(R.id.btn_activate_offer));
        confirm((SweetAlertDialog) ShadowDialog.getLatestDialog());
        assertSms(shadowOf(home).getNextStartedActivity(), "11130");
        // Confirming also leaves a SEND_SMS request as the last permission request made.
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * currency_balance is called directly on the fragment held in the content container rather
     * than through a tap.
     */
    @Test
    public void currencyBalanceShowsTheWaitNoticeThenTheComposer()
    {
        ((MainFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content)).currency_balance();
        SweetAlertDialog notice = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // A single call both shows a SUCCESS-type notice, still showing here, and starts the SMS
        // composer.
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, notice.getAlerType());
        assertSms(shadowOf(home).getNextStartedActivity(), "11130");
    }

    @Test
    public void salesPointsListTheCallCentersWhenAllowedAndGpsIsOn() throws Exception
    {
        // The list screen opens only when both location permissions are granted and the GPS
        // provider is on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        shadowOf(home.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FragmentActivity maps = LaunchTest.start(tap(R.id.btn_sales_point));
        assertEquals(MapsActivity.class, maps.getClass());

        RecyclerView list = maps.findViewById(R.id.callCentersRecyclerView);
        // getChildCount counts the rows that were laid out, so three means all three call centers
        // were bound, in this order.
        assertEquals(3, list.getChildCount());
        // Two centers share a phone number, so the rows are matched by position rather than by
        // number.
        String[][] centers = {{"حيدرية", "555010"}, {"الكفل", "555010"}, {"كربلاء", "00000"}};
        for (int i = 0; i < centers.length; i++) {
            assertEquals(centers[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.callCenterName)).getText().toString());
            assertEquals(centers[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.callCenterPhoneNumber)).getText().toString());
        }
    }

    @Test
    public void salesPointsShowTheGpsErrorWhenGpsIsOff()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        shadowOf(home.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off the tap starts nothing and shows an error dialog instead.
        assertNull(tap(R.id.btn_sales_point));
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
    }

    @Test
    public void locationPermissionsAreAskedOnOpeningAndBySalesPoints()
    {
        // The opening request is kept so that the tap's request can be told apart from it by
        // identity, since both ask for the same two permissions.
        ShadowActivity.PermissionsRequest onOpening = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(LOCATION, onOpening.requestedPermissions);
        tap(R.id.btn_sales_point);
        assertNotSame(onOpening, shadowOf(home).getLastRequestedPermission());
        assertArrayEquals(LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void portalOpensTheBrowser()
    {
        // The portal button opens its page with ACTION_VIEW.
        Intent browser = tap(R.id.imageButton_alkafeelOmnnea_online);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://portal.example/", browser.getDataString());
    }
}

/*
 * Robolectric tests that drive the app from a fresh main activity: each test opens a screen
 * through LaunchTest.openScreen, clicks a list row or button, and takes the activity that the
 * click started. LaunchTest.start then runs that activity so the test can check its texts, title
 * and images. Confirmation dialogs are pressed through press, and HomeScreenTest.assertSms checks
 * that the positive button opens an SMS composer carrying an offer's code. The last test builds a
 * raw SMS PDU by hand, broadcasts it and checks the toast it produces.
 */
package com.elrelia;

import static com.elrelia.HomeScreenTest.assertSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelia.ui.BallanceRechargeActivity;
import com.elrelia.ui.CallOfferDetailsActivity;
import com.elrelia.ui.DeviceDetailsActivity;
import com.elrelia.ui.MoneyTransferActivity;
import com.elrelia.ui.ProductDetailsActivity;
import com.elrelia.ui.ShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * The screens of the options menu, their lists and details, and the SMS receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    /**
     * Screen arguments handed to LaunchTest.openScreen, one for each screen these tests open from
     * the main activity.
     */
    private static final int CALLS = 1, CAMERA = 2, DEVICES = 3, PRODUCTS = 6;
    private FragmentActivity main;

    @Before
    public void launch() throws Exception
    {
        // Each test gets its own launched main activity, so dialogs and started activities from
        // one test never reach the next.
        main = LaunchTest.launch();
    }

    private RecyclerView list(int screen, int id)
    {
        LaunchTest.openScreen(main, screen);
        // Clears intents recorded while opening the screen, so the next getNextStartedActivity
        // returns only what a later click starts.
        shadowOf(main).clearNextStartedActivities();
        return main.findViewById(id);
    }

    private Intent click(RecyclerView list, int row, int id)
    {
        // getChildAt indexes laid-out children, not adapter positions, so the row must already be
        // on screen.
        list.getChildAt(row).findViewById(id).performClick();
        // Running the main looper lets posted click work, such as showing a dialog or starting an
        // activity, finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(FragmentActivity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(FragmentActivity activity, int id)
    {
        // Reads the resource id that Robolectric recorded when the drawable was created, so tests
        // compare against R.drawable ids instead of bitmaps.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Presses the dialog's button and returns the SMS composer that it opened, if any. */
    private Intent press(int button)
    {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A button press must also dismiss the dialog, whichever button it is.
        assertFalse(dialog.isShowing());
        // Returns null when the button started no activity, which is how the cancel checks pass.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void offerDetailsShowTheOfferAndActivateIt() throws Exception
    {
        RecyclerView offers = list(CALLS, R.id.callOffersRecyclerView);
        // Both offers must be laid out, since the other tests click rows 0 and 1 directly.
        assertEquals(2, offers.getChildCount());
        CallOfferDetailsActivity details = (CallOfferDetailsActivity) LaunchTest.start(click(offers, 0, R.id.offerShow));
        assertEquals("عرض كفيل الخير", text(details, R.id.offerTitleTextView));
        assertEquals("عرض كفيل الخير", details.getSupportActionBar().getTitle());
        assertEquals("30 يوم", text(details, R.id.offerDurationTextView));
        assertEquals("$ 9.99", text(details, R.id.offerPriceTextView));
        assertTrue(text(details, R.id.offerDescriptionTextView).startsWith("عرض كفيل الخير بحلته الجديدة"));
        assertEquals("لتفعيل العرض أرسل 11130 الى 888", text(details, R.id.offerOnTextView));
        assertEquals(R.drawable.offer_2, image(details, R.id.offerImageView));

        details.findViewById(R.id.offerOnButton).performClick();
        assertSms(press(DialogInterface.BUTTON_POSITIVE), "11130");
    }

    @Test
    public void offerGoTextsEachOffersOwnCodeAndCancelOnlyCloses()
    {
        RecyclerView offers = list(CALLS, R.id.callOffersRecyclerView);
        String[] codes = {"11130", "11134"};
        for (int row = 0; row < codes.length; row++) {
            // The go button opens only the confirmation dialog, not an activity, so nothing is
            // started until the positive button is pressed.
            assertNull(click(offers, row, R.id.offerGo));
            assertSms(press(DialogInterface.BUTTON_POSITIVE), codes[row]);
        }
        click(offers, 1, R.id.offerGo);
        // The negative button must start nothing, unlike the positive one above.
        assertNull(press(DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void offerTwoDetailsTextItsOwnCode() throws Exception
    {
        CallOfferDetailsActivity details = (CallOfferDetailsActivity) LaunchTest.start(click(list(CALLS, R.id.callOffersRecyclerView), 1, R.id.offerShow));
        details.findViewById(R.id.offerOnButton).performClick();
        assertSms(press(DialogInterface.BUTTON_POSITIVE), "11134");
    }

    @Test
    public void deviceCardOpensItsDetails() throws Exception
    {
        DeviceDetailsActivity details = (DeviceDetailsActivity) LaunchTest.start(click(list(DEVICES, R.id.devicesRecyclerView), 0, R.id.deviceCardViewID));
        assertEquals("Xiaomi Mi Note 5", text(details, R.id.deviceNameDetailTextView));
        assertEquals("180$", text(details, R.id.devicePriceDetailTextView));
        assertEquals(R.drawable.redmi_note5, image(details, R.id.deviceImageDetailImageView));
    }

    @Test
    public void productImageOpensItsDetails() throws Exception
    {
        RecyclerView products = list(PRODUCTS, R.id.prodcutsRecyclerView);
        // The adapter holds four products, and row 3 is the last one, so it must also be laid out
        // for click to reach it.
        assertEquals(4, products.getAdapter().getItemCount());
        ProductDetailsActivity details = (ProductDetailsActivity) LaunchTest.start(click(products, 3, R.id.productImageView));
        assertEquals("منظومات الواحة نت للطاقة الشمسية", text(details, R.id.productDetailsTitleTextView));
        assertTrue(text(details, R.id.productDescriptionDetialsTextView).contains("خلايا الطاقة الشمسية"));
        assertEquals(R.drawable.solar_clipart, image(details, R.id.productDetailsImageImageView));
    }

    @Test
    public void cameraButtonOpensShowActivity() throws Exception
    {
        LaunchTest.openScreen(main, CAMERA);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.button).performClick();
        assertEquals(ShowActivity.class, LaunchTest.start(shadowOf(main).getNextStartedActivity()).getClass());
    }

    @Test
    public void upClosesEveryDetailScreen()
    {
        Class<?>[] screens = {MoneyTransferActivity.class, BallanceRechargeActivity.class, MapsActivity.class,
                CallOfferDetailsActivity.class, DeviceDetailsActivity.class, ProductDetailsActivity.class};
        for (Class<?> screen : screens) {
            // setup runs the activity through create, start and resume, so the up item is in
            // place; asSubclass throws ClassCastException for any class that is not a
            // FragmentActivity.
            FragmentActivity activity = Robolectric.buildActivity(screen.asSubclass(FragmentActivity.class)).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            // The class name is the failure message, so a failing run names the screen that stayed
            // open.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void receivedSmsShowsItsSenderAndBody()
    {
        // The pdus extra holds one raw PDU per message part, the form that an SMS_RECEIVED
        // broadcast carries.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu("0760123456", "Hello")});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected toast joins the sender and body as shown, with no space after the colon.
        assertEquals("SMS Received From :0760123456\nHello", ShadowToast.getTextOfLatestToast());
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) with a national sender and a 7-bit body. */
    private static byte[] pdu(String sender, String body)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);                   // no service centre address
        out.write(0x04);                // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes, so "0760123456" gives 10.
        out.write(sender.length());
        out.write(0x81);
        for (int i = 0; i < sender.length(); i += 2)
            out.write((i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF) << 4 | sender.charAt(i) - '0');
        out.write(0);                   // protocol identifier
        out.write(0);                   // GSM 7-bit alphabet
        out.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0, 0, 0}, 0, 7);     // 2026-12-17 12:00:00
        // The user data length counts septets, one for each character, not the bytes written after
        // it.
        out.write(body.length());
        int bits = 0, septets = 0;
        for (char c : body.toCharArray()) {
            // Each character adds its 7 bits above the bits still pending, and every full byte is
            // written low first; the body's characters must stay below 128, or their extra bits
            // spill into the next character's septet. For "Hello", 'H' waits until 'e' arrives,
            // then 0xC8 is written, and the whole body packs to C8 32 9B FD 06.
            septets |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8, septets >>= 8)
                out.write(septets & 0xFF);
        }
        // Flushes any leftover bits as a final byte; for "Hello", three bits remain and are
        // written as 0x06.
        if (bits > 0)
            out.write(septets);
        return out.toByteArray();
    }
}

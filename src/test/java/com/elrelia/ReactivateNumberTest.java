/*
 * Robolectric tests of the number-reactivation form, which mails to a GreenMail SMTP server on
 * this machine. Before each test the system properties point MailSender's session at that server,
 * a GreenMail user is added for MailSender's login, and the form is opened through the options
 * menu. The send helper fills every field in FIELDS, ticks the checkbox, clicks send and polls the
 * main looper until a toast appears, since only the outcome of the mail thread comes back as a
 * toast. The tests then check the toast, the form's state and the mail that GreenMail received.
 */
package com.elrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.icegreen.greenmail.junit4.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * The reactivation form, mailed to a GreenMail server on this machine through MailSender's
 * mail.smtp.host and mail.smtp.port settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactivateNumberTest
{
    /**
     * Position of the reactivation screen in the options menu, matching ReactivateNumberFragment's
     * place in MainActivity's screen list.
     */
    private static final int REACTIVATE = 7;
    /** The text fields in the order that the form checks them, with a valid value each. */
    private static final Object[][] FIELDS = {{R.id.F_name, "علي"}, {R.id.S_name, "حسن"}, {R.id.T_name, "كاظم"},
            {R.id.L_name, "الكربلائي"}, {R.id.M_name, "زينب"}, {R.id.Id_Number, "19876543"},
            {R.id.Residence_card_number, "556677"}, {R.id.Blocked_Number, "07601234567"}, {R.id.Alternate_number, "07809876543"}};

    /**
     * The rule starts the SMTP server before each test and stops it after, so received mail never
     * carries over from one test to the next.
     */
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

    private FragmentActivity main;

    @Before
    public void openTheForm() throws Exception
    {
        // MailSender reads these properties in its constructor, so they are set before the form is
        // opened.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
        // The account that the form's MailSender logs in with.
        greenMail.setUser("sender@mail.example", "sender@mail.example", "PASSWORD_PLACEHOLDER");
        main = LaunchTest.launch();
        LaunchTest.openScreen(main, REACTIVATE);
    }

    private EditText field(int id)
    {
        return main.findViewById(id);
    }

    /** Fills the form validly, sends it, and returns the toast that the mail thread's outcome shows. */
    private String send() throws Exception
    {
        for (Object[] field : FIELDS)
            field((Integer) field[0]).setText((String) field[1]);
        ((CheckBox) main.findViewById(R.id.checkBox)).setChecked(true);
        main.findViewById(R.id.sendBtn).performClick();
        // Polls for up to ten seconds, idling the main looper every 50 ms so that the posted toast
        // can run; if no toast comes in time, null is returned and the caller's assertion fails.
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validFormIsMailedToBothRecipientsAndShowsSuccess() throws Exception
    {
        Spinner governorates = main.findViewById(R.id.spinner);
        // The governorate spinner holds one entry for each item of R.array.cities.
        assertEquals(main.getResources().getStringArray(R.array.cities).length, governorates.getCount());
        field(R.id.city).setText("الحر");
        field(R.id.Email).setText("ali@mail.example");
        // The entry at position 1 is expected in the mail as the governorate text checked below.
        governorates.setSelection(1);
        assertEquals("تم الارسال", send());
        // After a success the fields are cleared and the form is swapped for the success view.
        assertEquals("", field(R.id.F_name).getText().toString());
        assertEquals("", field(R.id.Email).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.main_reactivate_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.success_reactivate_view).getVisibility());

        // GreenMail stores one copy for each recipient, and the form sends to two addresses, hence
        // two messages.
        assertEquals(2, greenMail.getReceivedMessages().length);
        MimeMessage message = greenMail.getReceivedMessages()[0];
        // The subject joins a fixed prefix, a dash, then the first name and the surname separated
        // by a space.
        assertEquals("تفعيل الارقام المتوقفة-علي الكربلائي", message.getSubject());
        assertEquals("recipient1@mail.example, recipient2@mail.example", InternetAddress.toString(message.getRecipients(Message.RecipientType.TO)));
        // Part 0 is the text part, because MailSender adds the text before any image.
        String text = (String) ((MimeMultipart) message.getContent()).getBodyPart(0).getContent();
        for (Object[] field : FIELDS)
            assertTrue((String) field[1], text.contains((String) field[1]));
        // The city and the email are not in FIELDS, so they are checked here together with the
        // spinner's choice.
        assertTrue(text.contains("النجف"));
        assertTrue(text.contains("ali@mail.example"));
    }

    @Test
    public void failedSendKeepsTheFormToSendAgain() throws Exception
    {
        // With the server stopped, Transport.send fails and the failure toast is shown.
        greenMail.stop();
        assertEquals("فشل الارسال، حاول مرة اخرى", send());
        // On failure the typed values stay and the send button is enabled, so the user can retry
        // without typing again.
        assertEquals("علي", field(R.id.F_name).getText().toString());
        assertTrue(main.findViewById(R.id.sendBtn).isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_reactivate_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.success_reactivate_view).getVisibility());
    }

    @Test
    public void checkboxGatesSendingAndEachBadFieldIsRefusedInTurn()
    {
        View send = main.findViewById(R.id.sendBtn);
        CheckBox checkBox = main.findViewById(R.id.checkBox);
        // The send button starts disabled and follows the checkbox both ways.
        assertFalse(send.isEnabled());
        checkBox.setChecked(true);
        assertTrue(send.isEnabled());
        checkBox.setChecked(false);
        assertFalse(send.isEnabled());
        checkBox.setChecked(true);

        // Each click marks only the first failing field; the value after it mends that field.
        Object[][] steps = {{R.id.F_name, "يجب ادخال الاسم الاول", "علي"}, {R.id.S_name, "يجب ادخال الاسم الثاني", "حسن"},
                {R.id.T_name, "يجب ادخال الاسم الثالث", "كاظم"}, {R.id.L_name, "يجب ادخال اللقب", "الكربلائي"},
                {R.id.M_name, "يجب ادخال اسم الام", "زينب"}, {R.id.Id_Number, "يجب ادخال رقم الهويةاو البطاقة الموحدة", "19876543"},
                {R.id.Residence_card_number, "يجب ادخال رقم بطاقة السكن او التموينية", "556677"},
                {R.id.Blocked_Number, "يجب ادخال الرقم المراد تفعيله", "0760123"},
                {R.id.Blocked_Number, "يجب ان يكون الرقم المراد تفعيله صحيح", "07701234567"},
                {R.id.Blocked_Number, "يجب ان يكون بداية الرقم 0760", "07601234567"},
                {R.id.Alternate_number, "يجب ادخال الرقم البديل", "0780"},
                {R.id.Alternate_number, "يجب ان يكون الرقم البديل صحيح", "07809876543"}};
        for (Object[] step : steps) {
            // Errors are cleared before each click, so only the messages from that click are seen.
            for (Object[] field : FIELDS)
                field((Integer) field[0]).setError(null);
            send.performClick();
            // Every other field in FIELDS must be free of errors, which shows the form stops at
            // the first failing field.
            for (Object[] field : FIELDS)
                assertEquals(field[0].equals(step[0]) ? step[1] : null,
                        field((Integer) field[0]).getError() == null ? null : field((Integer) field[0]).getError().toString());
            field((Integer) step[0]).setText((String) step[2]);
        }
        // The loop ends after the last mend without another click, so no toast, no mail and no
        // change of view are expected.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_reactivate_view).getVisibility());
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}

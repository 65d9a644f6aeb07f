/*
 * Builds and sends one multipart mail for each call through a JavaMail session that the
 * constructor sets up once. The instance is itself the session's Authenticator, so the user and
 * password kept by the constructor are what getPasswordAuthentication returns when the server asks
 * for a login. sendUserDetailWithImage pairs fourteen form values with fixed labels by position,
 * adds an optional file part, and blocks in Transport.send until the server accepts the mail or an
 * exception is thrown.
 */
package com.elrelia.ui;

import android.content.Context;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Mails the reactivation form over SMTP with JavaMail. The server is read from the system
 * properties mail.smtp.host and mail.smtp.port; by default it is the sender's provider,
 * smtp.&lt;domain of the user&gt; on port 587.
 */
public class MailSender extends Authenticator {

    /**
     * Matched by index to the values array in sendUserDetailWithImage; the loop runs over
     * LABELS.length, so a label added here without a matching value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] LABELS = {"الاسم الاول", "الاسم الثاني", "الاسم الثالث", "اللقب", "اسم الام",
            "المحافظة", "القضاء او الناحية", "الحي", "رقم الزقاق", "رقم الهوية او البطاقة الموحدة",
            "رقم بطاقة السكن او التموينية", "الرقم المراد تفعيله", "الرقم البديل", "البريد الالكتروني"};

    private final String user, password;
    private final Session session;

    public MailSender(Context context, String user, String password) {
        this.user = user;
        this.password = password;
        Properties properties = new Properties();
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp." + user.substring(user.indexOf('@') + 1)));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        // Setting auth makes the session call getPasswordAuthentication; starttls asks the server
        // to switch the connection to TLS before the login.
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        // getInstance builds a new session rather than the shared default one, with this object as
        // its Authenticator.
        session = Session.getInstance(properties, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * Sends one message from sender to each of the comma-separated recipients: the body, then
     * every form value on its own labelled line, with the file at imagePath attached unless the
     * path is empty.
     */
    public void sendUserDetailWithImage(String subject, String body, String sender, String recipients,
                                        String firstName, String secondName, String thirdName, String surname,
                                        String motherName, String governorate, String city, String district,
                                        String streetNumber, String idNumber, String residenceCardNumber,
                                        String blockedNumber, String alternateNumber, String email,
                                        String imagePath) throws Exception {
        // Must keep the same order as LABELS, since the two arrays are joined only by position.
        String[] values = {firstName, secondName, thirdName, surname, motherName, governorate, city, district,
                streetNumber, idNumber, residenceCardNumber, blockedNumber, alternateNumber, email};
        // The body comes first and each pair begins with a newline, so body X and first name A
        // give X followed by a line reading the first label, a colon and A; a null value is
        // appended as the text null.
        StringBuilder text = new StringBuilder(body);
        for (int i = 0; i < LABELS.length; i++)
            text.append('\n').append(LABELS[i]).append(": ").append(values[i]);

        MimeMultipart content = new MimeMultipart();
        MimeBodyPart textPart = new MimeBodyPart();
        // The UTF-8 charset keeps the non-ASCII labels and values intact in the text part.
        textPart.setText(text.toString(), "UTF-8");
        content.addBodyPart(textPart);
        // An empty path skips the attachment; a null path throws NullPointerException here, before
        // anything is sent.
        if (!imagePath.isEmpty()) {
            MimeBodyPart image = new MimeBodyPart();
            image.attachFile(imagePath);
            content.addBodyPart(image);
        }

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        // parse splits the comma-separated list, which is how ReactivateNumberTest receives two TO
        // addresses from a single call.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setContent(content);
        // send connects, logs in through this Authenticator and delivers the mail on the calling
        // thread, throwing on any failure.
        Transport.send(message);
    }
}

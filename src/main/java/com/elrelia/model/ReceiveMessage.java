/*
 * Handles an incoming broadcast by reading SMS PDUs from the intent extras. It decodes only the
 * first PDU and shows a long Toast with the sender address and message body.
 */
package com.elrelia.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

public class ReceiveMessage extends BroadcastReceiver {

    private static final String TAG ="Message recieved" ;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only pdus[0] is decoded. A message that arrives in several PDUs shows just its first
        // part.
        Object[] pdus = (Object[]) bundle.get("pdus");
        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[0]);
        Toast.makeText(context, "SMS Received From :" + sms.getOriginatingAddress() +"\n"+sms.getMessageBody(), Toast.LENGTH_LONG).show();
    }
}

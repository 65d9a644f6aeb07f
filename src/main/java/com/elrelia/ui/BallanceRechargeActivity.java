/*
 * Recharge screen with one button and one text field. Each click reads the card field as it stands
 * at that moment, marks the field with an error when it is empty, and otherwise opens the SMS
 * composer with the card text as the body. The action bar's Up item closes the screen.
 */
package com.elrelia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elrelia.R;

/**
 * Collects a recharge card number and opens the SMS composer to 333 with it as the body.
 */
public class BallanceRechargeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ballance_recharge);

        Button rechargeButton=findViewById(R.id.rechargeBtn);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is looked up inside the listener, so the text checked and sent is
                // whatever it holds at the moment of the click.
                EditText card=findViewById(R.id.rechargeCardEdt);
                // Only the exactly empty string is refused; a field holding only spaces passes and
                // is sent as the body as it stands.
                if(card.getText().toString().equals("")){
                    card.setError("هذا الحقل مطلوب");
                }else{
                    // ACTION_SENDTO with an smsto: URI opens a composer rather than sending, so
                    // the user still has to send the message; HomeScreenTest checks the action,
                    // the smsto:333 data and the body.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + "333"));
                    intent.putExtra("sms_body", card.getText().toString());
                    startActivity(intent);
                }
            }
        });
        getSupportActionBar().setTitle(" تعبئة رصيد ");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up only finishes the activity; the call still falls through to the superclass for every
        // item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

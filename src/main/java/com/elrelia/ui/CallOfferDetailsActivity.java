/*
 * Shows one call offer taken from intent extras and lets the user prepare an activation SMS for
 * it. onCreate binds the views and fills them and the action bar title from the extras. It then
 * wires the button to a confirmation dialog whose positive button opens a messaging app with a
 * prefilled body chosen from the offer id. The up arrow in the action bar is handled in
 * onOptionsItemSelected, which finishes the activity.
 */
package com.elrelia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelia.R;

public class CallOfferDetailsActivity extends AppCompatActivity
{
    private ImageView offerImage;
    private Button offerOnButton;
    private TextView offerTitleTextView, offerDurationTextView, offerPriceTextView, offerDescriptionTextView, offerOnTextView;
    /**
     * Rebuilt on every button press, so this field only ever holds the builder for the most recent
     * dialog.
     */
    private AlertDialog.Builder dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_offer_details);

        offerImage = findViewById(R.id.offerImageView);
        offerTitleTextView = findViewById(R.id.offerTitleTextView);
        offerDurationTextView = findViewById(R.id.offerDurationTextView);
        offerPriceTextView = findViewById(R.id.offerPriceTextView);
        offerDescriptionTextView = findViewById(R.id.offerDescriptionTextView);
        offerOnTextView = findViewById(R.id.offerOnTextView);
        offerOnButton = findViewById(R.id.offerOnButton);

        Bundle mBundle = getIntent().getExtras();
        // These empty defaults survive only when the intent has no extras at all; if extras exist
        // but a key is absent, Bundle.getString returns null and that null is what reaches
        // setText.
        String offerTitle = "", offerDuration = "", offerPrice = "", offerDescription = "", offerOn = "";
        // With no extras, id stays 0, so the message selection below takes the branch for any
        // offer other than 1.
        int offerImageID = 0, id = 0;

        if (mBundle != null)
        {
            id = mBundle.getInt("id");
            offerImageID = mBundle.getInt("offerImage");
            offerTitle = mBundle.getString("offerTitle");
            offerDuration = mBundle.getString("offerDuration");
            offerPrice = mBundle.getString("offerPrice");
            offerDescription = mBundle.getString("offerDescription");
            offerOn = mBundle.getString("offerOn");
        }

        offerImage.setImageResource(offerImageID);
        offerTitleTextView.setText(offerTitle);
        offerDurationTextView.setText(offerDuration);
        offerPriceTextView.setText(offerPrice);
        offerDescriptionTextView.setText(offerDescription);
        offerOnTextView.setText(offerOn);

        // The title mirrors the offer title; the two display flags show the up arrow, whose press
        // arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setTitle(offerTitle);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Copied into a final local because the anonymous listener classes below can only capture
        // final or effectively final locals.
        final String finalOfferTitle = offerTitle;
        // Offer 1 is activated with code 11130, every other offer with 11134
        final String finalMessage = id == 1 ? "11130" : "11134";
        offerOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new AlertDialog.Builder(CallOfferDetailsActivity.this);
                dialog.setTitle(finalOfferTitle);
                dialog.setMessage(getResources().getString(R.string.dialog_message));
                // Not cancelable, so back presses and outside taps do nothing and only the two
                // buttons close the dialog.
                dialog.setCancelable(false);
                dialog.setPositiveButton(getResources().getString(R.string.positive_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to that
                        // number, and sms_body only prefills the text; this code does not send the
                        // message itself.
                        Uri smsUri = Uri.parse("smsto:" + "333");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                        intent.putExtra("sms_body", finalMessage);
                        startActivity(intent);
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.negative_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.create().show();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Finishing returns to whatever screen is below this one in the back stack; the call still
        // falls through to super for any other menu item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows one device's name, price and image taken from intent extras, and uses the name as the
 * action bar title. The up arrow is routed through onOptionsItemSelected, which finishes the
 * activity.
 */
package com.elrelia.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelia.R;

public class DeviceDetailsActivity extends AppCompatActivity
{
    private TextView deviceNameTextView, devicePriceTextView, deviceSpecificationTextView;
    private ImageView deviceImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_details);

        deviceNameTextView = findViewById(R.id.deviceNameDetailTextView);
        devicePriceTextView = findViewById(R.id.devicePriceDetailTextView);
        deviceImageView = findViewById(R.id.deviceImageDetailImageView);

        Bundle mBundle = getIntent().getExtras();
        // These defaults apply only when the intent has no extras; with extras present but a key
        // missing, getString yields null and getInt yields 0.
        String deviceName = "", devicePrice = "";
        int deviceImage = 0;

        if (mBundle != null)
        {
            deviceName = mBundle.getString("deviceName");
            deviceImage = mBundle.getInt("deviceImage");
            devicePrice = mBundle.getString("devicePrice");
        }

        deviceNameTextView.setText(deviceName);
        deviceImageView.setImageResource(deviceImage);
        devicePriceTextView.setText(devicePrice);

        getSupportActionBar().setTitle(deviceName);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home id is the up arrow enabled in onCreate; finishing returns to the previous
        // screen, and other items still reach super.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows one product's name, description and image, all read from the extras of the launching
 * intent, and uses the name as the action bar title. With no extras, the screen shows an empty
 * name and description and image id 0. The up arrow closes the screen.
 */
package com.elrelia.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelia.R;

public class ProductDetailsActivity extends AppCompatActivity {
    private TextView productTitle;
    private TextView productDescription;
    private ImageView productImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        productTitle = findViewById(R.id.productDetailsTitleTextView);
        productDescription = findViewById(R.id.productDescriptionDetialsTextView);
        productImage = findViewById(R.id.productDetailsImageImageView);

        String productNameValue= "";
        String productDescriptionValue="";
        int productImageValue=0;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Keys must match the sender's exactly. A missing string key yields null, and a missing
            // int key yields 0.
            productNameValue = extras.getString("productName");
            productImageValue = extras.getInt("productImage");
            productDescriptionValue = extras.getString("productDescription");

        }

        productTitle.setText(productNameValue);
        // Passing image id 0 leaves the view with no drawable instead of failing.
        productImage.setImageResource(productImageValue);
        productDescription.setText(productDescriptionValue);
        // The title and the heading both show the same name, so a null name from the extras leaves
        // both blank.
        getSupportActionBar().setTitle(productNameValue);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Finishing here returns to the activity that started this one; the superclass
                // result is still returned afterwards.
                finish();

        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Activity that only shows the activity_show layout.
 */
package com.elrelia.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrelia.R;

public class ShowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
    }
}

package com.elrelia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.elrelia.model.CallCenterAdabter;
import com.elrelia.model.CallCenterDataBase;

/**
 * The sales points screen: lists every call center of CallCenterDataBase with its name and phone.
 */
public class MapsActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        RecyclerView recyclerView = findViewById(R.id.callCentersRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CallCenterAdabter(this, new CallCenterDataBase().getCallCenters()));

        getSupportActionBar().setTitle("نقاط البيع");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up just finishes this activity and returns to the screen that started it.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

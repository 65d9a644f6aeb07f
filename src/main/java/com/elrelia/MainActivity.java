package com.elrelia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.elrelia.ui.CallsFragment;
import com.elrelia.ui.CameraFragment;
import com.elrelia.ui.DevicesFragment;
import com.elrelia.ui.MainFragment;
import com.elrelia.ui.OmmneaFragment;
import com.elrelia.ui.OtherServicesFragment;
import com.elrelia.ui.ProductsFragment;
import com.elrelia.ui.ReactivateNumberFragment;
import com.elrelia.ui.SalesFragment;
import com.elrelia.ui.ServicesFragment;
import com.elrelia.ui.SupportFragment;

/**
 * The launcher activity. It opens on the home screen and shows the other screens from its options
 * menu, one item each, in the order of R.array.screens.
 */
public class MainActivity extends AppCompatActivity
{
    private static final Class<?>[] SCREENS = {MainFragment.class, CallsFragment.class, CameraFragment.class,
            DevicesFragment.class, OmmneaFragment.class, OtherServicesFragment.class, ProductsFragment.class,
            ReactivateNumberFragment.class, SalesFragment.class, ServicesFragment.class, SupportFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // After a restart the fragment manager restores the screen that was shown.
        if (savedInstanceState == null)
            showScreen(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        String[] titles = getResources().getStringArray(R.array.screens);
        for (int i = 0; i < titles.length; i++)
            menu.add(Menu.NONE, i, i, titles[i]);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        showScreen(item.getItemId());
        return true;
    }

    private void showScreen(int screen)
    {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, Fragment.instantiate(this, SCREENS[screen].getName()))
                .commit();
    }
}

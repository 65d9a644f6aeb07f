/*
 * Shared launch helpers and two checks of the app's entry point. launch asks the package manager
 * for the launch intent, start turns any explicit intent into a fully set-up activity, and
 * openScreen drives the options menu the way MainActivity builds it, with each item's id equal to
 * its position. The first test checks that the home buttons are visible and writes a PNG of the
 * window; the second walks the menu and checks the fragment placed in the content container.
 */
package com.elrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does. The README's start command runs this class; it leaves a
 * picture of the home screen in target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest
{
    /** Starts the activity that the manifest names as the launcher's, as the phone would. */
    static FragmentActivity launch() throws Exception
    {
        // The intent comes from the manifest's launcher entry, so a change there changes what
        // every test using launch starts.
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elrelia"));
    }

    /** Starts the screen that the intent names, as the phone would. */
    static FragmentActivity start(Intent intent) throws Exception
    {
        // The intent must name its component explicitly, or getComponent returns null and this
        // line throws; the class must extend FragmentActivity, or asSubclass throws
        // ClassCastException.
        Class<? extends FragmentActivity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views are attached and clickable.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the item of that screen from the activity's options menu, as a user would. */
    static void openScreen(FragmentActivity activity, int item)
    {
        // The menu is rebuilt from R.array.screens on each call; getItem takes the item by
        // position, and MainActivity uses that position as the item id, so both agree.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(item));
        // commit() runs the fragment transaction later on the main looper; idling applies it
        // before the caller looks at the container.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTheHomeScreenWithItsButtons() throws Exception
    {
        FragmentActivity activity = launch();
        assertEquals(MainActivity.class, activity.getClass());
        int[] buttons = {R.id.btn_current_money_balance, R.id.btn_recharge_money, R.id.btn_money_transfer, R.id.btn_call_center,
                R.id.btn_activate_offer, R.id.btn_sales_point, R.id.imageButton_alkafeelOmnnea_online};
        for (int button : buttons)
            assertEquals(View.VISIBLE, activity.findViewById(button).getVisibility());

        View screen = activity.getWindow().getDecorView();
        // The decor view has its size only once setup has laid it out; the class's NATIVE graphics
        // mode makes draw render real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored; it is false when the folder already exists.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void eachMenuItemOpensItsScreen() throws Exception
    {
        // Same order as MainActivity's screen list and R.array.screens, so a menu position picks
        // the expected class here.
        Class<?>[] screens = {MainFragment.class, CallsFragment.class, CameraFragment.class, DevicesFragment.class,
                OmmneaFragment.class, OtherServicesFragment.class, ProductsFragment.class, ReactivateNumberFragment.class,
                SalesFragment.class, ServicesFragment.class, SupportFragment.class};
        FragmentActivity activity = launch();
        // Walking backwards makes each step replace a different fragment class and ends on the
        // home screen; walking forwards, the first step would replace the home fragment with
        // another home fragment.
        for (int item = screens.length - 1; item >= 0; item--) {
            openScreen(activity, item);
            assertEquals(screens[item], activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
            // The sales screen starts MapsActivity instead of being checked for a view, so only
            // the intent it started is checked for it.
            if (screens[item] == SalesFragment.class)
                assertEquals(MapsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            else
                assertNotNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
        }
    }
}

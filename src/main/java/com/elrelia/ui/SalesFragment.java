/*
 * Starts the map activity whenever the fragment's view is requested, and returns no view, so the
 * fragment itself shows nothing.
 */
package com.elrelia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrelia.MapsActivity;

public class SalesFragment extends Fragment {

    // Opens the map screen; this fragment has no view of its own
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState)
    {
        // Each call to onCreateView starts the map activity again, using the hosting activity as
        // the intent's context.
        Intent intent=new Intent(getActivity(), MapsActivity.class);
       startActivity(intent);

        return null;
    }
}

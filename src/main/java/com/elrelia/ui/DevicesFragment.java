/*
 * Builds a one-item device list in memory and shows it in a vertical RecyclerView through
 * DeviceAdapter. The list and the adapter are rebuilt on every onCreateView.
 */
package com.elrelia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrelia.R;
import com.elrelia.data.Devices;
import com.elrelia.model.DeviceAdapter;

import java.util.ArrayList;

public class DevicesFragment extends Fragment
{
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager = null;
    private ArrayList<Devices> devices;

    private DeviceAdapter deviceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);

        devices = new ArrayList<>();

        Devices devices1 = new Devices();
        devices1.setDeviceID(1);
        devices1.setDeviceName("Xiaomi Mi Note 5");
        devices1.setDevicePrice("180$");
        // Stored as an int drawable resource id, the same form DeviceDetailsActivity passes to
        // setImageResource.
        devices1.setDeviceImage(R.drawable.redmi_note5);

        devices.add(devices1);

        layoutManager = new LinearLayoutManager(getActivity());
        // devices was assigned a few lines above, so this branch always runs and the adapter set
        // on the RecyclerView is never null.
        if (devices != null)
            deviceAdapter = new DeviceAdapter(getActivity(), devices);
        recyclerView = view.findViewById(R.id.devicesRecyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();

        return view;
    }
}

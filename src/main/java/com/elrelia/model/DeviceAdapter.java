/*
 * RecyclerView adapter that lists Devices in device_row rows showing image, name and price. Each
 * row's card is made clickable and opens DeviceDetailsActivity with the device's fields as extras.
 * The stored Context inflates rows and starts the detail screen. The adapter reads from the
 * caller's list directly, so the row count tracks that list.
 */
package com.elrelia.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelia.R;
import com.elrelia.data.Devices;
import com.elrelia.ui.DeviceDetailsActivity;

import java.util.ArrayList;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private ArrayList<Devices> devices;
    private Context context;

    public DeviceAdapter(Context context,ArrayList<Devices> devices){
        // The list is kept by reference. The caller must notify the adapter after changing it for
        // the rows to update.
        this.devices=devices;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and RecyclerView does the attaching, hence false.
        View mView = LayoutInflater.from(context).inflate(R.layout.device_row,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(holder!=null){
            // The position is always within the list's bounds because getItemCount returns its
            // size.
            holder.bindItem(devices.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Views are looked up by ID on each bind and then overwritten from the current device.
         */
        public void bindItem(final Devices device){

            final ImageView deviceImage = itemView.findViewById(R.id.deviceImageView);
            final TextView deviceTitle = itemView.findViewById(R.id.deviceTitleTextView);
            final TextView devicePrice  = itemView.findViewById(R.id.devicePriceTextView);
            final CardView deviceCardView  = itemView.findViewById(R.id.deviceCardViewID);

            // A null entry skips all binding. The recycled row then keeps the text, image and
            // click listener from whatever it last showed.
            if(device != null){
                // getDeviceImage is a drawable resource ID. A device whose image was never set
                // passes 0.
                deviceImage.setImageResource(device.getDeviceImage());
                deviceTitle.setText(device.getDeviceName());
                devicePrice.setText(device.getDevicePrice());

                // The whole card, not just the image, takes the tap. The listener is replaced on
                // each bind, so it always refers to this row's device.
                deviceCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent deviceDetails= new Intent(context,DeviceDetailsActivity.class);
                        // Only the ID, image, name and price are sent. Description and
                        // availability do not reach the detail screen through this intent.
                        deviceDetails.putExtra("id",device.getDeviceID());
                        deviceDetails.putExtra("deviceImage",device.getDeviceImage());
                        deviceDetails.putExtra("deviceName",device.getDeviceName());
                        deviceDetails.putExtra("devicePrice",device.getDevicePrice());

                        context.startActivity(deviceDetails);
                    }
                });



            }

        }
    }
}

/*
 * RecyclerView adapter that shows a list of CallCenter entries, one call_center_item row per
 * entry. onCreateViewHolder inflates a row with the stored Context. onBindViewHolder hands the
 * entry at that position to ViewHolder.bindItem, which copies the name and phone text into the
 * row. The row count always equals the size of the list passed to the constructor.
 */
package com.elrelia.model;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrelia.R;
import com.elrelia.data.CallCenter;

import java.util.ArrayList;

public class CallCenterAdabter extends RecyclerView.Adapter<CallCenterAdabter.ViewHolder> {

    private ArrayList<CallCenter> callCenters;
    private Context context;
    private AlertDialog.Builder dialog;

    public CallCenterAdabter(Context context,ArrayList<CallCenter> callCenters){
        // The caller's list is stored by reference. Later changes to it show up here, but only
        // after the adapter is notified.
        this.callCenters=callCenters;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the row take its layout params from the RecyclerView. attachToRoot
        // is false because RecyclerView attaches rows itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.call_center_item,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(holder!=null){
            // position comes from RecyclerView and stays within 0..getItemCount()-1, so get() is
            // within the list's bounds.
            holder.bindItem(callCenters.get(position));

        }
    }

    @Override
    public int getItemCount() {
        return callCenters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(final View itemView) {

            super(itemView);

        }

        /**
         * Looks up the row's views by ID on every bind instead of caching them in the holder, then
         * overwrites the name and phone text. Because of this, a recycled row never keeps the
         * previous entry's values.
         */
        public void bindItem(CallCenter callCenter){
            final TextView callCenterName = itemView.findViewById(R.id.callCenterName);
            final TextView callCenterPhoneNumber = itemView.findViewById(R.id.callCenterPhoneNumber);
            final TextView callCenterlocation = itemView.findViewById(R.id.callCenterlocation);

            callCenterName.setText(callCenter.getCallCenterName());
            callCenterPhoneNumber.setText(callCenter.getCallCenterPhone());


        }

    }

}

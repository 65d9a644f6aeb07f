package com.elrelia.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelia.R;
import com.elrelia.data.Products;
import com.elrelia.ui.ProductDetailsActivity;

import java.util.ArrayList;

/**
 * The field named devices holds Products. Rows open ProductDetailsActivity.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private ArrayList<Products> devices;
    private Context context;

    public ProductAdapter(Context context,ArrayList<Products> devices){
        this.devices=devices;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = (View)LayoutInflater.from(context).inflate(R.layout.product_row,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(holder!=null){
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

        public void bindItem(final Products products){

            final ImageView deviceImage = (ImageView)itemView.findViewById(R.id.productImageView);
            final TextView deviceTitle = (TextView)itemView.findViewById(R.id.productNameTextView);

            // A null item leaves the recycled row's image, title and listener unchanged.
            if(products != null){
                deviceImage.setImageResource(products.getDeviceImageID());
                deviceTitle.setText(products.getDeviceName());

                // Only the image is clickable here, whereas in DeviceAdapter the whole card is.
                deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent deviceDetails= new Intent(context,ProductDetailsActivity.class);
                        // getDeviceID returns the product id, despite its name.
                        deviceDetails.putExtra("id",products.getDeviceID());
                        deviceDetails.putExtra("deviceImage",products.getDeviceImageID());
                        // These keys are capitalised, unlike in DeviceAdapter, so
                        // ProductDetailsActivity must read exactly these spellings.
                        deviceDetails.putExtra("DeviceName",products.getDeviceName());
                        deviceDetails.putExtra("DeviceDescription",products.getProductDescription());
                        context.startActivity(deviceDetails);
                    }
                });



            }

        }
    }
}

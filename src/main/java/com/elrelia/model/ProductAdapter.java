/*
 * RecyclerView adapter that fills product_row rows with each product's image and name from the
 * caller's list. Each bind attaches a fresh listener that captures the current product. The stored
 * Context is used both to inflate rows and to start the detail activity.
 */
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
 * Lists products in product_row rows. Tapping a row's image opens ProductDetailsActivity.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private ArrayList<Products> products;
    private Context context;

    public ProductAdapter(Context context,ArrayList<Products> products){
        // The caller's list is stored by reference. Changes to it show up only after the adapter
        // is notified.
        this.products=products;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent only
        // supplies the layout params.
        View mView = LayoutInflater.from(context).inflate(R.layout.product_row,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(holder!=null){
            // The position is bounded by getItemCount, which is the list size.
            holder.bindItem(products.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The image and name views are looked up on every bind, then overwritten from this
         * product.
         */
        public void bindItem(final Products product){

            final ImageView productImage = itemView.findViewById(R.id.productImageView);
            final TextView productTitle = itemView.findViewById(R.id.productNameTextView);

            // A null product skips binding. The recycled row keeps its previous image, name and
            // listener.
            if(product != null){
                // getProductImageID is a drawable resource ID, 0 if it was never set.
                productImage.setImageResource(product.getProductImageID());
                productTitle.setText(product.getProductName());

                // Only the image listens for taps, not the name text. Replacing the listener on
                // each bind keeps it tied to this row's product.
                productImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent productDetails= new Intent(context,ProductDetailsActivity.class);
                        productDetails.putExtra("id",product.getProductID());
                        productDetails.putExtra("productImage",product.getProductImageID());
                        // These keys must match what ProductDetailsActivity reads.
                        productDetails.putExtra("productName",product.getProductName());
                        // The description is null if setProductDescription was never called.
                        // putExtra stores the null as is.
                        productDetails.putExtra("productDescription",product.getProductDescription());
                        context.startActivity(productDetails);
                    }
                });



            }

        }
    }
}

/*
 * RecyclerView adapter for CallOffers, one call_offer_row per offer. Each bound row shows the
 * offer image and wires two buttons. The show button opens CallOfferDetailsActivity and passes the
 * offer's fields as intent extras. The go button asks for confirmation in an AlertDialog; on the
 * positive choice, it opens a messaging app addressed to 333 with a prefilled body chosen from the
 * offer ID. The stored Context is shared for inflation, string resources, dialogs and activity
 * starts.
 */
package com.elrelia.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.elrelia.R;
import com.elrelia.data.CallOffers;
import com.elrelia.ui.CallOfferDetailsActivity;

import java.util.ArrayList;

public class CallOfferAdapter extends RecyclerView.Adapter<CallOfferAdapter.ViewHolder>{
    private ArrayList<CallOffers> callOffers;
    private Context context;
    /**
     * One builder field is shared by every row. Each go tap replaces it with a new builder before
     * use, so values never carry over between offers.
     */
    private AlertDialog.Builder dialog;

    public CallOfferAdapter(Context context,ArrayList<CallOffers> callOffers){
        this.callOffers=callOffers;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.call_offer_row,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(holder!=null){
            holder.bindItem(callOffers.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return callOffers.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Listeners are set again on every bind. setOnClickListener replaces the previous
         * listener, so a recycled row always acts on the offer it currently shows.
         */
        public void bindItem(final CallOffers callOffer){

            final ImageView image = itemView.findViewById(R.id.offer_image);
            Button offerShow = itemView.findViewById(R.id.offerShow);
            Button offerGo  = itemView.findViewById(R.id.offerGo);
            // image_id is a drawable resource ID, the same int that is later sent as the
            // offerImage extra.
            image.setImageResource(callOffer.getImage_id());
            offerShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent showOffer = new Intent(context, CallOfferDetailsActivity.class);
                    // The detail screen receives the offer only through these seven string keys.
                    // Renaming a key here breaks what that screen can read.
                    showOffer.putExtra("id",callOffer.getOffer_id());
                    showOffer.putExtra("offerImage",callOffer.getImage_id());
                    showOffer.putExtra("offerTitle",callOffer.getOfferName());
                    showOffer.putExtra("offerOn",callOffer.getOfferOn());
                    showOffer.putExtra("offerPrice",callOffer.getOfferPrice());
                    showOffer.putExtra("offerDuration",callOffer.getOfferDuration());
                    showOffer.putExtra("offerDescription",callOffer.getOfferDescription());
                    context.startActivity(showOffer);
                }
            });

            // These are copied into final locals so the anonymous click listeners below can
            // capture them.
            final int offerID =  callOffer.getOffer_id();
            final String offerTitle = callOffer.getOfferName();
            final String programSMS;
            // For example, offer ID 1 gives the body "11130", while any other ID, such as 2 or 0,
            // gives "11134".
            if (offerID==1){
                programSMS="11130";
            }else {    programSMS="11134";}

            offerGo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A fresh builder on each tap means the dialog title always comes from this
                    // row's offer.
                    dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(offerTitle );
                    dialog.setMessage(context.getResources().getString(R.string.dialog_message) );
                    // Back presses and outside touches cannot close the dialog, so the user must
                    // choose one of the two buttons.
                    dialog.setCancelable(false );
                    dialog.setPositiveButton(context.getResources().getString(R.string.positive_button),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();

                            // ACTION_SENDTO with an smsto: URI opens a messaging app with the
                            // recipient filled in. The sms_body extra prefills the text, and the
                            // user still sends it.
                            Uri uri = Uri.parse("smsto:" + "333");
                            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                            smsIntent.putExtra("sms_body", programSMS );
                            context.startActivity(smsIntent);

                        }
                    });

                    dialog.setNegativeButton(context.getResources().getString(R.string.negative_button),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // No cancel listener is set, so cancel() closes the dialog just as
                            // dismiss() would.
                            dialogInterface.cancel();
                        }
                    });

                    // create() builds the dialog from the options set above. show() then displays
                    // it on the stored Context.
                    dialog.create().show();
                }
            });

        }
    }
}

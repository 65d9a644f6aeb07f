/*
 * Builds a fixed list of two call offers in memory and shows it in a vertical RecyclerView through
 * CallOfferAdapter. The list and the adapter are created again on every onCreateView, so nothing
 * is kept between view recreations. Each offer carries an int id, and CallOfferDetailsActivity
 * chooses its SMS body by whether the id it receives is 1.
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
import com.elrelia.data.CallOffers;
import com.elrelia.model.CallOfferAdapter;

import java.util.ArrayList;

public class CallsFragment extends Fragment
{
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager = null;
    private ArrayList<CallOffers> callOffers;

    private CallOfferAdapter callOfferAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_calls, container, false);

        callOffers = new ArrayList<>();
        CallOffers callOffers1 = new CallOffers();
        // Id 1 is the value CallOfferDetailsActivity tests for when it chooses between its two SMS
        // bodies.
        callOffers1.setOffer_id(1);
        callOffers1.setOfferName("عرض كفيل الخير");
        callOffers1.setImage_id(R.drawable.offer_2);
        callOffers1.setOfferDuration("30 يوم");
        callOffers1.setOfferPrice("$ 9.99");
        // This text is only displayed; the SMS body actually prefilled is chosen separately in
        // CallOfferDetailsActivity from the offer id.
        callOffers1.setOfferOn("لتفعيل العرض أرسل 11130 الى 888");
        callOffers1.setOfferDescription("عرض كفيل الخير بحلته الجديدة يتضمن هدية 25 $ للاتصال بـ (اسيا، زين، كوركي وباقي الشبكات) مع شهر اتصال مفتوح ليلا ونهاراً و رسائل مجانية داخل الشبكة وبدون انقطاع) ");

        CallOffers callOffers2 = new CallOffers();
        // Any id other than 1, such as this 2, gets the second SMS body in
        // CallOfferDetailsActivity.
        callOffers2.setOffer_id(2);
        callOffers2.setOfferName("عرض بركات الكفيل");
        callOffers2.setImage_id(R.drawable.offer_1);
        callOffers2.setOfferDuration("30 يوم");
        callOffers2.setOfferPrice("$ 6.99");
        callOffers2.setOfferOn("لتفعيل العرض أرسل 11134 الى 888");
        callOffers2.setOfferDescription("اتصال مفتوح و رسائل مع أمنية طيلة أيام الشهر وهدية $25 للأتصال بباقي الشبكات");

        callOffers.add(callOffers1);
        callOffers.add(callOffers2);

        layoutManager = new LinearLayoutManager(getActivity());
        // callOffers was assigned just above, so this branch always runs and the adapter used
        // below is never null.
        if (callOffers != null)
            callOfferAdapter = new CallOfferAdapter(getActivity(), callOffers);
        recyclerView = view.findViewById(R.id.callOffersRecyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(callOfferAdapter);
        callOfferAdapter.notifyDataSetChanged();

        return view;
    }
}

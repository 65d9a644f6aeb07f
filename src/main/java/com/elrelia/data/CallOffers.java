/*
 * Plain holder for one call offer: two int ids and five display strings, each with a getter and a
 * setter that read or write the field directly, with no checks, copying or defaults beyond Java's
 * own.
 */
package com.elrelia.data;

/**
 * Mutable bean filled through setters by CallsFragment and read by CallOfferAdapter.
 */
public class CallOffers {

    /**
     * image_id is a drawable resource id that CallOfferAdapter passes straight to
     * ImageView.setImageResource.
     */
    private int offer_id,image_id;
    /**
     * These five strings stay null until their setters run, and the getters hand back whatever was
     * stored, so a reader sees null for any field left unfilled.
     */
    private String offerName,offerDuration,offerPrice,offerOn,offerDescription;

    public int getOffer_id() {
        return offer_id;
    }

    /**
     * No uniqueness or range check is made: zero, negative or duplicate ids are kept exactly as
     * given.
     */
    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public int getImage_id() {
        return image_id;
    }

    /**
     * Whatever int is stored here reaches setImageResource unchanged, so it must name an existing
     * drawable; the default of 0 names none.
     */
    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferDuration() {
        return offerDuration;
    }

    public void setOfferDuration(String offerDuration) {
        this.offerDuration = offerDuration;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getOfferOn() {
        return offerOn;
    }

    public void setOfferOn(String offerOn) {
        this.offerOn = offerOn;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }
}

/*
 * Mutable holder for one product, filled through setters. ProductAdapter reads its image and name
 * to draw a row. On a tap, it forwards the ID, image, name and description to
 * ProductDetailsActivity.
 */
package com.elrelia.data;

public class Products {
    private String productDescription;

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * productImageID is a drawable resource ID handed to ImageView.setImageResource. It is 0 until
     * set.
     */
    private int productID,productImageID;
    private String productName;

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public int getProductImageID() {
        return productImageID;
    }

    public void setProductImageID(int productImageID) {
        this.productImageID = productImageID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }



}

package com.elrelia.data;

/**
 * The accessors use Device names but read and write the product fields. ProductAdapter calls them
 * by these names.
 */
public class Products {
    private String productDescription;

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    private int productID,productImageID;
    private String productName;

    public int getDeviceID() {
        return productID;
    }

    public void setDeviceID(int productID) {
        this.productID = productID;
    }

    /**
     * Returns the product image id, which is passed to setImageResource as a drawable resource.
     */
    public int getDeviceImageID() {
        return productImageID;
    }

    public void setDeviceImageID(int productImageID) {
        this.productImageID = productImageID;
    }

    public String getDeviceName() {
        return productName;
    }

    public void setDeviceName(String productName) {
        this.productName = productName;
    }



}

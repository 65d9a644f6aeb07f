/*
 * Mutable holder for one device, filled field by field through setters. DeviceAdapter reads its
 * ID, image, name and price to draw a row. It also sends those four values to
 * DeviceDetailsActivity when the row is tapped.
 */
package com.elrelia.data;

public class Devices {


    /**
     * deviceImage is a drawable resource ID that DeviceAdapter passes to
     * ImageView.setImageResource. Like deviceID, it stays at Java's default of 0 until its setter
     * is called.
     */
    private int deviceID,deviceImage;
    /**
     * Price is plain display text that DeviceAdapter puts into a TextView unchanged, with no
     * number formatting.
     */
    private String devicePrice,deviceDescription,deviceName, deviceAvailable;

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public int getDeviceImage() {
        return deviceImage;
    }

    public void setDeviceImage(int deviceImage) {
        this.deviceImage = deviceImage;
    }

    public String getDevicePrice() {
        return devicePrice;
    }

    public void setDevicePrice(String devicePrice) {
        this.devicePrice = devicePrice;
    }

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAvailable() {
        return deviceAvailable;
    }

    public void setDeviceAvailable(String deviceAvailable) {
        this.deviceAvailable = deviceAvailable;
    }
}

/*
 * Holds one call center's name, phone number, and latitude and longitude, all as text. Values are
 * set once in the constructor and read back through getters, since there are no setters.
 * CallCenterDataBase creates these objects, and CallCenterAdabter displays the name and phone.
 */
package com.elrelia.data;

public class CallCenter {
    /**
     * Coordinates are kept as strings rather than numbers, so a caller that needs numeric values
     * must parse them itself.
     */
    private String callCenterName,callCenterPhone,callCenterLattitude,callCenterLongitude;


    public CallCenter(String callCenterName,String callCenterPhone,
                      String callCenterLattitude,String callCenterLongitude){
        this.callCenterName=callCenterName;
        this.callCenterPhone=callCenterPhone;
        this.callCenterLattitude=callCenterLattitude;
        this.callCenterLongitude=callCenterLongitude;
    }

    public String getCallCenterName() {
        return callCenterName;
    }

    public String getCallCenterPhone() {
        return callCenterPhone;
    }

    public String getCallCenterLattitude() {
        return callCenterLattitude;
    }

    public String getCallCenterLongitude() {
        return callCenterLongitude;
    }
}

/*
 * Supplies a fixed, in-memory set of call centers. The constructor fills three entries, and the
 * getter returns that same list each time.
 */
package com.elrelia.model;

import com.elrelia.data.CallCenter;

import java.util.ArrayList;

public class CallCenterDataBase {
    private ArrayList<CallCenter> callCenters;
    public CallCenterDataBase() {
        callCenters = new ArrayList<>();

       callCenters.add(new CallCenter("حيدرية","555010","32.100000","44.100000"));
        callCenters.add(new CallCenter("الكفل","555010","32.200000","44.200000"));
        callCenters.add(new CallCenter("كربلاء","00000","32.300000","44.300000"));

    }

    /**
     * Returns the internal list itself, not a copy. Any edit by a caller changes what later
     * callers receive.
     */
    public ArrayList<CallCenter> getCallCenters() {
        return callCenters;
    }
}

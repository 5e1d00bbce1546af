package com.syvazo.baduanjin.models.event;

/**
 * A native state passed on to the H5 page as bridge event mEvent with mData.
 */
public class EventNative2H5 {
    public int mEvent;
    public Object mData;
}

package com.syvazo.baduanjin.models.event;

import com.ixdatia.liblog.model.LogNewParam;
import com.syvazo.baduanjin.models.TDVideoModel;

/**
 * Sticky: the log parameters and the video of the share sheet about to open.
 */
public class EventShareLogParam {
    public LogNewParam logNewParam;
    public TDVideoModel videoinfo;
}

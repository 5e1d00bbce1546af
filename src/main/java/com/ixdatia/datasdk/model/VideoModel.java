package com.ixdatia.datasdk.model;

/**
 * A video as the API and the recent-videos store hold it; page is the list page it was shown on.
 */
public class VideoModel {
    public String page;
    private String vid;
    private WXShareModel.ShareActivity share_activity;

    public String getVid() {
        return vid;
    }

    public WXShareModel.ShareActivity getShare_activity() {
        return share_activity;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

/*
 * Holds one video's recommendation and list-position fields on top of the inherited VideoModel,
 * filled by Gson through fromJson. Apart from keySearch, which is public, the fields are read
 * through getters; position has only a setter.
 */
package com.syvazo.baduanjin.models;

import com.google.gson.Gson;
import com.ixdatia.datasdk.model.VideoModel;

/**
 * A video with its recommendation and list position data, as H5 and the recent-videos store
 * give it in JSON.
 */
public class TDVideoModel extends VideoModel {
    /**
     * One Gson instance serves every parse; Gson instances are thread-safe, so calls from several
     * threads can share it.
     */
    private static final Gson GSON = new Gson();

    public String keySearch;
    private String uid;
    private int v_type;
    private String video_type;
    private String item_type;
    private String vid_group;
    private String traceid;
    private String rtoken;
    private String recinfo;
    private String template;
    private String posRank;
    private String showRank;
    private String position;

    /**
     * Gson matches JSON keys to field names exactly as spelled, underscores included, and also
     * fills the fields declared in VideoModel; keys missing from the JSON leave Strings null and
     * v_type 0.
     */
    public static TDVideoModel fromJson(String json) {
        return GSON.fromJson(json, TDVideoModel.class);
    }

    public String getUid() {
        return uid;
    }

    public int getV_type() {
        return v_type;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getVid_group() {
        return vid_group;
    }

    public String getTraceid() {
        return traceid;
    }

    public String getRtoken() {
        return rtoken;
    }

    public String getRecinfo() {
        return recinfo;
    }

    public String getTemplate() {
        return template;
    }

    public String getPosRank() {
        return posRank;
    }

    public String getShowRank() {
        return showRank;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

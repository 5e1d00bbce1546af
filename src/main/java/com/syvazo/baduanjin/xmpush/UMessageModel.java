/*
 * Holds the fields of one push message in a single mutable object. Every field is public and set
 * directly by callers; the class adds no logic beyond toString. It implements Serializable, so
 * instances can be written out or placed in an Intent as a serializable extra.
 */
package com.syvazo.baduanjin.xmpush;

import android.graphics.Bitmap;

import java.io.Serializable;

public class UMessageModel implements Serializable {
    public String title;
    public String text;
    public String url;
    public String pageName;
    public String vid;
    public String type;
    public String tdpush_type;
    public boolean isnotify;
    /**
     * Holds a class reference, not an instance.
     */
    public Class<?> cls;
    public Bitmap bitmap;
    public String job_id;
    public String largeIcon;
    public String uid;
    public String suid;
    public String pid;
    public String cid;
    public String aid;
    public String name;
    public String mp3id;
    public String effect;
    public String tid;
    public String pic;
    public String pic_type;
    public String push_id;
    public String push_cate;
    public String push_mode;
    public String push_api;
    public String exercise_strategy;
    /**
     * A boxed Integer that starts at 0, unlike messageType, which starts as null.
     */
    public Integer practice_flag = 0;//练习flag
    public String userName;
    /**
     * Primitive, so it reads 0 until set.
     */
    public int displayNum;
    public int hxType;
    public boolean isFan;
    public String hxConversationId;
    public String hxName;
    public String rsource;
    /**
     * Six string fields share this single declaration and all start as null.
     */
    public String pushChannel, umengBody, taskid, messgaeid, btype,push_json;
    /**
     * Starts as null and is not part of toString.
     */
    public Integer messageType;
    public String sdk ;
    public String sdk_channel;
    
    @Override
    public String toString() {
        // Lists only some fields: hxType, isFan, hxConversationId, hxName, messageType, sdk and
        // sdk_channel are left out. String values are wrapped in single quotes, so a null string
        // prints as 'null', while a null Integer or Class prints as a bare null and the bitmap
        // prints through its own Object toString.
        return "UMessageModel{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", pageName='" + pageName + '\'' +
                ", vid='" + vid + '\'' +
                ", type='" + type + '\'' +
                ", tdpush_type='" + tdpush_type + '\'' +
                ", isnotify=" + isnotify +
                ", cls=" + cls +
                ", bitmap=" + bitmap +
                ", job_id='" + job_id + '\'' +
                ", largeIcon='" + largeIcon + '\'' +
                ", uid='" + uid + '\'' +
                ", suid='" + suid + '\'' +
                ", pid='" + pid + '\'' +
                ", cid='" + cid + '\'' +
                ", aid='" + aid + '\'' +
                ", name='" + name + '\'' +
                ", mp3id='" + mp3id + '\'' +
                ", effect='" + effect + '\'' +
                ", tid='" + tid + '\'' +
                ", pic='" + pic + '\'' +
                ", pic_type='" + pic_type + '\'' +
                ", push_id='" + push_id + '\'' +
                ", push_cate='" + push_cate + '\'' +
                ", push_mode='" + push_mode + '\'' +
                ", push_api='" + push_api + '\'' +
                ", exercise_strategy='" + exercise_strategy + '\'' +
                ", practice_flag=" + practice_flag +
                ", userName='" + userName + '\'' +
                ", displayNum=" + displayNum +
                ", rsource='" + rsource + '\'' +
                ", pushChannel='" + pushChannel + '\'' +
                ", umengBody='" + umengBody + '\'' +
                ", taskid='" + taskid + '\'' +
                ", messgaeid='" + messgaeid + '\'' +
                ", btype='" + btype + '\'' +
                ", push_json='" + push_json + '\'' +
                '}';
    }
}

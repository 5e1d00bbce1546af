package com.ixdatia.datasdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A course as the home, course, topic and mine lists and the course page show it. show_type "1"
 * opens h5_url, "2" the course page; is_buy "1" means bought. Texts and lists the answer leaves
 * out read as empty. pstitle is set by the list that shows the course, for tracking; it stays
 * null until a list sets it.
 */
public class CourseData {
    private String id = "";
    private String vid = "";
    private String title = "";
    private String intro = "";
    private String description = "";
    private String cover = "";
    private String cover_h = "";
    private String content_img = "";
    private String price = "";
    private String origin_price = "";
    private String student_num = "";
    private String time_span = "";
    private String timeSpan = "";
    private String is_buy = "";
    private String owned_course_id = "";
    private String buy_url = "";
    private String show_type = "";
    private String h5_url = "";
    private String videoUrl = "";
    private String videoCover = "";
    private int freeCourseOpen;
    private List<String> tags = new ArrayList<>();
    private List<CourseVideo> partVideos = new ArrayList<>();
    private String pstitle;

    public String getId() {
        return id;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_h() {
        return cover_h;
    }

    public String getContent_img() {
        return content_img;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getStudent_num() {
        return student_num;
    }

    public String getTime_span() {
        return time_span;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public String is_buy() {
        return is_buy;
    }

    public String getOwned_course_id() {
        return owned_course_id;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public int getFreeCourseOpen() {
        return freeCourseOpen;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<CourseVideo> getPartVideos() {
        return partVideos;
    }

    public String getPstitle() {
        return pstitle;
    }

    public void setPstitle(String pstitle) {
        this.pstitle = pstitle;
    }
}

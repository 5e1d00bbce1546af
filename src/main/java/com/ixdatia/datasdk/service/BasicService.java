/*
 * Declares the HTTP endpoints of a PHP backend for Retrofit, which builds the implementation at
 * runtime; each method is one request whose module and action are fixed as mod and ac query pairs
 * in the path. Per-call values travel as query parameters, query maps, form fields, multipart
 * parts or a raw JSON body. Most methods return an RxJava Observable of BaseModel wrapping the
 * typed data, so the request goes out only when subscribed. A few return a Retrofit Call, which
 * the caller runs with execute or enqueue. The interface holds no state beyond the two path prefix
 * constants shared by every annotation.
 */
package com.ixdatia.datasdk.service;

import com.ixdatia.datasdk.model.ABParamModel;
import com.ixdatia.datasdk.model.Account;
import com.ixdatia.datasdk.model.BaseModel;
import com.ixdatia.datasdk.model.BindPhoneStatusResponse;
import com.ixdatia.datasdk.model.CommentModel;
import com.ixdatia.datasdk.model.ConfigModel;
import com.ixdatia.datasdk.model.CourseData;
import com.ixdatia.datasdk.model.CourseDataModel;
import com.ixdatia.datasdk.model.CustomPlanInfo;
import com.ixdatia.datasdk.model.DefinitionModel;
import com.ixdatia.datasdk.model.EvaluationConfig;
import com.ixdatia.datasdk.model.EvaluationResult;
import com.ixdatia.datasdk.model.ExperimentConfigModel;
import com.ixdatia.datasdk.model.FilterCategory;
import com.ixdatia.datasdk.model.GoodVideoModel;
import com.ixdatia.datasdk.model.HomeIndex;
import com.ixdatia.datasdk.model.MemberIndex;
import com.ixdatia.datasdk.model.OtherVerifyModel;
import com.ixdatia.datasdk.model.PaymentModel;
import com.ixdatia.datasdk.model.PermissionModel;
import com.ixdatia.datasdk.model.PlanCourseDetail;
import com.ixdatia.datasdk.model.PlanDetailData;
import com.ixdatia.datasdk.model.ReCommentModel;
import com.ixdatia.datasdk.model.Recommend;
import com.ixdatia.datasdk.model.RecommendFollowModel;
import com.ixdatia.datasdk.model.RegModel;
import com.ixdatia.datasdk.model.ReleaseInfo;
import com.ixdatia.datasdk.model.SpecialList;
import com.ixdatia.datasdk.model.VideoModel;
import com.ixdatia.datasdk.model.WXShareModel;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Interface fields are implicitly public static final, so both prefixes are compile-time constants
 * that can be concatenated inside annotation values. Retrofit resolves each relative URL against
 * the base URL, which it requires to end in a slash. mVersion has no leading slash, so it is
 * appended to the base path. mVersion2 starts with "/", so it replaces the base path and keeps
 * only scheme and host. Both prefixes end in "?" or "&", so the fixed pairs extend the query and
 * annotated parameters are appended after them.
 */
public interface BasicService {
    // Path prefix of the general API
    String mVersion = "api.php?";
    // Path prefix of the baduanjin app module
    String mVersion2 = "/api.php?module=baduanjinapp&";

    @GET(mVersion + "mod=video&ac=get_weixin_share")
    Observable<BaseModel<WXShareModel>> getWeixinShare(@Query("vid") String vid, @Query("item_type") String itemType);

    /**
     * Each map entry becomes one query parameter, with its value converted to a string (toString
     * by default). Retrofit throws IllegalArgumentException when building the request if the map,
     * a key or a value is null, so callers must fill every entry they put in.
     */
    @GET(mVersion + "mod=video&ac=delete")
    Observable<BaseModel<Object>> deleteVideo(@QueryMap Map<String, Object> map);

    @GET(mVersion + "mod=top&ac=uplay")
    Observable<BaseModel<Object>> watchPersonNum(@Query("vid") String vid);

    @GET(mVersion + "mod=top&ac=ushare")
    Observable<BaseModel<Object>> shareSuccessSum(@Query("vid") String vid);

    @GET(mVersion + "mod=fav&ac=cancel")
    Observable<BaseModel<Object>> unCollectList(@Query("vid") String vid);

    @GET(mVersion + "mod=video&ac=mp4_hd")
    Observable<BaseModel<DefinitionModel>> getNewPlayUrlList(@Query("vid") String vid);

    /**
     * Hits the same endpoint as addBlackList below but as an Observable, so it fits into an RxJava
     * chain and runs on subscription.
     */
    @GET(mVersion + "mod=user&ac=add_user_black")
    Observable<BaseModel<Object>> addVideoCommentBlack(@Query("reuid") String reuid);

    /**
     * The Call variant of addVideoCommentBlack. A Call instance can be executed only once, so
     * repeating the request needs clone.
     */
    @GET(mVersion + "mod=user&ac=add_user_black")
    Call<BaseModel<Object>> addBlackList(@Query("reuid") String reuid);

    @GET(mVersion + "mod=message&ac=cancel_video_praise")
    Observable<BaseModel<Object>> unLikeVideo(@Query("cid") String cid);

    @GET(mVersion + "mod=top&ac=nomusic")
    Observable<BaseModel<Object>> addNoMp3(@Query("vid") String vid);

    @GET(mVersion + "mod=top&ac=rbac")
    Observable<BaseModel<PermissionModel>> getPermission(@Query("model") String model);

    /**
     * Pairs with unLikeVideo, which uses a different action and sends only cid; ctype is sent only
     * when liking.
     */
    @GET(mVersion + "mod=message&ac=video_praise")
    Observable<BaseModel<Object>> likeVideo(@Query("cid") String cid, @Query("ctype") String ctype);

    /**
     * URLs built on mVersion2 carry module=baduanjinapp ahead of mod and ac, so these actions are
     * looked up inside that module rather than the general API.
     */
    @GET(mVersion2 + "mod=course&ac=detailapp")
    Observable<BaseModel<CourseData>> getCourseDetail(@Query("id") String id);

    @GET(mVersion2 + "mod=special&ac=index")
    Observable<BaseModel<SpecialList>> getSpecialIndex();

    @GET(mVersion2 + "mod=home&ac=index")
    Observable<BaseModel<HomeIndex>> getHomeIndex();

    @GET(mVersion2 + "mod=pay&ac=checkpayment")
    Observable<BaseModel<PaymentModel>> requestPayStatus();

    /**
     * The query map here is a HashMapReplaceNull, which Retrofit accepts as a Map subtype, so the
     * Map rules on keys and values still apply. The data field is declared as String, so the
     * converter must be able to read it as a string.
     */
    @GET(mVersion + "mod=video&ac=video_play_time")
    Observable<BaseModel<String>> sendPlayerPlayTime(@QueryMap HashMapReplaceNull<String, String> params);

    @GET(mVersion2 + "mod=auth&ac=smscode")
    Observable<BaseModel<Object>> getVerifyCode(@Query("mobile") String mobile);

    /**
     * Differs from getVerifyCode in both prefix and action, and also sends the zone together with
     * the mobile number.
     */
    @GET(mVersion + "mod=user&ac=get_verify_code")
    Observable<BaseModel<Object>> getVerify(@Query("mobile") String mobile, @Query("zone") String zone);

    @GET(mVersion + "mod=group&ac=top")
    Observable<BaseModel<Object>> groupContentTop(@Query("jid") String jid, @Query("vid") String vid);

    @GET(mVersion + "mod=group&ac=untop")
    Observable<BaseModel<Object>> groupContentUnTop(@Query("jid") String jid, @Query("vid") String vid);

    @GET(mVersion + "mod=group&ac=kickout_group")
    Observable<BaseModel<Object>> kickoutGroup(@Query("jid") String jid, @Query("vid") String vid, @Query("reason") String reason);

    @GET(mVersion + "mod=group&ac=shiftout_choice_channel")
    Observable<BaseModel<Object>> shiftoutChoiceChannel(@Query("group_id") String groupId, @Query("jid") String jid, @Query("vid") String vid);

    @GET(mVersion + " mod=group&ac=join_choice_channel")
    Observable<BaseModel<Object>> joinChoiceChannel(@Query("group_id") String groupId, @Query("jid") String jid, @Query("vid") String vid);

    @GET(mVersion + "mod=group&ac=del_comment")
    Observable<BaseModel<Object>> groupCommentDel(@Query("cid") String cid, @Query("reason") String reason);

    @GET(mVersion + "mod=group&ac=video_del_comment")
    Observable<BaseModel<Object>> groupVideoCommentDel(@Query("cid") String cid, @Query("vid") String vid, @Query("reason") String reason);

    @GET(mVersion + "mod=group&ac=video_comment_choice")
    Observable<BaseModel<Object>> groupVideoCommentChoice(@Query("cid") String cid, @Query("vid") String vid);

    @GET(mVersion + "  mod=group&ac=video_comment_unchoice")
    Observable<BaseModel<Object>> groupVideoCommentUnChoice(@Query("cid") String cid, @Query("vid") String vid);

    @GET(mVersion + "mod=group&ac=comment_choice")
    Observable<BaseModel<Object>> topicCommentChoice(@Query("cid") String cid);

    @GET(mVersion + "mod=group&ac=comment_unchoice")
    Observable<BaseModel<Object>> topicUnCommentChoice(@Query("cid") String cid);

    @GET(mVersion + "mod=topic&ac=topic_comment_del")
    Observable<BaseModel<Object>> topicCommentDel(@Query("cid") String cid);

    @GET(mVersion + "mod=message&ac=video_comment")
    Observable<BaseModel<ArrayList<CommentModel>>> getComments(@Query("page") String page, @Query("vid") String vid, @Query("endid") String endId, @Query("teach") String teach, @Query("comment_version") String commentVersion, @Query("point_cid") String pointCid);

    /**
     * Paging takes both a page number and endid, the same pair getComments uses; either may be
     * null to drop it from the URL.
     */
    @GET(mVersion + "mod=message&ac=video_comment_second_floor")
    Observable<BaseModel<ArrayList<CommentModel>>> getSubComments(@Query("page") String page, @Query("cid") String cid, @Query("endid") String endId);

    @FormUrlEncoded
    @POST(mVersion + "mod=user&ac=login_new")
    Observable<BaseModel<Account>> login(@Query("type") String type, @Query("openid") String openId, @Query("mobile") String mobile, @Field("pwd") String pwd, @Query("zone") String zone, @Query("name") String name, @Query("avatar") String avatar, @Query("unionid") String unionId);

    /**
     * The login variants on mVersion2 take all their values through a caller-built map, so
     * parameter names are chosen at the call site, not here.
     */
    @GET(mVersion2 + "mod=auth&ac=freelogin")
    Observable<BaseModel<Account>> loginByOnePhone(@QueryMap Map<String, Object> map);

    @GET(mVersion2 + "mod=auth&ac=smslogin")
    Observable<BaseModel<Account>> loginByPhone(@QueryMap Map<String, Object> map);

    @GET(mVersion + "mod=user&ac=reg_new")
    Observable<BaseModel<Account>> registerByPhone(@QueryMap Map<String, Object> map);

    /**
     * Same endpoint and parameters as login, but all in the query: its caller, the third-party
     * log-in, sends an empty pwd.
     */
    @GET(mVersion + "mod=user&ac=login_new")
    Observable<BaseModel<Account>> loginNew(@Query("type") String type, @Query("openid") String openId, @Query("mobile") String mobile, @Query("pwd") String pwd, @Query("zone") String zone, @Query("name") String name, @Query("avatar") String avatar, @Query("unionid") String unionId);

    /**
     * Only mod is fixed in the path; ac and every other parameter come from the map. A missing
     * entry therefore changes which action the server sees. sendsemId follows the same pattern.
     */
    @GET(mVersion + "mod=user")
    Observable<BaseModel<Object>> shareCallback(@QueryMap Map<String, Object> map);

    @GET(mVersion2 + "mod=home&ac=getusercourselist")
    Observable<BaseModel<CustomPlanInfo>> getCustomPlanInfo();

    /**
     * course_type is a primitive int, so it is sent on every call, including 0. Only course_id can
     * be dropped by passing null.
     */
    @GET(mVersion2 + "mod=home&ac=getcoursedetail")
    Observable<BaseModel<PlanCourseDetail>> getCustomPlanCourseDetail(@Query("course_id") String courseId, @Query("course_type") int courseType);

    @GET(mVersion + "mod=video&ac=byid")
    Observable<BaseModel<VideoModel>> getVideoInfoByVid(@Query("vid") String vid);

    @GET(mVersion + "mod=user&ac=isreg")
    Observable<BaseModel<RegModel>> isreg(@Query("mobile") String mobile, @Query("zone") String zone, @Query("type") String type);

    @GET(mVersion2 + "mod=pay&ac=free7")
    Observable<BaseModel<Object>> getFreeCourse();

    @GET(mVersion2 + "mod=course&ac=index")
    Observable<BaseModel<CourseDataModel>> getCourseIndex();

    @GET(mVersion2 + "mod=owner&ac=purchasedcourse")
    Observable<BaseModel<List<CourseData>>> getMyCourseList();

    /**
     * Returns a Call like getCancelGood, so the caller decides between a blocking execute and a
     * callback-based enqueue.
     */
    @GET(mVersion + "mod=flower&ac=good")
    Call<BaseModel<GoodVideoModel>> getGood(@Query("vid") String vid, @Query("lite") String lite, @Query("type") String type, @Query("frompage") String fromPage);

    @GET(mVersion + "mod=flower&ac=cancel_good")
    Call<BaseModel<GoodVideoModel>> getCancelGood(@Query("vid") String vid, @Query("type") String type);

    @GET(mVersion2 + "mod=vip&ac=index")
    Observable<BaseModel<MemberIndex>> getMemberIndex();

    @GET(mVersion + "mod=banner&ac=list")
    Observable<BaseModel<List<Recommend>>> getBanner(@Query("banner_position") String bannerPosition);

    /**
     * is_rank_ab is a primitive int and is always present; vid and recommend_type are dropped from
     * the URL when null.
     */
    @GET(mVersion + "mod=suggest&ac=show_dance")
    Observable<BaseModel<List<VideoModel>>> getDanceSuggestVideo(@Query("vid") String vid, @Query("is_rank_ab") int isRankAb, @Query("recommend_type") String recommendType);

    @GET(mVersion + "mod=download&ac=downloadDhRecord")
    Observable<BaseModel<Object>> hdDownloadReport();

    @GET(mVersion + "mod=main&ac=device")
    Observable<BaseModel<Object>> mainDevice();

    /**
     * Fifteen query parameters, each dropped when null, so one method covers the different log-in
     * kinds by leaving unused values null. Unlike login, pwd here travels in the URL query.
     */
    @GET(mVersion + "mod=user&ac=other_login")
    Observable<BaseModel<List<Account>>> otherLogin(@Query("type") String type, @Query("openid") String openId, @Query("mobile") String mobile, @Query("zone") String zone, @Query("code") String code, @Query("smstype") String smsType, @Query("avatar") String avatar, @Query("name") String name, @Query("unionid") String unionId, @Query("a_key_token") String aKeyToken, @Query("pwd") String pwd, @Query("mobile_type") String mobileType, @Query("is_new") String isNew, @Query("a_key_opToken") String aKeyOpToken, @Query("a_key_operator") String aKeyOperator);

    @GET(mVersion + "mod=user&ac=other_login_verify")
    Observable<BaseModel<OtherVerifyModel>> otherLoginVerify(@Query("type") String type, @Query("openid") String openId);

    @GET(mVersion + "mod=user&ac=account_bind_status")
    Observable<BaseModel<BindPhoneStatusResponse>> checkBindStatus(@Query("type") String type, @Query("mobile") String mobile, @Query("zone") String zone, @Query("openid") String openId, @Query("unionid") String unionId, @Query("code") String code, @Query("smstype") String smsType);

    @GET(mVersion + "mod=user&ac=account_other_bind")
    Observable<BaseModel<Object>> bindWXOrQQ(@Query("type") String type, @Query("openid") String openId, @Query("unionid") String unionId);

    @GET(mVersion + "mod=user&ac=account_mobile_bind")
    Observable<BaseModel<Object>> bindMobile(@QueryMap Map<String, Object> map);

    /**
     * The only parameter, info, is sent in a form-encoded body rather than in the URL.
     */
    @FormUrlEncoded
    @POST(mVersion + "mod=vip&ac=ali_sync")
    Observable<BaseModel<Object>> aliSync(@Field("info") String info);

    @GET(mVersion + "mod=gcw_team&ac=team_del_video")
    Observable<BaseModel<Object>> teamDelVideo(@Query("vid") String vid);

    @GET(mVersion + "mod=gcw_team&ac=team_add_video")
    Observable<BaseModel<Object>> teamAddVideo(@Query("vid") String vid);

    @GET(mVersion + "mod=gcw_team&ac=video_play_time")
    Observable<BaseModel<String>> teamVideoPlayTime(@QueryMap HashMapReplaceNull<String, String> map);

    /**
     * Profile fields come through the map, and the server answers with an Account, so the caller
     * receives the updated account data from the same request.
     */
    @GET(mVersion2 + "mod=owner&ac=editpersonal")
    Observable<BaseModel<Account>> changeProfile(@QueryMap HashMapReplaceNull<String, String> params);

    @GET(mVersion + "mod=message&ac=video_comment_del")
    Observable<BaseModel<Object>> deleteComment(@QueryMap Map<String, Object> map);

    @GET(mVersion + "mod=user&ac=follow_user")
    Observable<BaseModel<Object>> follow_user_new(@Query("reuid") String reuid, @Query("client_module") String clientModule, @Query("follow_channel") String followChannel);

    @GET(mVersion + "mod=push&ac=get_flower")
    Observable<BaseModel<Object>> gatherPushGuideFlower();

    @GET(mVersion + "mod=series_course&ac=course_list")
    Observable<BaseModel<List<VideoModel>>> getCourseVideoList(@Query("course_id") String courseId);

    @GET(mVersion2 + "mod=assess&ac=pages")
    Observable<BaseModel<EvaluationConfig>> getEvaluationConfig();

    @GET(mVersion + "mod=config&ac=main_test_config")
    Observable<BaseModel<ExperimentConfigModel>> getExperimentConfig(@Query("is_first_access") String isFirstAccess);

    @GET(mVersion2 + "mod=course&ac=filterlist")
    Observable<BaseModel<List<CourseData>>> getFilterList(@QueryMap HashMapReplaceNull<String, String> params);

    @GET(mVersion2 + "mod=course&ac=filteroptions")
    Observable<BaseModel<List<FilterCategory>>> getFilterOptions();

    @GET(mVersion2 + "mod=vip&ac=planinfo")
    Observable<BaseModel<PlanDetailData>> getPlanDetail(@Query("plan_id") String planId);

    @GET(mVersion + "mod=main&ac=update")
    @Headers("api:/main/udate")
    Observable<BaseModel<ReleaseInfo>> getReleaseInfo(@Query("type") String type);

    @GET(mVersion + "mod=main&ac=strategy")
    Observable<BaseModel<ABParamModel>> getStrategy(@QueryMap Map<String, Object> map);

    @GET(mVersion + "mod=main&ac=update")
    Observable<BaseModel<ReleaseInfo>> getUpgrade(@Query("type") String type, @Query("upgrade") String upgrade);

    /**
     * POST with only query parameters, so Retrofit sends an empty request body. page is a
     * primitive int and always sent.
     */
    @POST(mVersion + "mod=follow&ac=display_recommend_follow")
    Observable<BaseModel<List<RecommendFollowModel>>> getVideoDisplayRecommendFollow(@Query("suid") String suid, @Query("vid") String vid, @Query("page") int page);

    @GET(mVersion + "mod=video_exercise&ac=comment_help")
    Observable<BaseModel<CommentModel>> haveHelp(@Query("cid") String cid);

    /**
     * Plain and multipart overloads share the action. In both, content and cid travel in the URL
     * query, not the body.
     */
    @POST(mVersion + "mod=message&ac=video_comment_reply")
    Observable<BaseModel<ReCommentModel>> replyComment(@Query("content") String content, @Query("cid") String cid);

    @Multipart
    @POST(mVersion + "mod=message&ac=video_comment_reply")
    Observable<BaseModel<ReCommentModel>> replyComment(@Query("content") String content, @Query("cid") String cid, @Part List<MultipartBody.Part> parts, @Query("pic_width") int picWidth, @Query("pic_height") int picHeight);

    /**
     * Same action as replyComment, but the response is parsed as CommentModel instead of
     * ReCommentModel and two extra values are added to the query.
     */
    @POST(mVersion + "mod=message&ac=video_comment_reply")
    Observable<BaseModel<CommentModel>> replyVideoComment(@Query("content") String content, @Query("cid") String cid, @Query("comment_version") String commentVersion, @Query("ctype") String ctype);

    /**
     * The multipart counterpart of the method above, with the same rules for parts and the
     * always-sent picture size.
     */
    @Multipart
    @POST(mVersion + "mod=message&ac=video_comment_reply")
    Observable<BaseModel<CommentModel>> replyVideoComment(@Query("content") String content, @Query("cid") String cid, @Query("comment_version") String commentVersion, @Query("ctype") String ctype, @Part List<MultipartBody.Part> parts, @Query("pic_width") int picWidth, @Query("pic_height") int picHeight);

    @GET(mVersion + "mod=live&ac=lebo_success")
    Observable<BaseModel<Object>> reportLeboSuccess();

    /**
     * startfallback takes the same diu and returns the same ConfigModel from a different action,
     * so a caller can swap one request for the other without changing how it handles the result.
     */
    @GET(mVersion2 + "mod=home&ac=start")
    Observable<BaseModel<ConfigModel>> requestAppConfig(@Query("diu") String diu);

    @GET(mVersion2 + "mod=vip&ac=checkvip")
    Observable<BaseModel<Object>> requestVipStatus(@QueryMap Map<String, Object> map);

    /**
     * The data field is typed Boolean, so the converter must read it as a boolean.
     */
    @GET(mVersion2 + "mod=vip&ac=saveuserplan")
    Observable<BaseModel<Boolean>> saveUserPlan(@Query("plan_id") String planId);

    /**
     * Creates a top-level comment on a video, keyed by vid, where the reply methods key on cid.
     * null arguments are left out of the query.
     */
    @POST(mVersion + "mod=message&ac=video_comment_add")
    Observable<BaseModel<CommentModel>> sendComment(@Query("content") String content, @Query("vid") String vid, @Query("reuid") String reuid, @Query("frompage") String fromPage, @Query("comment_version") String commentVersion, @Query("ctype") String ctype);

    /**
     * The multipart form of sendComment. Images go in the parts while every text value stays in
     * the query string.
     */
    @Multipart
    @POST(mVersion + "mod=message&ac=video_comment_add")
    Observable<BaseModel<CommentModel>> sendComment(@Query("content") String content, @Query("vid") String vid, @Query("reuid") String reuid, @Query("frompage") String fromPage, @Query("comment_version") String commentVersion, @Query("ctype") String ctype, @Part List<MultipartBody.Part> parts, @Query("pic_width") int picWidth, @Query("pic_height") int picHeight);

    @GET(mVersion2 + "mod=owner&ac=feedback")
    Observable<BaseModel<Object>> sendFeedback(@Query("content") String content);

    @GET(mVersion + "mod=top")
    Observable<BaseModel<ArrayList<Object>>> sendsemId(@QueryMap Map<String, Object> map);

    @GET(mVersion + "mod=video&ac=video_visibility")
    Observable<BaseModel<Object>> setVideoPermission(@Query("vid") String vid, @Query("uid") String uid, @Query("type") String type);

    @GET(mVersion2 + "mod=home&ac=startfallback")
    Observable<BaseModel<ConfigModel>> startfallback(@Query("diu") String diu);

    @Headers("Content-Type: application/json")
    @POST(mVersion2 + "mod=assess&ac=submit")
    Observable<BaseModel<EvaluationResult>> submitEvaluation(@Body RequestBody body, @QueryMap Map<String, Object> map);

    /**
     * Same JSON-body pattern as submitEvaluation but with no query map, so everything the server
     * needs must be inside the body.
     */
    @Headers("Content-Type: application/json")
    @POST(mVersion2 + "mod=vip&ac=saveassess")
    Observable<BaseModel<Object>> submitVIPEvaluation(@Body RequestBody body);

    @GET(mVersion + "mod=user&ac=unfollow_user")
    Observable<BaseModel<Object>> unFollowUser(@Query("reuid") String reuid);

    /**
     * Sends only the caller-built parts, so file names, field names and content types are all
     * fixed when each part is created.
     */
    @Multipart
    @POST(mVersion + "mod=file&ac=add")
    Observable<BaseModel<Object>> uploadLog(@Part List<MultipartBody.Part> parts);
}

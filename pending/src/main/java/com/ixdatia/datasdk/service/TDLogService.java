package com.ixdatia.datasdk.service;

import com.ixdatia.datasdk.model.BaseModel;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import api.ApiCall;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for logging calls. Each method sends a GET to "api.php?" with a fixed mod and
 * ac pair, and Retrofit appends the method's parameters after it with "&".
 */
public interface TDLogService
{
	public static final String mVersion = "api.php?";

	@GET(mVersion + "mod=emptylog&ac=play_error")
	ApiCall<BaseModel<Object>> send_Playing_Error(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=image_error")
	ApiCall<BaseModel<Object>> imageError(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=video_display")
	Call<BaseModel<Object>> getVideoDisplay(@Query("vid") String vid, @Query("source") String source, @Query("client_module") String client_module,
											@Query("suid")String suid,@Query("pid")String pid);
	@GET(mVersion + "mod=emptylog&ac=video_display")
	ApiCall<BaseModel<Object>> videoDisPlay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=obj_display")
	ApiCall<BaseModel<Object>> tinyVideoDisPlay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=obj_click")
	ApiCall<BaseModel<Object>> tinySongClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=video_buffer")
	ApiCall<BaseModel<Object>> add_play_buffer_log(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=user_display")
	ApiCall<BaseModel<Object>> userDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=user_click")
	ApiCall<BaseModel<Object>> userClick(@QueryMap Map<String, Object> hashMap);

	/**
	 * Both sendStart overloads hit ac=start and return the raw ResponseBody instead of a parsed
	 * BaseModel, so the caller reads the body itself.
	 */
	@GET(mVersion + "mod=emptylog&ac=start")
	ApiCall<ResponseBody> sendStart(@Query("job_id") String job_id, @Query("scene") String scene, @Query("push_channel") String push_channel,
									@Query("sdk") String sdk, @Query("sdk_channel") String sdk_channel, @Query("msg_id") String msg_id,
									@Query("quick_diu") String quick_diu, @Query("start_json") String start_json);

	@GET(mVersion + "mod=emptylog&ac=refresh")
	ApiCall<BaseModel<Object>> refreshList(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=key_display")
	ApiCall<BaseModel<Object>> keyDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=key_onclick")
	ApiCall<BaseModel<Object>> keyOnclick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=live_onclick")
	ApiCall<BaseModel<Object>> liveOnclick(@QueryMap Map<String, Object> hashMap);

	/**
	 * Methods under mod=baduanjin go to a different server module than the emptylog ones, so
	 * moving an action between them changes the URL.
	 */
	@GET(mVersion + "mod=baduanjin&ac=live_display")
	ApiCall<BaseModel<Object>> liveDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=live_broadcast_play_speed")
	ApiCall<BaseModel<Object>> homeStudyTime(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=down_onclick")
	ApiCall<BaseModel<Object>> sendDownOnclick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=sug_onclick")
	ApiCall<BaseModel<Object>> sendSug(@QueryMap Map<String, Object> hashMap);

	/**
	 * Overload of the map-based liveOnclick above, sending the same action with three fixed
	 * parameters.
	 */
	@GET(mVersion + "mod=emptylog&ac=live_onclick")
	ApiCall<BaseModel<Object>> liveOnclick(@Query("source") String source, @Query("client_module") String client_module,
										   @Query("suid") String suid);

	@GET(mVersion + "mod=emptylog&ac=live_duration")
	ApiCall<BaseModel<String>> liveDuration(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=like_onclick")
	ApiCall<BaseModel<Object>> sendlikeOnclick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=share_onclick")
	ApiCall<BaseModel<Object>> shareClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=show_template")
	ApiCall<BaseModel<Object>> showTemplate(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=retailers_display")
	ApiCall<BaseModel<Object>> retailersDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=retailers_click")
	ApiCall<BaseModel<Object>> retailersClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=page_view")
	ApiCall<BaseModel<Object>> pageView(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=backstage")
	ApiCall<BaseModel<Object>> backstage(@Query("source") String source);

	@GET(mVersion + "mod=baduanjin&ac=dic_info")
	ApiCall<BaseModel<Object>> sendChannelVid(@Query("vid") String vid);

	@GET(mVersion + "mod=baduanjin&ac=event")
	ApiCall<BaseModel<Object>> reportEvent(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=count_plush")
	ApiCall<BaseModel<Object>> addNotification(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=push_allow_open")
	ApiCall<BaseModel<Object>> pushAllowOpen(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=video_click")
	ApiCall<BaseModel<Object>> videoClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=send_gift")
	ApiCall<BaseModel<Object>> sendGiftClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=send_flower")
	ApiCall<BaseModel<Object>> sendFlowerClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=comment_display")
	ApiCall<BaseModel<Object>> commentDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=comment_onclick")
	ApiCall<BaseModel<Object>> commentClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=follow_onclick")
	ApiCall<BaseModel<Object>> followClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=object_display")
	ApiCall<BaseModel<Object>> objectDisPlay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=object_click")
	ApiCall<BaseModel<Object>> objectClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=upload_error")
	ApiCall<BaseModel<Object>> uploadError(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=cdn_switch")
	ApiCall<BaseModel<Object>> send_cdn_switch(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=cdn_upload_speed")
	ApiCall<BaseModel<Object>> uploadCdnSpeed(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=cdn_download_speed")
	ApiCall<BaseModel<Object>> cdn_downdload_speed(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=search_onclick")
	ApiCall<BaseModel<Object>> send_searchResult_click(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=use_time")
	ApiCall<BaseModel<Object>> userTime(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=video_play_speed")
	ApiCall<BaseModel<Object>> playspeed(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=push_arrival")
	ApiCall<BaseModel<Object>> pushReceived(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=element_show")
	ApiCall<BaseModel<Object>> reportElementShow(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=element_click")
	ApiCall<BaseModel<Object>> reportElementClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=download_fail")
	ApiCall<BaseModel<Object>> add_downlaod_fail_log(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=fav_onclick")
	ApiCall<BaseModel<Object>> sendfavOnclick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=discrad_shot")
	ApiCall<BaseModel<Object>> discradVideo(@Query("discon") String discon, @Query("disid") String disid);

	@GET(mVersion + "mod=emptylog&ac=ad_error")
	ApiCall<BaseModel<Object>> adError(@QueryMap Map<String, Object> hashMap);

	/**
	 * The int scene is written in decimal, so 3 becomes "&scene=3".
	 */
	@GET(mVersion + "mod=emptylog&ac=start")
	ApiCall<ResponseBody> sendStart(@Query("scene") int scene);

	/**
	 * Same action as playspeed, but the body is parsed as BaseModel<String> instead of
	 * BaseModel<Object>.
	 */
	@GET(mVersion + "mod=emptylog&ac=video_play_speed")
	ApiCall<BaseModel<String>> videoPlaySpeed(@QueryMap HashMapReplaceNull<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=download_onclick")
	ApiCall<BaseModel<String>> downloadOnclick(@QueryMap HashMapReplaceNull<String, Object> hashMap);


	@GET(mVersion + "mod=emptylog&ac=from_liteapp")
	ApiCall<BaseModel<String>> sendfromLiteApp(@Query("liteapp_id") String liteapp_id,@Query("from_uuid")String from_uuid);


	@GET(mVersion + "mod=emptylog&ac=grow_downflo")
	ApiCall<BaseModel<Object>> growDownflo(@Query("action") String action);

	@GET(mVersion + "mod=emptylog&ac=grow_recytea")
	ApiCall<BaseModel<Object>> growRecytea(@Query("action") String action);

	/**
	 * Takes String values only and returns the raw ResponseBody, unlike the Object-valued maps
	 * above.
	 */
	@GET(mVersion + "mod=emptylog&ac=ad_report")
	ApiCall<ResponseBody> adReport(@QueryMap Map<String, String> hashMap);
}

/*
 * Declares Retrofit GET calls that each send one log or event record to one PHP endpoint, chosen
 * by the fixed mod and ac query values written into the relative URL. The record's fields are
 * added as further query parameters. Most methods take a free-form map, so the caller decides
 * which keys are sent, while a few take fixed named parameters. Retrofit builds the implementation
 * at runtime and resolves each path against the base URL of that Retrofit instance. Observable
 * results need an RxJava call adapter and send nothing until subscribed.
 */
package com.ixdatia.datasdk.service;

import com.ixdatia.datasdk.model.BaseModel;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TDLogService
{
	/**
	 * Every path below starts with this prefix. Because it ends in '?', joining it with
	 * 'mod=emptylog&ac=play_error' gives 'api.php?mod=emptylog&ac=play_error', and Retrofit
	 * appends any further query parameters after that with '&'. Changing it moves every endpoint
	 * at once.
	 */
	public static final String mVersion = "api.php?";

	@GET(mVersion + "mod=emptylog&ac=play_error")
	Observable<BaseModel<Object>> send_Playing_Error(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=image_error")
	Observable<BaseModel<Object>> imageError(@QueryMap Map<String, Object> hashMap);

	/**
	 * Unlike most methods here, this returns a plain Call: nothing is sent until execute or
	 * enqueue runs, and one Call can run only once, so a retry needs clone. It shares its ac value
	 * with videoDisPlay below but fixes the five parameter names, and a null String argument
	 * leaves that parameter out of the URL.
	 */
	@GET(mVersion + "mod=emptylog&ac=video_display")
	Call<BaseModel<Object>> getVideoDisplay(@Query("vid") String vid, @Query("source") String source, @Query("client_module") String client_module,
											@Query("suid")String suid,@Query("pid")String pid);
	@GET(mVersion + "mod=emptylog&ac=video_display")
	Observable<BaseModel<Object>> videoDisPlay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=obj_display")
	Observable<BaseModel<Object>> tinyVideoDisPlay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=obj_click")
	Observable<BaseModel<Object>> tinySongClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=video_buffer")
	Observable<BaseModel<Object>> add_play_buffer_log(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=user_display")
	Observable<BaseModel<Object>> userDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=user_click")
	Observable<BaseModel<Object>> userClick(@QueryMap Map<String, Object> hashMap);

	/**
	 * Returns the raw ResponseBody instead of a parsed BaseModel, so the caller reads and closes
	 * the body itself. The int-only sendStart further down hits the same ac value with just scene.
	 */
	@GET(mVersion + "mod=emptylog&ac=start")
	Observable<ResponseBody> sendStart(@Query("job_id") String job_id, @Query("scene") String scene, @Query("push_channel") String push_channel,
									@Query("sdk") String sdk, @Query("sdk_channel") String sdk_channel, @Query("msg_id") String msg_id,
									@Query("quick_diu") String quick_diu, @Query("start_json") String start_json);

	@GET(mVersion + "mod=emptylog&ac=refresh")
	Observable<BaseModel<Object>> refreshList(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=key_display")
	Observable<BaseModel<Object>> keyDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=key_onclick")
	Observable<BaseModel<Object>> keyOnclick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=live_onclick")
	Observable<BaseModel<Object>> liveOnclick(@QueryMap Map<String, Object> hashMap);

	/**
	 * From here on, some paths use mod=baduanjin instead of mod=emptylog, and the two values are
	 * mixed through the rest of the interface, so check each annotation before moving a method.
	 */
	@GET(mVersion + "mod=baduanjin&ac=live_display")
	Observable<BaseModel<Object>> liveDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=live_broadcast_play_speed")
	Observable<BaseModel<Object>> homeStudyTime(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=down_onclick")
	Observable<BaseModel<Object>> sendDownOnclick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=sug_onclick")
	Observable<BaseModel<Object>> sendSug(@QueryMap Map<String, Object> hashMap);

	/**
	 * Uses the same ac value as the map-based liveOnclick above. Java picks between the two by
	 * argument types, so passing a Map selects the other one.
	 */
	@GET(mVersion + "mod=emptylog&ac=live_onclick")
	Observable<BaseModel<Object>> liveOnclick(@Query("source") String source, @Query("client_module") String client_module,
										   @Query("suid") String suid);

	@GET(mVersion + "mod=emptylog&ac=live_duration")
	Observable<BaseModel<String>> liveDuration(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=like_onclick")
	Observable<BaseModel<Object>> sendlikeOnclick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=share_onclick")
	Observable<BaseModel<Object>> shareClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=show_template")
	Observable<BaseModel<Object>> showTemplate(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=retailers_display")
	Observable<BaseModel<Object>> retailersDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=retailers_click")
	Observable<BaseModel<Object>> retailersClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=page_view")
	Observable<BaseModel<Object>> pageView(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=backstage")
	Observable<BaseModel<Object>> backstage(@Query("source") String source);

	@GET(mVersion + "mod=baduanjin&ac=dic_info")
	Observable<BaseModel<Object>> sendChannelVid(@Query("vid") String vid);

	@GET(mVersion + "mod=baduanjin&ac=event")
	Observable<BaseModel<Object>> reportEvent(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=count_plush")
	Observable<BaseModel<Object>> addNotification(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=push_allow_open")
	Observable<BaseModel<Object>> pushAllowOpen(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=video_click")
	Observable<BaseModel<Object>> videoClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=send_gift")
	Observable<BaseModel<Object>> sendGiftClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=send_flower")
	Observable<BaseModel<Object>> sendFlowerClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=comment_display")
	Observable<BaseModel<Object>> commentDisplay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=comment_onclick")
	Observable<BaseModel<Object>> commentClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=follow_onclick")
	Observable<BaseModel<Object>> followClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=object_display")
	Observable<BaseModel<Object>> objectDisPlay(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=object_click")
	Observable<BaseModel<Object>> objectClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=upload_error")
	Observable<BaseModel<Object>> uploadError(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=cdn_switch")
	Observable<BaseModel<Object>> send_cdn_switch(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=cdn_upload_speed")
	Observable<BaseModel<Object>> uploadCdnSpeed(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=cdn_download_speed")
	Observable<BaseModel<Object>> cdn_downdload_speed(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=search_onclick")
	Observable<BaseModel<Object>> send_searchResult_click(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=use_time")
	Observable<BaseModel<Object>> userTime(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=video_play_speed")
	Observable<BaseModel<Object>> playspeed(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=push_arrival")
	Observable<BaseModel<Object>> pushReceived(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=element_show")
	Observable<BaseModel<Object>> reportElementShow(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=baduanjin&ac=element_click")
	Observable<BaseModel<Object>> reportElementClick(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=download_fail")
	Observable<BaseModel<Object>> add_downlaod_fail_log(@QueryMap Map<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=fav_onclick")
	Observable<BaseModel<Object>> sendfavOnclick(@QueryMap Map<String, Object> hashMap);

	/**
	 * Takes two fixed parameters, so the request is '...ac=discrad_shot&discon=...&disid=...', and
	 * a null argument is left out.
	 */
	@GET(mVersion + "mod=emptylog&ac=discrad_shot")
	Observable<BaseModel<Object>> discradVideo(@Query("discon") String discon, @Query("disid") String disid);

	@GET(mVersion + "mod=emptylog&ac=ad_error")
	Observable<BaseModel<Object>> adError(@QueryMap Map<String, Object> hashMap);

	/**
	 * Because scene is a primitive int it is always sent: sendStart(3) yields
	 * '...ac=start&scene=3'. In the eight-argument form, by contrast, a null String argument is
	 * dropped.
	 */
	@GET(mVersion + "mod=emptylog&ac=start")
	Observable<ResponseBody> sendStart(@Query("scene") int scene);

	/**
	 * Shares its ac value with playspeed but takes a HashMapReplaceNull argument and returns
	 * BaseModel<String>, so the response payload is read as a String instead of an Object.
	 */
	@GET(mVersion + "mod=emptylog&ac=video_play_speed")
	Observable<BaseModel<String>> videoPlaySpeed(@QueryMap HashMapReplaceNull<String, Object> hashMap);

	@GET(mVersion + "mod=emptylog&ac=download_onclick")
	Observable<BaseModel<String>> downloadOnclick(@QueryMap HashMapReplaceNull<String, Object> hashMap);


	@GET(mVersion + "mod=emptylog&ac=from_liteapp")
	Observable<BaseModel<String>> sendfromLiteApp(@Query("liteapp_id") String liteapp_id,@Query("from_uuid")String from_uuid);


	@GET(mVersion + "mod=emptylog&ac=grow_downflo")
	Observable<BaseModel<Object>> growDownflo(@Query("action") String action);

	@GET(mVersion + "mod=emptylog&ac=grow_recytea")
	Observable<BaseModel<Object>> growRecytea(@Query("action") String action);

	/**
	 * The only map here typed Map<String, String>, so values must already be strings. As with
	 * sendStart, the raw body comes back unparsed and the caller must close it.
	 */
	@GET(mVersion + "mod=emptylog&ac=ad_report")
	Observable<ResponseBody> adReport(@QueryMap Map<String, String> hashMap);
}

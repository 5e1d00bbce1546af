/*
 * Formats a millisecond count as HH:MM:SS or MM:SS, dropping a zero hour; leftover milliseconds
 * are truncated.
 */
package com.syvazo.basic.utils;

public abstract class DurationFormatUtils {
	
	/**
	 * 格式化时间（参数单位为毫秒）
	 * 
	 * @param duration
	 * @return
	 */
	public static String formatDuration(int duration) {
		return formatTime(duration, true);
	}
	
	/**
	 * 格式化时间（参数单位为毫秒）
	 * 
	 * @param duration
	 * @param showHour 是否显示小时
	 * @return
	 */
	public static String formatTime(int duration, boolean showHour) {
		String time = "";
		
		int seconds = duration / 1000;
		int hour = 0;
		int minute = 0;
		if (showHour) {
			hour = seconds / 3600;
			minute = Math.round((seconds - hour * 3600) / 60);
		} else {
			// Without hours, minutes are not capped at 59: 3725000 ms gives 62:05.
			minute = Math.round((seconds) / 60);
		}
		seconds = Math.round(seconds - hour * 3600 - minute * 60);
		if (showHour) {
			if (hour < 10) {
				time += "0" + hour + ":";
			} else {
				time += hour + ":";
			}
		}
		// A zero hour is removed, so 125000 ms gives 02:05 while 3725000 ms gives 01:02:05.
		if (time.equals("00:")) {
			time = "";
		}
		if (minute < 10) {
			time += "0" + minute + ":";
		} else {
			time += minute + ":";
		}
		if (seconds < 10) {
			time += "0" + seconds;
		} else {
			time += seconds;
		}
		
		return time;
	}
}

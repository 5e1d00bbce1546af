/*
 * Adds a sort letter and a search token to a country, passing all five constructor values
 * unchanged to CountryModel.
 */
package com.syvazo.baduanjin.country;

/**
 * 带拼音排序的<b>国家</b>实体类。
 */
public class CountrySortModel extends CountryModel {

	/** 排序用的字母 **/
	public String sortLetters;
	/** 汉字/拼音，搜索用的令牌 **/
	public CountrySortToken sortToken = new CountrySortToken();

	public CountrySortModel(String _name, String _phoneCode, String _pinyin,
			int _resId, String _flag) {
		super(_name, _phoneCode, _pinyin, _resId, _flag);
	}


}

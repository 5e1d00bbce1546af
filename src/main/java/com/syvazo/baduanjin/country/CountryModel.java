package com.syvazo.baduanjin.country;

import java.io.Serializable;

/**
 * A country of the phone-number picker: its name, dialling code, the pinyin of its name, its flag
 * drawable and the flag's name. CountryActivity returns one as the extra "country".
 */
public class CountryModel implements Serializable {
    public String countryName;
    public String countryNumber;
    public String countryPinyin;
    public int flagResId;
    public String flag;

    public CountryModel(String name, String phoneCode, String pinyin, int resId, String flag) {
        this.countryName = name;
        this.countryNumber = phoneCode;
        this.countryPinyin = pinyin;
        this.flagResId = resId;
        this.flag = flag;
    }
}

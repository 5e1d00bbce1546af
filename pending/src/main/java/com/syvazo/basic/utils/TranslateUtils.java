/*
 * Translates non-empty text into the given language via the shared Translator; null or empty text
 * comes back unchanged.
 */
package com.syvazo.basic.utils;

import android.text.TextUtils;

import g5.Translator;

public abstract class TranslateUtils {
    public static  String translate(String txt,String lang){
        if(!TextUtils.isEmpty(txt)){
            txt = Translator.getInstance().translate(txt,lang,true);
        }
        return txt;
    }
}

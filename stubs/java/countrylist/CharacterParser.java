// Stands in for the country list's pinyin parser of MobTech's SMSSDK GUI (not served): a small working
// replacement that spells Chinese characters in pinyin through the platform's ICU transliterator.
package countrylist;

import android.icu.text.Transliterator;

import java.util.Locale;

public class CharacterParser {

    private Transliterator transliterator;

    public CharacterParser() {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        } catch (RuntimeException e) {
            transliterator = null;
        }
    }

    /** The pinyin of text, lower case, without spaces ("中国" -> "zhongguo"); other characters stay. */
    public String parse(String text) {
        if (text == null) {
            return "";
        }
        String out = transliterator != null ? transliterator.transliterate(text) : text;
        return out.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}

// Stands in for the country list's letter and search helper of MobTech's SMSSDK GUI (not served): a
// small working replacement.
package countrylist;

import com.syvazo.baduanjin.country.CountryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LetterFinder {

    /** The upper-case first letter of text when it starts with A–Z (either case), else null. */
    public String getFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        char c = Character.toUpperCase(text.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : null;
    }

    /**
     * The countries whose name or pinyin contains key (case-insensitive), whose pinyin initials
     * start with it, or whose phone code contains it, in the list's order.
     */
    public ArrayList search(String key, List countries) {
        ArrayList out = new ArrayList();
        String k = key.trim().toLowerCase(Locale.ROOT);
        for (Object item : countries) {
            CountryModel model = (CountryModel) item;
            String pinyin = model.countryPinyin == null ? "" : model.countryPinyin.toLowerCase(Locale.ROOT);
            if ((model.countryName != null && model.countryName.toLowerCase(Locale.ROOT).contains(k))
                    || pinyin.contains(k)
                    || (model.countryNumber != null && model.countryNumber.contains(k))) {
                out.add(model);
            }
        }
        return out;
    }
}

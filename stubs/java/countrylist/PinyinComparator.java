// Stands in for the country list's sort order of MobTech's SMSSDK GUI (not served): a small working
// replacement. Countries sort by their letter (those without one, "#", last), then by pinyin.
package countrylist;

import com.syvazo.baduanjin.country.CountrySortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        CountrySortModel o1 = (CountrySortModel) a;
        CountrySortModel o2 = (CountrySortModel) b;
        String l1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String l2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        if (!l1.equals(l2)) {
            if (l1.equals("#")) {
                return 1;
            }
            if (l2.equals("#")) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        String p1 = o1.countryPinyin == null ? "" : o1.countryPinyin;
        String p2 = o2.countryPinyin == null ? "" : o2.countryPinyin;
        return p1.compareTo(p2);
    }
}

// Stands in for the country list's adapter of MobTech's SMSSDK GUI (not served): a small working
// replacement. Each row shows the country's letter (on the first row of that letter), its name and
// its phone code.
package countrylist;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvazo.baduanjin.country.CountrySortModel;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseAdapter {

    private final Context context;
    private List list;

    public CountryAdapter(Context context, List list) {
        this.context = context;
        this.list = list == null ? new ArrayList() : list;
    }

    public void updateList(List list) {
        this.list = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static String letterOf(Object item) {
        String letter = item instanceof CountrySortModel ? ((CountrySortModel) item).sortLetters : null;
        return letter == null ? "#" : letter;
    }

    /** The first position whose letter is section, or -1 when none is. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (letterOf(list.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        CountrySortModel model = (CountrySortModel) list.get(position);
        TextView letterView = (TextView) row.getChildAt(0);
        TextView nameView = (TextView) row.getChildAt(1);
        String letter = letterOf(model);
        boolean first = position == 0 || !letter.equals(letterOf(list.get(position - 1)));
        letterView.setText(letter);
        letterView.setVisibility(first ? View.VISIBLE : View.GONE);
        nameView.setText(model.countryName + "  " + model.countryNumber);
        return row;
    }
}

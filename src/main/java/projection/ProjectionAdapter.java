/*
 * Backs the device list with a private list of DeviceItem rows that the host refills through clear
 * and then addAll. The selection is stored on the DeviceItem objects themselves, so
 * getSelectedDevice scans them and getView paints the selected row's name red. Neither clear nor
 * addAll notifies the list view, so the host calls notifyDataSetChanged after refilling.
 */
package projection;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvazo.baduanjin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The casting device list of ProjectionFragment. A tapped row becomes the only selected device
 * before the listener hears of it; the row view carries its DeviceItem as tag. resetStatus clears
 * the selection (disconnect, failure, no media yet).
 */
public class ProjectionAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private final Context context;
    private final List<DeviceItem> devices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ProjectionAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void clear() {
        devices.clear();
    }

    public void addAll(List<DeviceItem> items) {
        if (items != null) {
            devices.addAll(items);
        }
    }

    /** The selected device, or null when none is. */
    public DeviceItem getSelectedDevice() {
        // The first selected row wins; the click handler keeps at most one row selected, so it is
        // the only one.
        for (DeviceItem item : devices) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    public void resetStatus() {
        for (DeviceItem item : devices) {
            item.setSelected(false);
        }
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public DeviceItem getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A row is inflated only when no recycled view comes in. A recycled view still holds
            // the previous row's tag and click listener until the lines below overwrite both, so
            // every field is rebound on each call.
            view = LayoutInflater.from(context).inflate(R.layout.item_projection_device, parent, false);
        }
        final DeviceItem item = devices.get(position);
        TextView nameView = view.findViewById(R.id.tv_projection_device_name);
        // A device with no service info shows an empty name instead of failing on the null.
        nameView.setText(item.getServiceInfo() == null ? "" : item.getServiceInfo().getName());
        nameView.setSelected(item.isSelected());
        nameView.setTextColor(item.isSelected() ? Color.parseColor("#E63E2F") : Color.parseColor("#333333"));
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is cleared before this one is marked, which keeps the selection
                // single. notifyDataSetChanged then repaints both the old and the new row's colour
                // before the listener runs, so the listener can read the pick from the view's tag
                // or from getSelectedDevice.
                resetStatus();
                item.setSelected(true);
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v);
                }
            }
        });
        return view;
    }
}

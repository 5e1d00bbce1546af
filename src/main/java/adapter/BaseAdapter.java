package adapter;

import android.view.ViewGroup;

import com.ixdatia.android.arch.data.ObservableList;

/**
 * A list's rows: the items they show and how a row's view holder is made. A ReactiveAdapter puts
 * it on a RecyclerView.
 */
public abstract class BaseAdapter {

    public final ObservableList list;

    public BaseAdapter(ObservableList list) {
        this.list = list;
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);
}

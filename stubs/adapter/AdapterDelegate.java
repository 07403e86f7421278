// Stand-in for the adapter-delegates library's delegate: one row type of a RecyclerView adapter.
package adapter;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public abstract class AdapterDelegate {
    public abstract boolean isForViewType(Object item, List items);

    public abstract void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);
}

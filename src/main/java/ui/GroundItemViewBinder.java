/*
 * Shows each record as a padded TextView holding its code number; the view is built in code rather
 * than inflated, so the holder is an empty anonymous subclass that wraps it, and binding casts
 * itemView back to TextView.
 */
package ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cw.sdklibrary.bean.net.TuanActionRecord;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A code the user holds in the round, as a tag in a flow.
 */
public class GroundItemViewBinder extends ItemViewBinder<TuanActionRecord, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        // These padding values are pixels, not dp.
        text.setPadding(16, 8, 16, 8);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull TuanActionRecord item) {
        ((TextView) holder.itemView).setText(item.getCodeNum());
    }
}

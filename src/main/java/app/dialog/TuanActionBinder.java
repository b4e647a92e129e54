/*
 * Binds each TuanAction to a centered TextView built in code that shows its description above its
 * code price. A tap opens CWGroundDetailActivity for that item.
 */
package app.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cw.sdklibrary.activity.CWGroundDetailActivity;
import com.cw.sdklibrary.bean.net.TuanAction;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A treasure of the wallet's grid; a tap opens its round.
 */
public class TuanActionBinder extends ItemViewBinder<TuanAction, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(8, 24, 8, 24);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull final TuanAction item) {
        ((TextView) holder.itemView).setText(item.getDescr() + "\n" + item.getCodePrice());
        // The listener is replaced on every bind, so a recycled view opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the clicked view's context, so the binder keeps no activity
                // reference.
                CWGroundDetailActivity.start(v.getContext(), item);
            }
        });
    }
}

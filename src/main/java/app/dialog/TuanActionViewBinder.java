/*
 * Binds each TuanAction to a full-width TextView built in code. The label joins its round index,
 * description and getUserCodeNum value, and a tap opens CWGroundRecordDetailActivity for that
 * item.
 */
package app.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cw.sdklibrary.activity.CWGroundRecordDetailActivity;
import com.cw.sdklibrary.bean.net.TuanAction;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A round the user joined; a tap opens its record.
 */
public class TuanActionViewBinder extends ItemViewBinder<TuanAction, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        // Explicit RecyclerView layout params give the row the full list width; its height follows
        // the text.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull final TuanAction item) {
        ((TextView) holder.itemView).setText("第" + item.getTuanIndex() + "期 " + item.getDescr() + " " + item.getUserCodeNum());
        // Set on every bind, so a recycled row always opens the round it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured final item, not the holder's position, picks the round to open.
                CWGroundRecordDetailActivity.start(v.getContext(), item);
            }
        });
    }
}

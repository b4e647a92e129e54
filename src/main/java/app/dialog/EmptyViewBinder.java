/*
 * Renders an Empty item as a centered, full-width placeholder TextView built in code, and sends
 * taps on it to an optional EmptyClickListener that may be set at any time.
 */
package app.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cw.sdklibrary.bean.net.Empty;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The placeholder row of an empty list; a tap asks the list to load again.
 */
public class EmptyViewBinder extends ItemViewBinder<Empty, RecyclerView.ViewHolder> {

    /**
     * Null until setEmptyClickListener is called; a tap with no listener set does nothing.
     */
    private EmptyClickListener emptyClickListener;

    public void setEmptyClickListener(EmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        // Full width, so the whole row is the tap target and the text centers across the list.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 60, 0, 60);
        text.setText("暂无数据，点击重试");
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Empty item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still takes
                // effect.
                if (emptyClickListener != null) {
                    emptyClickListener.onEmptyClick(v);
                }
            }
        });
    }

    public interface EmptyClickListener {
        void onEmptyClick(View view);
    }
}

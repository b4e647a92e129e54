/*
 * Binds selectable withdrawal options, given as TitleOrDescribeBean items, for a MultiType list.
 * Selection is shown through the container's selected state and a border drawable chosen from
 * bean.getSelected(). A click only reports the row position through OnSelectListener, so the owner
 * must change the beans and refresh the list for the selection to move.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cw.sdklibrary.R;
import com.cw.sdklibrary.bean.TitleOrDescribeBean;

import me.drakeet.multitype.ItemViewBinder;

public class WithdrawAdapter extends ItemViewBinder {

    /**
     * Clicks are ignored while this is null.
     */
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onItemClick(int position);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((WithdrawHolder) holder, (TitleOrDescribeBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected WithdrawHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.cwsdk_item_withdraw, parent, false);
        return new WithdrawHolder(view);
    }

    @SuppressLint("ResourceType")
    protected void bindItem(@NonNull WithdrawHolder holder, @NonNull TitleOrDescribeBean bean) {
        // The position is read when the click happens, not when the row is bound, so it reflects
        // the row's place at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(position);
                }
            }
        });

        holder.checkContainer.setSelected(bean.getSelected());
        holder.numberText.setText(bean.getTitle());
        holder.describeText.setText(bean.getDescribe());
        // The border is set in both branches, so a recycled row never keeps the look of its
        // earlier item.
        if (bean.getSelected()) {
            holder.checkContainer.setBackgroundResource(R.drawable.cwsdk_stroke_00cc00_8);
        } else {
            holder.checkContainer.setBackgroundResource(R.drawable.cwsdk_stroke_0000ff_8);
        }
        // Only a positive resource id replaces the tips background; otherwise the view keeps
        // whatever background it already had.
        if (bean.getResId() > 0) {
            holder.tipsText.setBackgroundResource(bean.getResId());
        }
        holder.tipsText.setText(bean.getTips());
    }


    /**
     * Replaces any earlier listener; rows bound before the call also use the new one, since each
     * click reads this field.
     */
    public void setOnItemClickListener(OnSelectListener listener) {
        this.listener = listener;
    }


    static class WithdrawHolder extends RecyclerView.ViewHolder {

        LinearLayout checkContainer;
        TextView numberText;
        TextView titleText;
        TextView describeText;
        ImageView newPeopleImage;
        TextView tipsText;

        WithdrawHolder(View view) {
            super(view);
            checkContainer = view.findViewById(R.id.cwsdk_check_selected);
            numberText = view.findViewById(R.id.cwsdk_tv_number);
            titleText = view.findViewById(R.id.cwsdk_tv_title);
            describeText = view.findViewById(R.id.cwsdk_tv_desc);
            newPeopleImage = view.findViewById(R.id.cwsdk_iv_new_peo);
            tipsText = view.findViewById(R.id.cwsdk_tv_tips);
        }
    }

}

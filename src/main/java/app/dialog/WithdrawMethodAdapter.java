/*
 * Binds withdrawal-method rows, given as TitleOrDescribeBean items, for a MultiType list. Only the
 * title and the container's selected state are set from each bean. A click reports the row
 * position through OnMethodSelectListener, and the owner is left to update the selection and
 * rebind.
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

public class WithdrawMethodAdapter extends ItemViewBinder {

    /**
     * Clicks are ignored while this is null.
     */
    private OnMethodSelectListener listener;

    public interface OnMethodSelectListener {
        void onItemClick(int position);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((WithdrawMethodHolder) holder, (TitleOrDescribeBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected WithdrawMethodHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.cwsdk_item_withdraw_method, parent, false);
        return new WithdrawMethodHolder(view);
    }

    @SuppressLint("ResourceType")
    protected void bindItem(@NonNull WithdrawMethodHolder holder, @NonNull TitleOrDescribeBean bean) {
        // The position is read from the holder when the click happens, so it is the row's current
        // layout position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(position);
                }
            }
        });

        // The selected state on the container is the only selection signal this binder sets.
        holder.checkContainer.setSelected(bean.getSelected());
        holder.titleText.setText(bean.getTitle());
        bean.getSelected();
    }


    /**
     * Each click reads this field, so a new listener also applies to rows already bound.
     */
    public void setOnItemClickListener(OnMethodSelectListener listener) {
        this.listener = listener;
    }


    static class WithdrawMethodHolder extends RecyclerView.ViewHolder {

        LinearLayout checkContainer;
        TextView titleText;
        ImageView selectedImage;

        WithdrawMethodHolder(View view) {
            super(view);
            checkContainer = view.findViewById(R.id.cwsdk_check_selected);
            titleText = view.findViewById(R.id.cwsdk_tv_title);
            selectedImage = view.findViewById(R.id.cwsdk_iv_selected);
        }
    }

}

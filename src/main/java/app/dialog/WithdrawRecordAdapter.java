/*
 * Binds withdrawal-history rows for a MultiType list. Each row shows the time, the amount, a
 * status text and color taken from the status code, and a background striped by position. A hidden
 * description expands when its arrow is tapped. The adapter remembers the last row that was
 * tapped, so opening one row collapses the row opened before it, and each bind resets a recycled
 * row to the collapsed state.
 */
package app.dialog;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cw.sdklibrary.R;
import com.cw.sdklibrary.bean.net.WithdrawRecord;

import me.drakeet.multitype.ItemViewBinder;

public class WithdrawRecordAdapter extends ItemViewBinder {

    /**
     * Item view of the row whose arrow was tapped last; it is shared by all rows so one tap can
     * collapse another row.
     */
    private View lastClickedItem;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((WithdrawRecordHolder) holder, (WithdrawRecord) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected WithdrawRecordHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.cwsdk_item_purse_record, parent, false);
        return new WithdrawRecordHolder(view);
    }

    protected void bindItem(@NonNull WithdrawRecordHolder holder, @NonNull WithdrawRecord record) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.timeText.setText(record.getRecordTime());
        holder.moneyText.setText("￥" + record.getWithdrawMoney());

        // Code 0 shows withdrawal succeeded, 1 shows in progress and 2 shows payout failed; any
        // other code also shows in progress.
        if (record.getStatus() == 0) {
            holder.statusText.setText("提现成功");
        } else if (record.getStatus() == 1) {
            holder.statusText.setText("提现中");
        } else if (record.getStatus() == 2) {
            holder.statusText.setText("打款失败");
        } else {
            holder.statusText.setText("提现中");
        }
        // Only status 1 gets the highlight color; every other code, including unknown ones, uses
        // the gray.
        holder.statusText.setTextColor(Color.parseColor(record.getStatus() == 1 ? "#FFFFA100" : "#FF898989"));

        // Even positions are white and odd ones a light gray; for example, rows 0 and 2 are white
        // and row 1 is gray.
        String colorHex = holder.getLayoutPosition() % 2 == 0 ? "#FFFFFF" : "#FFF7F8F8";
        int color = Color.parseColor(colorHex);
        holder.container.setBackgroundColor(color);
        holder.describeText.setText(TextUtils.isEmpty(record.getDesc()) ? "" : record.getDesc());
        // Every bind starts collapsed, with the arrow at 90 degrees, because the view may be
        // recycled from a row that was open.
        holder.describeText.setVisibility(View.GONE);
        holder.arrowImage.setRotation(90);
        // If this recycled view was the remembered open row, the reference is dropped, since it
        // now shows a different, collapsed record.
        if (lastClickedItem == holder.itemView) {
            lastClickedItem = null;
        }

        holder.arrowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty description can open; the arrow flips between 90 and 270 either
                // way.
                if (!TextUtils.isEmpty(holder.describeText.getText().toString())) {
                    holder.describeText.setVisibility(holder.describeText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    holder.describeText.setVisibility(View.GONE);
                }
                holder.arrowImage.setRotation(holder.arrowImage.getRotation() == 270 ? 90 : 270);

                // Collapse the previously expanded item
                if (lastClickedItem != null && !lastClickedItem.findViewById(R.id.cw_ll_arrow).equals(v)) {
                    lastClickedItem.findViewById(R.id.cw_tv_describe).setVisibility(View.GONE);
                    lastClickedItem.findViewById(R.id.cw_iv_arrow).setRotation(90);
                }

                // The tapped row becomes the one the next tap on another row will collapse.
                lastClickedItem = holder.itemView;
            }
        });
    }


    class WithdrawRecordHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView moneyText;
        TextView timeText;
        TextView statusText;
        TextView describeText;
        LinearLayout arrowContainer;
        ImageView arrowImage;

        WithdrawRecordHolder(View view) {
            super(view);
            container = view.findViewById(R.id.cw_ll_container);
            moneyText = view.findViewById(R.id.cw_tv_money);
            timeText = view.findViewById(R.id.cw_tv_time);
            statusText = view.findViewById(R.id.cw_tv_status);
            describeText = view.findViewById(R.id.cw_tv_describe);
            arrowContainer = view.findViewById(R.id.cw_ll_arrow);
            arrowImage = view.findViewById(R.id.cw_iv_arrow);
        }
    }

}

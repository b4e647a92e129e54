/*
 * Binds bonus-code records for a MultiType list, casting each item to BonuRecord and each holder
 * to ShareBonusHolder. Each row shows the avatar (or a default image), a fixed one-code count
 * label, the tail of the add time, and the nickname, falling back to the uid.
 */
package app.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.bean.net.BonuRecord;

import me.drakeet.multitype.ItemViewBinder;

public class ShareBonusAdapter extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((ShareBonusHolder) holder, (BonuRecord) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected ShareBonusHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.cwsdk_item_share_bonus, parent, false);
        return new ShareBonusHolder(view);
    }

    protected void bindItem(@NonNull ShareBonusHolder holder, @NonNull BonuRecord record) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Glide loads the remote avatar when a URL is present, and otherwise the bundled default,
        // so a recycled row never keeps the previous user's picture.
        if (!TextUtils.isEmpty(record.getAvatar())) { // 加载头像
            Glide.with(holder.avatarImage)
                    .load(record.getAvatar())
                    .into(holder.avatarImage);
        } else {
            Glide.with(holder.avatarImage)
                    .load(R.mipmap.cw_avatar_default)
                    .into(holder.avatarImage);
        }
        // The same text appears on every row and doesn't depend on the record.
        holder.countText.setText("1个分红码");
        // Values under 8 characters, and an empty or null time, are shown as they are.
        String displayTime = record.getAddTime();
        // Keep only the last 8 characters of the time
        if (!TextUtils.isEmpty(record.getAddTime()) && record.getAddTime().length() >= 8) {
            displayTime = record.getAddTime().substring(record.getAddTime().length() - 8);
        }
        holder.timeText.setText(displayTime);
        // The uid is shown whenever the nickname is empty.
        String displayNickname = record.getUid();
        if (!TextUtils.isEmpty(record.getNickname())) {
            displayNickname = record.getNickname();
        }
        holder.nicknameText.setText(displayNickname);
    }


    class ShareBonusHolder extends RecyclerView.ViewHolder {

        TextView countText;
        TextView nicknameText;
        TextView timeText;
        ImageView avatarImage;

        ShareBonusHolder(View view) {
            super(view);
            countText = view.findViewById(R.id.cw_tv_numner);
            nicknameText = view.findViewById(R.id.cw_tv_nickname);
            timeText = view.findViewById(R.id.cw_tv_time);
            avatarImage = view.findViewById(R.id.cwsdk_iv_avatar);
        }
    }

}

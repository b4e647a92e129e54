/*
 * Binds leaderboard rows for a MultiType list, casting each item to RankRecord and each holder to
 * RankRecordHolder. A row shows its rank, taken from its list position, and an avatar loaded with
 * Glide, with a default image when none is given. It also shows the nickname (or the uid when the
 * nickname is empty), the score, the tail of the score time, and optionally the reward gold with
 * its converted amount. The row that matches the current user's uid gets a highlight background.
 */
package app.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.net.RankRecord;

import me.drakeet.multitype.ItemViewBinder;

public class RankRecordAdapter extends ItemViewBinder {

    /**
     * When false, the gold text is INVISIBLE rather than GONE, so it still takes up its space in
     * the row.
     */
    private boolean showGold = false;

    public RankRecordAdapter() {
    }

    public RankRecordAdapter(boolean showGold) {
        this.showGold = showGold;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((RankRecordHolder) holder, (RankRecord) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected RankRecordHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.cwsdk_item_score_record, parent, false);
        return new RankRecordHolder(view);
    }

    protected void bindItem(@NonNull RankRecordHolder holder, @NonNull RankRecord record) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The rank comes from the row's position, so list order defines ranking: the first row
        // shows 1.
        holder.numberText.setText((holder.getLayoutPosition() + 1) + "");
        if (!TextUtils.isEmpty(record.getAvatar())) { // 加载头像
            Glide.with(holder.avatarImage)
                    .load(record.getAvatar())
                    .into(holder.avatarImage);
        } else {
            Glide.with(holder.avatarImage)
                    .load(R.mipmap.cw_avatar_default)
                    .into(holder.avatarImage);
        }
        // Shorter values are shown unchanged. For a value ending in HH:mm:ss, only that time of
        // day remains.
        String displayTime = record.getScoreTime();
        // Keep only the last 8 characters of the time
        if (!TextUtils.isEmpty(record.getScoreTime()) && record.getScoreTime().length() >= 8) {
            displayTime = record.getScoreTime().substring(record.getScoreTime().length() - 8);
        }

        String displayNickname = record.getUid();
        if (!TextUtils.isEmpty(record.getNickname())) {
            displayNickname = record.getNickname();
        }
        holder.nicknameText.setText(displayNickname);
        holder.scoreText.setText(record.getScore() + "");
        holder.timeText.setText(displayTime);
        holder.goldText.setVisibility(showGold ? View.VISIBLE : View.INVISIBLE);
        // The rate is read from the user data when it is loaded, and 10000 is used otherwise; for
        // example, 5000 gold at 10000 shows "5000≈0.5元".
        if (AppConfig.userData != null && AppConfig.userData.getData() != null) { // 根据汇率显示
            holder.goldText.setText(record.getRewardGold() + "≈" + (record.getRewardGold() / 1.0F / AppConfig.userData.getData().getExchangeGold()) + "元");
        } else {
            holder.goldText.setText(record.getRewardGold() + "≈" + (record.getRewardGold() / 1.0F / 10000) + "元");
        }

        // Setting resource 0 in the else branch clears a highlight that a recycled view may still
        // carry from another row.
        if (!TextUtils.isEmpty(record.getUid()) && record.getUid().equals(UserManager.getInstance().getUser().getUid())) {
            holder.container.setBackgroundResource(R.drawable.cwsdk_gradient_ff9b3a_ff7a2e_radius0);
        } else {
            holder.container.setBackgroundResource(0);
        }
    }


    class RankRecordHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView numberText;
        ImageView avatarImage;
        TextView nicknameText;
        TextView scoreText;
        TextView timeText;
        TextView goldText;

        RankRecordHolder(View view) {
            super(view);
            container = view.findViewById(R.id.cw_ll_container);
            numberText = view.findViewById(R.id.cw_tv_numner);
            avatarImage = view.findViewById(R.id.cwsdk_iv_avatar);
            nicknameText = view.findViewById(R.id.cw_tv_nickname);
            scoreText = view.findViewById(R.id.cw_tv_score);
            timeText = view.findViewById(R.id.cw_tv_time);
            goldText = view.findViewById(R.id.cw_tv_gold);
        }
    }

}

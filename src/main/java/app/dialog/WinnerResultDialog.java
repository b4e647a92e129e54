/*
 * Shows the result of one round: its period number, the winning code, the winner's avatar and
 * name, and whether the current user won. The constructor fills the winner fields from the given
 * TuanAction and asks a presenter to load the user's records. The presenter answers through
 * showRecordList or showError, which set the status text, the icon and the row of the user's own
 * codes. Taps on the body or the detail link open the record detail screen and close the dialog;
 * the close button only closes it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.activity.CWGroundRecordDetailActivity;
import com.cw.sdklibrary.base.UserManager;
import com.cw.sdklibrary.bean.TuanActionRecordListBean;
import com.cw.sdklibrary.bean.net.TuanAction;
import com.cw.sdklibrary.witget.MarqueeTextView;
import com.cw.sdklibrary.witget.RoundImageView;

public class WinnerResultDialog extends Dialog implements TuanActionRecordListContract.TuanActionRecordListView, View.OnClickListener {
    TextView groundNumberText;
    TextView joinStatusText;
    ImageView statusIcon;
    LinearLayout codeLayout;
    MarqueeTextView codeText;
    RoundImageView winnerAvatar;
    TextView winnerNameText;
    TextView winnerNumberText;
    LinearLayout winnerLayout;

    /**
     * Built with this dialog as its view, so its results come back through the contract methods
     * below.
     */
    private TuanActionRecordListPresenterImpl presenter;
    private TuanAction tuanAction;
    private Activity activity;

    private void bindViews() {
        groundNumberText = (TextView) findViewById(R.id.cwsdk_tv_ground_number);
        joinStatusText = (TextView) findViewById(R.id.cwsdk_tv_join_status);
        statusIcon = (ImageView) findViewById(R.id.cwsdk_iv_status);
        codeLayout = (LinearLayout) findViewById(R.id.cwsdk_ll_code);
        codeText = (MarqueeTextView) findViewById(R.id.marqueeTextView);
        winnerAvatar = (RoundImageView) findViewById(R.id.cwsdk_iv_winner);
        winnerNameText = (TextView) findViewById(R.id.cwsdk_tv_winner);
        winnerNumberText = (TextView) findViewById(R.id.cwsdk_tv_winner_number);
        winnerLayout = (LinearLayout) findViewById(R.id.cwsdk_ll_container);
        findViewById(R.id.cwsdk_tv_detail).setOnClickListener(this);
        findViewById(R.id.cwsdk_container).setOnClickListener(this);
        findViewById(R.id.cwsdk_close).setOnClickListener(this);
    }

    public WinnerResultDialog(Activity context, TuanAction tuanAction) {
        super(context);
        this.activity = context;
        this.tuanAction = tuanAction;
        initView();
    }

    private void initView() {
        setContentView(R.layout.cwsdk_dialog_show_result);
        bindViews();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Centres the dialog at full width with a transparent background and no decor padding.
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }
        presenter = new TuanActionRecordListPresenterImpl(this);
        presenter.loadRecordList(tuanAction);
        groundNumberText.setText("第" + tuanAction.getTuanIndex() + "期");
        winnerNumberText.setText("夺宝券号码：" + tuanAction.getWinnerCodeNum());
        // An empty avatar URL falls back to the bundled default image.
        if (TextUtils.isEmpty(tuanAction.getWinnerUserAvatar())) {
            Glide.with(winnerAvatar).load(R.mipmap.cw_avatar_default).into(winnerAvatar);
        } else {
            Glide.with(winnerAvatar).load(tuanAction.getWinnerUserAvatar()).into(winnerAvatar);
        }
        // When the winner has no name, the winner's user id is shown instead.
        if (TextUtils.isEmpty(tuanAction.getWinnerUserName())) {
            winnerNameText.setText(tuanAction.getWinnerUserId());
        } else {
            winnerNameText.setText(tuanAction.getWinnerUserName());
        }
    }

    @Override
    public void onClick(View v) {
        // The body and the detail link open the same detail screen; each view id matches at most
        // one of these checks.
        if (v.getId() == R.id.cwsdk_container) {
            //跳转到中奖详情
            CWGroundRecordDetailActivity.start(getContext(), tuanAction);
            dismiss();
        }
        if (v.getId() == R.id.cwsdk_tv_detail) {
            //查看参与记录
            CWGroundRecordDetailActivity.start(getContext(), tuanAction);
            dismiss();
        }
        if (v.getId() == R.id.cwsdk_close) {
            //关闭
            dismiss();
        }
    }

    @Override
    public void showRecordList(TuanActionRecordListBean tuanActionRecordListBean) {
        // isDestroyed exists only from API 17, so older devices skip the check. On newer ones, a
        // destroyed host activity turns the callback into a no-op before any view or Glide load is
        // touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        // 展示参与记录和中奖结果
        StringBuilder builder = new StringBuilder();
        // 参与记录
        if (tuanActionRecordListBean.getTuanActionRecordList() != null
                && tuanActionRecordListBean.getTuanActionRecordList().size() > 0) {
            //参与了此次活动
            // 判断中奖还是没中奖
            if (!TextUtils.isEmpty(tuanAction.getWinnerUserId())
                    && tuanAction.getWinnerUserId().equals(UserManager.getInstance().getUser().getUid())) {
                //中奖了，展示中奖信息
                joinStatusText.setText("恭喜你！中奖了！再接再励！");
                Glide.with(statusIcon).load(R.mipmap.cw_icon_xiaolian).into(statusIcon);
            } else {
                //没中奖，展示参与记录
                for (int i = 0; i < tuanActionRecordListBean.getTuanActionRecordList().size(); i++) {
                    // Collects every code the user held, each followed by two spaces; codes A and
                    // B give "A  B  ". The winning branch collects nothing, so its code row stays
                    // hidden.
                    builder.append(tuanActionRecordListBean.getTuanActionRecordList().get(i).getCodeNum());
                    builder.append("  ");
                }
                joinStatusText.setText("很抱歉，没中奖。。。请继续努力吧！");
                Glide.with(statusIcon).load(R.mipmap.cw_icon_kulian).into(statusIcon);
            }
        } else {
            // A null or empty record list means the user took no part, so the losing text is shown
            // and, with builder empty, the code row is hidden.
            Glide.with(statusIcon).load(R.mipmap.cw_icon_kulian).into(statusIcon);
            joinStatusText.setText("很抱歉，没中奖。。。请继续努力吧！");
        }
        // The code row is visible only when the losing branch collected at least one code.
        codeText.setText(builder.toString());
        //没参与本次活动 隐藏夺宝券信息
        codeLayout.setVisibility(builder.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Same destroyed-activity guard as showRecordList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        // On a failed load, the winner block is hidden and the losing status is shown.
        winnerLayout.setVisibility(View.GONE);
        Glide.with(statusIcon).load(R.mipmap.cw_icon_kulian).into(statusIcon);
        joinStatusText.setText("很抱歉，没中奖。。。请继续努力吧！");
    }
}

/*
 * Shows a paged list of friends in a centered dialog that can only be closed with its close
 * button. The constructor inflates the layout, styles the window and asks FriendListPresenterImpl
 * to load friends. The presenter reports back through the FriendListContract.FriendListView
 * callbacks: showFriends stores the data and has updatePages rebuild the pager, and showError
 * shows a toast. Each page holds up to pageSize rows. Previous and next buttons and a
 * "current/total" label follow the pager's position.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.bean.FriendDataBean;
import com.cw.sdklibrary.bean.net.Friends;
import com.cw.sdklibrary.util.AdViewUtils;
import com.cw.sdklibrary.util.ToastUtils;
import com.cw.sdklibrary.witget.NoScrollViewPager;
import com.cw.sdklibrary.witget.RoundImageView;

import java.util.List;

/**
 * 分享的邀请
 */
public class InviteFriendDialog2 extends Dialog implements FriendListContract.FriendListView, View.OnClickListener {

    private Context context;

    TextView noFriendText, locationText;

    NoScrollViewPager viewPager;

    /**
     * pageCount starts at 1 so the label can read "1/1" before any data arrives. pageSize both
     * splits the list into pages and turns a page position into list indexes.
     */
    private int pageCount = 1, pageSize = 5;
    /**
     * Replaced on every showFriends call. The adapter reads this field when it builds each page,
     * so pages always use the latest data.
     */
    private FriendDataBean friendData;

    private CloseListener listener;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InviteFriendDialog2 setListener(CloseListener listener) {
        this.listener = listener;
        return this;
    }

    public InviteFriendDialog2(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.cwsdk_dialog_invite_friend_list);
        // Back presses and touches outside the dialog no longer dismiss it, so the close button is
        // the only exit and the only path that calls the CloseListener.
        setCancelable(false);
        findViewById(R.id.cwsdk_close).setOnClickListener(this);
        findViewById(R.id.cw_iv_after).setOnClickListener(this);
        findViewById(R.id.cw_iv_next).setOnClickListener(this);
        locationText = findViewById(R.id.cw_tv_location);
        noFriendText = findViewById(R.id.cw_tv_no_friend);
        viewPager = findViewById(R.id.cw_vp);

        // Gives the window a transparent background and no decor padding, and asks for a centered,
        // full-width dialog, so the layout's own background sets the look.
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            this.getWindow().setAttributes(lp);
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // The presenter gets this dialog as its view, so the result of loadFriends comes back
        // through showFriends or showError.
        presenter = new FriendListPresenterImpl(this);
        presenter.loadFriends();
    }

    private FriendListPresenterImpl presenter;

    private void updatePages() {
        // With no data, an empty list or a null list, the empty text shows, the label reads "1/1"
        // and no adapter is set.
        if (friendData == null || friendData.getFriends() == null || friendData.getFriends().size() == 0) {
            pageCount = 1;
            noFriendText.setVisibility(View.VISIBLE);
            locationText.setText("1/1");
        } else {
            // Page count is size divided by pageSize, rounded up. For example, 12 friends gives 12
            // % 5 = 2, so the count is 12 / 5 + 1 = 3 pages, while 10 friends gives exactly 2.
            if (friendData.getFriends().size() % pageSize == 0) {
                pageCount = friendData.getFriends().size() / pageSize;
            } else {
                pageCount = (friendData.getFriends().size() / pageSize) + 1;
            }
            noFriendText.setVisibility(View.GONE);
            locationText.setText("1/" + pageCount);
            viewPager.setNoScroll(false);
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pageCount;
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    AdViewUtils.setupLayout(linearLayout);
                    // friendData is read again here because the adapter looks at the field each
                    // time it builds a page, not at a snapshot.
                    if (friendData == null || friendData.getFriends() == null || friendData.getFriends().size() == 0) {
                        return linearLayout;
                    }
                    List<Friends> list = friendData.getFriends();
                    for (int j = 0; j < pageSize; j++) {
                        // Row j of page position is list index position * pageSize + j. On page 2
                        // of 12 friends, indexes 10 and 11 exist and 12 to 14 fail the size check,
                        // so the last page shows 2 rows. Null entries are skipped.
                        if (list.size() > position * pageSize + j && list.get(position * pageSize + j) != null) {
                            View item = LayoutInflater.from(context).inflate(R.layout.cwsdk_item_friend_list, null);
                            RoundImageView headImage = item.findViewById(R.id.cwsdk_im_head);
                            // An empty avatar URL falls back to the bundled default image.
                            if (TextUtils.isEmpty(list.get(position * pageSize + j).getAvatar())) {
                                Glide.with(getContext()).load(R.mipmap.cw_avatar_default).into(headImage);
                            } else {
                                Glide.with(getContext()).load(list.get(position * pageSize + j).getAvatar())
                                        .into(headImage);
                            }
                            TextView nicknameText = item.findViewById(R.id.cwsdk_tv_nickname);
                            // When the nickname is empty, the uid is shown instead.
                            if (TextUtils.isEmpty(list.get(position * pageSize + j).getNickname())) {
                                nicknameText.setText(list.get(position * pageSize + j).getUid());
                            } else {
                                nicknameText.setText(list.get(position * pageSize + j).getNickname());
                            }
                            TextView timeText = item.findViewById(R.id.cwsdk_tv_time);
                            timeText.setText(list.get(position * pageSize + j).getBindInviteTime());

                            linearLayout.addView(item);
                        }
                    }
                    // The page view goes into the container and is also returned as its key, which
                    // isViewFromObject compares by identity and destroyItem removes.
                    container.addView(linearLayout);
                    return linearLayout;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position is zero-based, so it is shifted by one for the label. Position
                    // 0 of 3 pages reads "1/3".
                    locationText.setText((position + 1) + "/" + pageCount);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // An offscreen limit equal to the page count keeps every page attached, so the pager's
            // child count matches pageCount. The next button depends on this.
            viewPager.setOffscreenPageLimit(pageCount);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cwsdk_close) {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        } else if (v.getId() == R.id.cw_iv_after) {
            // Moves back only when not already on the first page.
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        } else if (v.getId() == R.id.cw_iv_next) {
            // The upper bound comes from the number of attached page views. With no adapter the
            // count is 0, so the check fails and nothing moves.
            if (viewPager.getCurrentItem() < viewPager.getChildCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * The default onClose does nothing, so callers override it only when they need the close
     * event.
     */
    public static abstract class CloseListener {
        public void onClose() {
        }
    }

    @Override
    public void showFriends(FriendDataBean data) {
        this.friendData = data;
        updatePages();
    }

    @Override
    public void showError(String err) {
        // Errors only raise a short toast, and the pages keep what they last showed.
        ToastUtils.showShort(err);
    }
}

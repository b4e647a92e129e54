/*
 * Shows a bottom-anchored, full-width grid of two share targets built from parallel name and icon
 * arrays. Tapping a cell passes its index to the registered ShareListener and then closes the
 * dialog. The adapter is attached during construction, and the listener field is read only at tap
 * time, so setShareListener can be called any time before a tap.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cw.sdklibrary.R;

public class ShareDialog extends Dialog {

    GridView gridView;

    /**
     * shareNames and shareIcons are indexed together, so they must keep the same length and order;
     * the grid size comes from shareNames alone.
     */
    String[] shareNames = {"微信朋友圈", "微信好友"};

    int shareIcons[] = {
            R.mipmap.cwsdk_pengyouquan_icon_fenxiang_default,
            R.mipmap.cwsdk_weixin_icon_fenxiang_default
    };
    private ShareListener listener;

    public ShareDialog(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        setContentView(R.layout.cwsdk_dialog_share);
        gridView = (GridView) findViewById(R.id.gv_share);
        // Clears the background and decor padding, and requests bottom gravity and full width.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // Index 0 is the first name and icon pair, and index 1 is the second.
        ShareAdapter adapter = new ShareAdapter(shareNames, shareIcons);
        gridView.setAdapter(adapter);
    }

    public ShareDialog setShareListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public class ShareAdapter extends BaseAdapter {

        private String[] names;
        private int[] icons;

        public ShareAdapter(String[] names, int[] icons) {
            this.names = names;
            this.icons = icons;
        }

        class ViewHolder {
            TextView name;
            ImageView icon;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled cell's ViewHolder comes back from its tag, so views are inflated and looked
         * up only when there is nothing to recycle.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder myViewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.cwsdk_item_dialog_share, null);
                myViewHolder = new ViewHolder();
                myViewHolder.icon = (ImageView) convertView.findViewById(R.id.share_icon);
                myViewHolder.name = (TextView) convertView.findViewById(R.id.share_name);
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (ViewHolder) convertView.getTag();
            }

            myViewHolder.name.setText(names[position]);
            myViewHolder.icon.setBackgroundResource(icons[position]);
            // The click listener is set again on every bind, so a recycled cell reports its
            // current position rather than the one it was built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap only dismisses the dialog.
                    if (listener != null) {
                        listener.onShare(position);
                    }
                    dismiss();
                }
            });
            return convertView;
        }
    }

    public interface ShareListener {
        void onShare(int index);
    }
}

/*
 * Backs a list of finished download records. Each record gets a fixed key equal to its index in
 * the constructor's list, and positions map onto the remaining records in key order. Removing a
 * key leaves the other keys unchanged, so after removing key 1 of three, position 1 shows the
 * record keyed 2. Clicking a row's button installs the File stored as that view's tag.
 */
package com.obnero.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnero.task.DownloadRecord;
import com.obnero.util.ActivityUtil;
import com.obnero.view.DownloadApkItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the "install your downloads" list, keyed by their first position; a row's button
 * installs its APK.
 */
public class DownloadListAdapter extends BaseAdapter implements DownloadApkItemView.ClickListener {
    private Map<Integer, DownloadRecord> itemMap = new LinkedHashMap<>();

    public DownloadListAdapter(List<DownloadRecord> records) {
        for (int i = 0; i < records.size(); i++) {
            itemMap.put(i, records.get(i));
        }
    }

    public Map<Integer, DownloadRecord> getItemMap() {
        return itemMap;
    }

    public void removeItem(Integer key) {
        itemMap.remove(key);
    }

    @Override
    public int getCount() {
        return itemMap.size();
    }

    @Override
    public DownloadRecord getItem(int position) {
        // The values are copied on every call, so a lookup costs time linear in the row count, and
        // position must be below getCount.
        return new ArrayList<>(itemMap.values()).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadApkItemView view = new DownloadApkItemView(parent.getContext(), getItem(position));
        view.setListener(this);
        return view;
    }

    @Override
    public void onItemClick(View view) {
        ActivityUtil.installApk(view.getContext(), (File) view.getTag());
    }
}

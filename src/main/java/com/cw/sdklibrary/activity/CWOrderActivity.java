/*
 * Shows the user's withdrawal records in a single list with no paging. initData looks up the
 * views, then loadData builds the MultiTypeAdapter over records and asks
 * WithdrawRecordPresenterImpl for the records once. showWithdrawRecords appends whatever arrives.
 */
package com.cw.sdklibrary.activity;

import app.dialog.WithdrawRecordAdapter;
import app.dialog.WithdrawRecordContract;
import app.dialog.WithdrawRecordPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.bean.WithdrawRecordBean;
import com.cw.sdklibrary.bean.net.WithdrawRecord;
import com.cw.sdklibrary.util.ToastUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CWOrderActivity extends BaseActivity implements
    WithdrawRecordContract.WithdrawRecordView {

  RecyclerView orderList;

  private WithdrawRecordPresenterImpl presenter;
  private MultiTypeAdapter adapter;
  private Items records = new Items();

  @Override
  public int getLayoutId() {
    return R.layout.activity_cworder;
  }

  @Override
  protected void initData() {
    // The views are found here rather than in initView, so loadData relies on this having run to
    // have orderList.
    orderList = findViewById(R.id.cwsdk_rl_list);
    findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
  }

  @Override
  protected void loadData() {
    adapter = new MultiTypeAdapter(records);
    WithdrawRecordAdapter binder = new WithdrawRecordAdapter();
    adapter.register(WithdrawRecord.class, binder);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    orderList.setLayoutManager(layoutManager);
    orderList.setAdapter(adapter);
    // The presenter is created only after the adapter is attached, so its result callback finds
    // adapter ready.
    presenter = new WithdrawRecordPresenterImpl(this);
    presenter.loadWithdrawRecords();
  }

  @Override
  public void onClick(View v) {
    if (R.id.cwsdk_iv_return == v.getId()) {
      finish();
    }
  }

  @Override
  public void showWithdrawRecords(WithdrawRecordBean bean) {
    // Each delivery adds to the rows already listed and nothing clears them; a null or empty
    // result leaves the list as it is.
    if (bean != null
        && bean.getWithdrawRecordList() != null
        && bean.getWithdrawRecordList().size() > 0) {
      records.addAll(bean.getWithdrawRecordList());
    }

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showError(String msg) {
    // Errors only show a toast; the list keeps its rows.
    ToastUtils.showShort(msg);
  }

  /**
   * The screen needs no extras; it loads everything itself in loadData.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, CWOrderActivity.class);
    context.startActivity(starter);
  }
}

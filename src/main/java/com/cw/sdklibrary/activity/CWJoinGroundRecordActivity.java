/*
 * Shows a paged list of TuanAction entries loaded for the action passed in the Intent as JSON,
 * with pull-down refresh and pull-up loading driven by XRefreshView callbacks. page and records
 * are shared by those callbacks, the empty-row click and the presenter results. A non-empty result
 * appends its rows and advances page, and page 1 replaces the list. An Empty item stands in when
 * nothing has loaded, and tapping it retries the current page.
 */
package com.cw.sdklibrary.activity;

import app.dialog.EmptyViewBinder;
import app.dialog.TuanActionListContract;
import app.dialog.TuanActionListPresenterImpl;
import app.dialog.TuanActionViewBinder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.BaseActivity;
import com.cw.sdklibrary.bean.TuanActionListBean;
import com.cw.sdklibrary.bean.net.Empty;
import com.cw.sdklibrary.bean.net.TuanAction;
import com.cw.sdklibrary.util.StatusBarUtils;
import com.cw.sdklibrary.util.ToastUtils;
import com.google.gson.Gson;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CWJoinGroundRecordActivity extends BaseActivity implements
    TuanActionListContract.TuanActionListView, XRefreshView.b {

  RecyclerView recyclerView;
  XRefreshView refreshView;

  private TuanActionListPresenterImpl presenter;

  private TuanAction tuanAction;
  private static String KEY_TUAN_ACTION = "tuanAction";
  private Items records = new Items();
  private MultiTypeAdapter adapter;
  private int pageSize = 20;
  private int page = 1;
  private int lastIndex = -1;

  @Override
  protected void initView() {
    recyclerView = findViewById(R.id.cwsdk_recycler_view);
    refreshView = findViewById(R.id.cwsdk_xrefreshview);
    findViewById(R.id.cwsdk_iv_return).setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_join_ground_record;
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtils.setLightStatusBar(activity);
  }

  @Override
  protected void initData() {
    tuanAction =
        new Gson().fromJson(getIntent().getStringExtra(KEY_TUAN_ACTION), TuanAction.class);

    // An id of 0 ends setup early, leaving presenter null, so loadData does nothing and no refresh
    // listener is attached.
    if (tuanAction.getId() == 0) {
      ToastUtils.showShort("参数有误");
      return;
    }

    presenter = new TuanActionListPresenterImpl(this);

    refreshView.setPinnedTime(1000);
    //允许上拉加载
    refreshView.setPullLoadEnable(true);
    refreshView.setXRefreshViewListener(this);

    adapter = new MultiTypeAdapter(records);
    TuanActionViewBinder binder = new TuanActionViewBinder();
    adapter.register(TuanAction.class, binder);
    EmptyViewBinder emptyViewBinder = new EmptyViewBinder();
    emptyViewBinder.setEmptyClickListener(new EmptyViewBinder.EmptyClickListener() {
      @Override
      public void onEmptyClick(View view) {
        // Retries the current page; because an empty result never advances page, this is page 1
        // whenever the list holds only the Empty row.
        presenter.loadActionList(tuanAction, page, pageSize);
      }
    });
    adapter.register(Empty.class, emptyViewBinder);

    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void loadData() {
    if (presenter == null) {
      return;
    }
    presenter.loadActionList(tuanAction, page, pageSize);
  }

  //下拉刷新：从第一页重新加载
  @Override
  public void a(boolean isPullDown) {
    page = 1;
    presenter.loadActionList(tuanAction, page, pageSize);
  }

  //上拉加载下一页
  @Override
  public void b(boolean isSilence) {
    presenter.loadActionList(tuanAction, page, pageSize);
  }

  @Override
  public void showActionList(TuanActionListBean bean) {

    refreshView.f();
    // On page 1 the old rows, including any Empty row, are cleared and load-complete is set back
    // to false before the new rows are added; for example, after an empty first load leaves
    // [Empty], a later successful page 1 replaces it.
    if (bean.getTuanActionList() != null && bean.getTuanActionList().size() > 0) {
      refreshView.e();
      if (page == 1) {
        refreshView.setLoadComplete(false);
        records.clear();
      }
      records.addAll(bean.getTuanActionList());
      page++;
    } else {
      // An empty result sets load-complete to true and adds the Empty row only when nothing is
      // listed; rows already shown stay, and page is not advanced.
      if (records.size() == 0) {
        records.add(new Empty());
      }
      refreshView.e();
      refreshView.setLoadComplete(true);
    }

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * A failure keeps page and the existing rows; an empty list gets the Empty row so a tap can
   * retry.
   */
  @Override
  public void showError(String msg) {
    refreshView.f();
    refreshView.e();
    if (records.size() == 0) {
      records.add(new Empty());
    }

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onClick(View v) {
    // Only the return view is given this listener, so any click here closes the screen.
    finish();
  }

  public static void start(Context context, TuanAction tuanAction) {
    Intent starter = new Intent(context, CWJoinGroundRecordActivity.class);
    // Serialized with Gson under the same key that initData decodes.
    starter.putExtra(KEY_TUAN_ACTION, new Gson().toJson(tuanAction));
    context.startActivity(starter);
  }

  @Override
  public void a(double headerMovePercent, int offsetY) {
  }

  @Override
  public void o_() {
  }
}

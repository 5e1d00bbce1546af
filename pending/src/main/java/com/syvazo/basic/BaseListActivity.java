/*
 * Base activity for a paged pull-to-refresh list. onCreate binds the views, wires up the list and
 * loads page one, and later pages load when scrolling nears the end. Each request comes from the
 * subclass's createRequest and runs through ApiRequests. applyPage merges a successful result into
 * the shared items list and then notifies the adapter. pageIndex, hasMore, nextCursor and
 * loadingMore carry the paging state between these calls.
 */
package com.syvazo.basic;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.net.ApiRequests;
import app.net.ResponseCallbackAdapter;
import app.net.ResponseCallback.ResponseMeta;

import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础列表页
 */
public abstract class BaseListActivity<T> extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener, AbsListView.OnScrollListener
{

    /**
     * Page to request next. It starts at 1 and rises by one after each non-empty page, so while it
     * is 1 the next result replaces the list instead of extending it.
     */
    public int pageIndex = 1;
    /**
     * Cleared when a page after the first comes back empty. Scroll loading then stops until
     * resetAndLoad sets it again.
     */
    public boolean hasMore = true;
    public List<T> items = new ArrayList<T>();
    public PullToRefreshListView listView;
    public View emptyView;
    /**
     * Cursor taken from the last page's response meta; it is emptied on reset.
     */
    public String nextCursor;
    public BaseAdapter adapter;
    /**
     * Keeps scrolling from starting a second request while one is outstanding. Only
     * onScrollStateChanged sets it; every callback in loadData clears it, and so does applyPage.
     */
    private boolean loadingMore = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, since subclasses find listView and emptyView in
        // it, and initListView needs both to be non-null.
        setContentView(getLayoutId());

        bindViews();
        initListView();
        resetAndLoad();
    }


    public final void initListView() {

        // initAdapter must assign adapter here, before it is handed to the list.
        initAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        // emptyView is read only after setupViews, so a subclass may still assign it there.
        setupViews();
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    public abstract int getLayoutId();
    public abstract void bindViews();
    public abstract void initAdapter();
    public abstract void setupViews();

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        listView.E();
        resetAndLoad();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the last visible row is within five of the end and more pages may
        // exist. For example, with 20 rows, last visible position 15 passes (15 >= 15) while 14
        // does not.
        if (!((listView.getRefreshableView().getLastVisiblePosition()
                >= listView.getRefreshableView().getCount()-5) && hasMore)) return;

        if (!listView.s() && !loadingMore) {
            AppLogger.info(logTag, "onScrollStateChanged: ishashMore : "
                    + hasMore + "  isLoadingData : " + listView.s());
            loadingMore = true;
            loadData(createRequest());
        }

    }

    // 重置分页状态并加载首页
    public final void resetAndLoad() {
        pageIndex = 1;
        hasMore = true;
        nextCursor = "";
        loadData(createRequest());
    }

    /**
     * 提供具体的列表接口请求
     */
    public abstract Observable createRequest();

    /**
     * 显示错误Toast
     */
    public final void showError(String message){
        loadingMore = false;
        listView.x();
        ToastUtil.getInstance().showToast2(message);
    }

    /**
     * 执行请求并处理分页数据
     *
     */
    @SuppressWarnings("unchecked")
    public final void loadData(Observable apiCall) {

        // Every failure callback clears loadingMore so that scrolling can trigger another attempt.
        // The paging fields stay unchanged, so the retry asks for the same page.
        ApiRequests.getInstance().requestWithCallback(this, apiCall, new ResponseCallbackAdapter(){
            @Override
            public void onFailure(String errorMsg,int statusCode) {
                showError(errorMsg);
            }
            @Override
            public void onLoginInvalid(String info, int errorCode) {
                loadingMore = false;
            }
            @Override
            public void onFailureWithResponse(String err, int errorCode, Object data) {
                loadingMore = false;
            }
            @Override
            public void onSuccess(Object data, ResponseMeta meta) {
                // The success payload is taken as the page's item list; the cast is unchecked.
                List<T> itemsList = (List<T>) data;
                handleResult(itemsList, meta);
            }
            public void handleResult(List<T> itemsList, ResponseMeta meta) {
                applyPage(itemsList, meta);
            }
        });


    }

    /**
     * A null or empty first page clears the list and shows the empty view, while an empty later
     * page only marks the end of data. In both cases pageIndex and nextCursor are left as they
     * were.
     */
    public final void applyPage(List<T> pageItems, ResponseMeta meta) {
        loadingMore = false;
        listView.x();
        if (pageItems == null || pageItems.isEmpty()) {
            if (pageIndex == 1){
                emptyView.setVisibility(View.VISIBLE);
                items.clear();
                adapter.notifyDataSetChanged();
            } else {
                hasMore = false;
            }
            return;
        }

        if (pageIndex == 1) {
            items.clear();
            items.addAll(pageItems);
            if (items.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            items.addAll(pageItems);
        }

        // The cursor and page number advance only after a non-empty page. For example, a 10-item
        // first page leaves pageIndex at 2 and nextCursor at the meta's end id.
        nextCursor = meta.getEndId();
        adapter.notifyDataSetChanged();
        pageIndex++;
    }
}

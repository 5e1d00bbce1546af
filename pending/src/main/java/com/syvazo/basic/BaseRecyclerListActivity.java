/*
 * Base activity for a paged RecyclerView list. onCreate binds views, lets the subclass read extras
 * and build its adapter, wraps that adapter with a header if one is set, then loads page one.
 * Further pages load when the scroll listener reports the bottom. createRequest supplies each
 * request, and applyPage merges the results into items. The scroll listener, loadData and
 * applyPage share pageIndex, hasMore, nextCursor and loading.
 */
package com.syvazo.basic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiRequests;
import app.net.ResponseCallbackAdapter;
import app.net.ResponseCallback.ResponseMeta;

import butterknife.ButterKnife;

import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.views.recyclerview.OnRcvScrollListener;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.ToastUtil;

import adapter.HeaderFooterAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础列表页
 */
public abstract class BaseRecyclerListActivity<T> extends BaseActivity {

    public RecyclerView recyclerView;
    public View headerView;
    public int pageIndex = 1;
    public List<T> items = new ArrayList<>();
    public boolean hasMore = true;
    /**
     * True from the start of each loadData until its success or onFailure callback. The bottom
     * listener skips loading while it is set.
     */
    public boolean loading;
    public String nextCursor;

    public HeaderFooterAdapter headerAdapter;
    public RecyclerView.Adapter contentAdapter;
    /**
     * The adapter attached to the view and notified on data changes: either contentAdapter itself
     * or headerAdapter wrapping it.
     */
    public RecyclerView.Adapter adapter;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // ButterKnife binds the annotated views after the layout is set, so initView and the steps
        // after it can use them.
        ButterKnife.bind(this);
        initView();
        loadExtras();
        setupRecyclerView();
        resetAndLoad();
    }
    public abstract int getLayoutId();

    public abstract void initView();
    public abstract void loadExtras();
    public abstract void prepareData();
    public abstract void createAdapter();
    public abstract void setupViews();
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * prepareData runs before createAdapter, and createAdapter must assign contentAdapter.
     * headerView must already be set by this point for a header to be added.
     */
    private void setupRecyclerView() {
        prepareData();

        recyclerView.setLayoutManager(createLayoutManager());
        createAdapter();

        if (headerView != null ){//添加头部
            // With a header, the wrapper holds contentAdapter, and it is the wrapper that gets
            // attached and notified.
            headerAdapter = new HeaderFooterAdapter(contentAdapter);
            headerAdapter.addHeaderView(headerView);
            adapter = headerAdapter;
        } else {
            adapter = contentAdapter;
        }

        recyclerView.setAdapter(adapter);
        setupViews();

        // emptyView is optional here; every use of it is null-checked.
        if (emptyView != null){
            emptyView.setVisibility(View.GONE);
        }

        recyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                AppLogger.info(logTag, "onBottom: isHasMore : "
                        + hasMore + "  isLoadingData : " + loading);
                // A bottom event that arrives during a request or after the last page is ignored.
                if (!loading && hasMore) {
                    loadData(createRequest());
                }
            }

            @Override
            public void onCScrollStateChanged(int newState, int toolbarHeight) {
                super.onCScrollStateChanged(newState, toolbarHeight);
            }
        });
    }

    // 重置分页状态并加载首页
    private void resetAndLoad() {
        // The paging fields are reset before createRequest, so the request is built for page 1
        // with an empty cursor.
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
    private void showError(String message){
        ToastUtil.getInstance().showToast2(message);
    }

    /**
     * 执行请求并处理分页数据
     *
     */
    @SuppressWarnings("unchecked")
    private void loadData(Observable apiCall) {
        // Set before the request, so a bottom event arriving in the meantime does not start a
        // duplicate.
        loading = true;
        ApiRequests.getInstance().requestWithCallback(this, apiCall, new ResponseCallbackAdapter(){
            @Override
            public void onFailure(String errorMsg,int statusCode) {
                // Paging is left unchanged on failure, so the next bottom event asks for the same
                // page again.
                loading = false;
                showError(errorMsg);
            }
            @Override
            public void onSuccess(Object data, ResponseMeta meta) {
                List<T> itemsList = (List<T>) data;
                handleResult(itemsList, meta);
            }
            public void handleResult(List<T> itemsList, ResponseMeta meta) {
                loading = false;
                applyPage(itemsList, meta);
            }
        });
    }

    /**
     * A null or empty first page clears the list and shows the empty view, and an empty later page
     * sets hasMore to false. Only a non-empty page advances nextCursor and pageIndex; for example,
     * after pages 1 and 2 arrive, pageIndex is 3.
     */
    private void applyPage(List<T> pageItems, ResponseMeta meta) {
        if (pageItems == null || pageItems.isEmpty()) {
            if (pageIndex == 1){
                if (emptyView != null){
                    emptyView.setVisibility(View.VISIBLE);
                }
                items.clear();
                // The attached adapter is notified, so the view rebinds whether or not a header
                // wrapper is in use.
                adapter.notifyDataSetChanged();
            } else {
                hasMore = false;
            }
            return;
        }

        if (pageIndex == 1) {
            items.clear();
            items.addAll(pageItems);
            if (items.isEmpty() && emptyView != null){
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            items.addAll(pageItems);
        }

        nextCursor = meta.getEndId();
        adapter.notifyDataSetChanged();
        pageIndex++;
    }
}

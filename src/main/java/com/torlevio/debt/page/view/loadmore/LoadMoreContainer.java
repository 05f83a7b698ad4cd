package com.torlevio.debt.page.view.loadmore;

/**
 * 可加载更多的容器：一次加载结束后由使用方通知
 */
public interface LoadMoreContainer {

    /**
     * 加载结束
     *
     * @param hasMore 是否还有更多
     */
    void finishLoadMore(boolean hasMore);

    /**
     * 加载中止（如请求失败），是否还有更多保持不变
     */
    void stopLoadMore();
}

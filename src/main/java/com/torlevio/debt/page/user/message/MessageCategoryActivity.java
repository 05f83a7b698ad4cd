/*
 * Lists message categories and opens one category's messages on tap. Every onResume and every
 * pull-to-refresh calls MessageService.queryCategoryList. The 5123 reply fills
 * MessageCategoryAdapter and the 5124 reply shows the error, and both end the refresh animation.
 * Tapping a category with unread messages clears its badge on the server and locally, then passes
 * the category to MessageListActivity.
 */
package com.torlevio.debt.page.user.message;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.api.message.bean.MessageCategory;
import com.torlevio.debt.api.message.bean.MsgCategoryListBean;
import com.torlevio.debt.presenter.MessageService;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 我的消息
 *
 */
@Router
public class MessageCategoryActivity extends RefreshableActivity implements AdapterView.OnItemClickListener {
    private MessageService messagePresenter;
    private MessageCategoryAdapter adapter;

    @BindView(R.id.list_empty) ImageView mEmptyImageView;

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // The adapter and item listener are set up here. The loading dialog shown now is dismissed
        // by the first list reply.
        adapter = new MessageCategoryAdapter(this);
        refreshView.setAdapter(adapter);
        refreshView.setOnItemClickListener(this);
        showLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_category;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume reloads the categories, so unread counts are current when the
        // user returns from a message list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        messagePresenter.queryCategoryList();
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.message_center);
    }

    @Override
    protected void initServices() {
        super.initServices();
        messagePresenter = ServiceLocator.get(MessageService.class);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5123:
                dismissLoadingDialog();
                MsgCategoryListBean listBean = (MsgCategoryListBean) msg.obj;
                // A null or empty list leaves the categories already shown in place rather than
                // clearing them.
                if (listBean.list != null && listBean.list.size() > 0) {
                    adapter.setCategories(listBean.list);
                }
                refreshView.finishRefreshing();
                break;
            case 5124:
                dismissLoadingDialog();
                String errorMsg = (String) msg.obj;
                showToast(errorMsg);
                refreshView.finishRefreshing();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageCategory messageCategory = adapter.getCategory(position);
        // Setting unread to 0 and notifying the adapter updates the badge at once, without waiting
        // for the next query.
        if (messageCategory.unread > 0) {
            messagePresenter.updateCategoryBadge(messageCategory.id);
            messageCategory.unread = 0;
            adapter.notifyDataSetChanged();
        }

        Intent intent = new Intent(this, MessageListActivity.class);
        // The whole category, including its messages, is passed as a Parcelable extra under
        // "msgCategory", which MessageListActivity reads back in handleIntent.
        intent.putExtra("msgCategory", messageCategory);
        startActivity(intent);
    }
}

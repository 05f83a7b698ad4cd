/*
 * Shows one category's messages and opens the link behind a tapped message. handleIntent reads the
 * category from the "msgCategory" extra and reverses its message list. initTopBar then titles the
 * page, loads that list into MessageListAdapter and scrolls to its end. Pull-to-refresh asks
 * MessageService for more messages using the id of the message at the top, and the 5127 reply
 * prepends them.
 */
package com.torlevio.debt.page.user.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.message.bean.Message;
import com.torlevio.debt.api.message.bean.MessageCategory;
import com.torlevio.debt.api.message.bean.MsgListBean;
import com.torlevio.debt.presenter.MessageService;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.page.asset.platform.PlatformInvestRecordActivity;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.Collections;
import java.util.List;

/**
 *
 * 消息列表
 *
 */
public class MessageListActivity extends RefreshableActivity implements AdapterView.OnItemClickListener {
    private MessageService messagePresenter;
    private MessageListAdapter adapter;
    private List<Message> messages;
    private String categoryId;
    private String categoryName;

    @BindView(R.id.list_empty) ImageView mEmptyImageView;

    @Override
    protected void initTopBar() {
        // This reads categoryName and messages, so handleIntent must have run first.
        super.initTopBar();
        TextView titleTV = (TextView) findViewById(R.id.middle_title);
        titleTV.setText(categoryName);
        adapter = new MessageListAdapter(this);
        refreshView.setAdapter(adapter);
        adapter.replaceMessages(messages);
        // Selecting the position equal to the count scrolls to the bottom of the list.
        refreshView.setSelection(adapter.getCount());
        refreshView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // With no messages there is no id to query from, so the refresh simply ends.
        if (adapter.getCount() > 0) {
            Message firstMsg = adapter.getMessage(0);
            int firstMsgId = firstMsg.id;
            messagePresenter.queryMessages(categoryId, firstMsgId);
        } else {
            refreshView.finishRefreshing();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        MessageCategory messageCategory = intent.getParcelableExtra("msgCategory");
        messages = messageCategory.messages;
        categoryId = messageCategory.id;
        categoryName = messageCategory.name;
        Collections.reverse(messages);
    }

    @Override
    protected void initServices() {
        super.initServices();
        messagePresenter = ServiceLocator.get(MessageService.class);
    }

    @Override
    protected void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5127:
                refreshView.finishRefreshing();
                MsgListBean listBean = (MsgListBean) msg.obj;

                if (listBean.list != null && listBean.list.size() > 0) {
                    adapter.prependMessages(listBean.list);
                    // Selecting the last prepended item keeps the view near where it was. For
                    // example, after 10 messages are prepended, position 9 is the one just above
                    // the former top message.
                    refreshView.setSelection(listBean.list.size() - 1);
                }
                break;

            case 5128:
                refreshView.finishRefreshing();
                String errorMsg = (String) msg.obj;
                showToast(errorMsg);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击跳转到对应页面
        String url = adapter.getFirstContent(position).url;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("app://")) {
                String[] split = url.split("/");
                if(split.length > 0) {
                    String platEnName = split[split.length - 1];
                    openPlatformRecord(platEnName);
                }
            } else {
                // Any other non-empty URL goes to UrlRouter, and an empty one does nothing.
                UrlRouter.openUrl(this, url);
            }
        }
    }

    /**
     * 平台投资记录
     */
    private void openPlatformRecord( String platEnName) {
        Intent intent = new Intent(this, PlatformInvestRecordActivity.class);
        intent.putExtra("platEnName",platEnName);
        startActivity(intent);
    }
}

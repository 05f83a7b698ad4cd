/*
 * Shows a list of topics fetched from ConfigService, and opens a tapped topic by its title and
 * URL. initUI calls requestTopics on mMarketLogic behind a loading dialog, so it relies on
 * initLogics having set that field first. The reply comes back through handleStateMessage, which
 * swaps the received list into the adapter. A separate view opens TActivationActivity through
 * onClick.
 */
package com.torlevio.debt.ui.market;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.TopicListAdapter;
import com.torlevio.debt.logic.ConfigService;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.account.TActivationActivity;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.core.model.entity.Topic;
import com.torlevio.platform.core.model.entity.TopicListResult;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class MarketCenterActivity extends DebtBaseActivity {
    private ConfigService mMarketLogic;
    /**
     * The adapter and the item-click handler share this raw list. It starts empty and is replaced
     * by the received list.
     */
    List mTopicList;
    ListView mTopicListView;
    private TopicListAdapter mAdapter;

    View mTActivationView;

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.market_center);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_market_center;
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mMarketLogic = (ConfigService) ServiceManager.getLogic(ConfigService.class);
    }

    @Override
    protected void initUI() {
        super.initUI();
        mTopicListView = (ListView) findViewById(R.id.topic_list);
        mTActivationView = findViewById(R.id.t_activation_view);
        mTActivationView.setOnClickListener(this);

        mTopicList = new ArrayList();
        mAdapter = new TopicListAdapter(mTopicList);

        mTopicListView.setAdapter(mAdapter);

        // The clicked position i indexes mTopicList directly, so that list has to hold the same
        // rows, in the same order, as the adapter.
        mTopicListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView adapterview, View view, int i, long l) {
                Topic topic = (Topic) mTopicList.get(i);
                ActivityUtil.openTopic(MarketCenterActivity.this, topic.title, topic.url);
            }
        });
        showLoadingDialog(R.string.dlg_loading);
        mMarketLogic.requestTopics();
    }

    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        // The dialog is dismissed for every message, including codes not handled below.
        dismissLoadingDialog();
        switch (message.what) {
            case 536870917:
                dismissLoadingDialog();
                // A null obj leaves the earlier list in place, which is empty on first load.
                if (message.obj != null) {
                    TopicListResult topics = (TopicListResult) message.obj;
                    // Reassigning the field keeps the click handler reading the same list the
                    // adapter is given on the next line. Without it, clicks would index the old
                    // empty list.
                    mTopicList = topics.topics;
                    mAdapter.setTopics(topics.topics);
                }
                break;
            case 536870918:
                dismissLoadingDialog();
                // For this code, obj is cast to String and shown as the toast text.
                showToast((String) message.obj);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.t_activation_view:
                toTActivationUI();
                break;
        }
    }


    public void toTActivationUI() {
        Navigator.openActivity(this, TActivationActivity.class);
    }

}

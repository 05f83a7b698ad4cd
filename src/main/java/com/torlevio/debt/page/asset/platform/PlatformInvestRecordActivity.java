/*
 * Lists the investment records of one platform, named by the "platEnName" extra, in a refreshable
 * list with a header row at position 0. onCreate starts three requests: platform info, page 1 of
 * records and the platform asset. Every reply comes back through handleMessage and is keyed by
 * msg.what. Page 1 replaces the adapter's items, and later pages from onLoadMore are appended.
 * Pull-to-refresh calls syncData, which allows an asset update at most once per ten minutes per
 * user and platform, using a timestamp stored in AppConfig.
 */
package com.torlevio.debt.page.asset.platform;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.asset.bean.PlatformAssetsBean;
import com.torlevio.debt.api.asset.bean.UpdateAssetsBean;
import com.torlevio.debt.api.platform.bean.InvestRecordResultBean;
import com.torlevio.debt.api.platform.bean.PlatformInfoBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.InvestPlatformCondition;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.presenter.AssetPresenter;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

@Router
public class PlatformInvestRecordActivity extends RefreshableActivity implements AdapterView
        .OnItemClickListener, PlatformInvestRecordAdapter.OnTopActionListener {

    private Button btnGoInvest;

    /**
     * Position 0 of the list is a header, so data rows sit one position after their index here.
     */
    PlatformInvestRecordAdapter adapter;

    private PlatformPresenter platformApi;
    AssetPresenter assetApi;

    private ConditionGuard conditionGuard;

    /**
     * currentTime and lastSyncTime are set only by syncData, which uses them to pick the refresh
     * text.
     */
    private long currentTime;
    private long lastSyncTime;
    /**
     * Read once in onCreate; every request and the stored sync key include it, so a blank value
     * means nothing is requested.
     */
    String platEnName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls right after this use platformApi and assetApi, so initServices must already
        // have assigned them during super.onCreate.
        super.onCreate(savedInstanceState);

        adapter = new PlatformInvestRecordAdapter(this);
        refreshView.setAdapter(adapter);
        refreshView.setOnItemClickListener(this);

        btnGoInvest = (Button) findViewById(R.id.btn_go_invest);
        btnGoInvest.setOnClickListener(this);

        platEnName = getIntent().getStringExtra("platEnName");

        // The loading dialog opened here is dismissed by the page-1 reply (success or failure) or
        // by the 8208/8210 cases.
        if (!StringUtils.isBlankString(platEnName)){
            showLoadingDialog();

            platformApi.loadPlatformInfo(platEnName);
            platformApi.loadInvestRecords(platEnName, 1);

            assetApi.fetchPlatformAsset(platEnName);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // This reply carries an UpdateAssetsBean. It marks the adapter as syncing, stores the
            // current time for syncData's throttle and schedules a RefreshRunnable. With
            // intervalSeconds 30, for example, that runs after 30 * 1000 = 30000 ms.
            case 5385:
                adapter.setSyncing(true);
                AppConfig.put(getLastRequestTimeKey() + platEnName, System.currentTimeMillis());
                UpdateAssetsBean obj = (UpdateAssetsBean) msg.obj;
                refreshView.postDelayed(new RefreshRunnable(this), obj.intervalSeconds * 1000);
                break;
            case 5386:
                showToast((String) msg.obj);
                break;
            case 5387:
                // This reply carries the platform asset that onCreate requested; it goes straight
                // to the adapter.
                PlatformAssetsBean assetsBean = (PlatformAssetsBean) msg.obj;
                adapter.setAssetsInfo(assetsBean);
                break;
            case 8258:
                adapter.setPlatformInfo((PlatformInfoBean) msg.obj);
                break;
            case 8259:
                Toast.makeText(PlatformInvestRecordActivity.this, (String)msg.obj, Toast
                        .LENGTH_SHORT).show();
                break;
            // Page-1 reply: it replaces the list, then turns loading-more on only while the total
            // count exceeds the rows held. For example, nums 25 with 10 rows held passes true, and
            // nums 10 with 10 rows held passes false.
            case 8262:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    InvestRecordResultBean resultBean = (InvestRecordResultBean) msg.obj;
                    if (resultBean.data != null) {
                        adapter.setItems(resultBean.data.records);

                        refreshView.finishLoading(resultBean.data.nums > adapter.getDataSize());

                        if (adapter.getDataSize() == 0) {
                            adapter.notifyDataSetChanged(); // the header shows layout_empty_invest_record
                        }
                    }
                }
                break;
            // A failed page-1 load also ends the pull-to-refresh animation, so the list does not
            // stay stuck refreshing.
            case 8264:
                dismissLoadingDialog();
                Toast.makeText(PlatformInvestRecordActivity.this, (String)msg.obj, Toast
                        .LENGTH_SHORT).show();
                refreshView.finishRefreshing();
                break;
            // Later-page reply: rows are appended, and the same count comparison decides whether
            // more pages can load.
            case 8263:
                if (msg.obj != null) {
                    InvestRecordResultBean resultBean = (InvestRecordResultBean) msg.obj;
                    if (resultBean.data != null) {
                        adapter.addItems(resultBean.data.records);
                        refreshView.finishLoading(resultBean.data.nums > adapter.getDataSize());
                    }
                }
                break;
            case 8208:
            case 8210:
                dismissLoadingDialog();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        conditionGuard = new ConditionGuard(new InvestPlatformCondition(), this);
    }

    @Override
    protected void initServices() {
        super.initServices();

        platformApi = ServiceLocator.getService(PlatformPresenter.class);
        assetApi = ServiceLocator.getService(AssetPresenter.class);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header and positions past the data are non-data rows, so only
        // 1..getDataSize() opens a detail. For example, position 1 passes item 0.
        if (position >= 1 && position <= adapter.getDataSize()) {

            Intent intent = new Intent(this, InvestRecordDetailActivity.class);
            intent.putExtra("investRecord", adapter.getItem(position - 1));

            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_go_invest:
                onGoInvestClick();
                break;
            default:
                break;
        }
    }

    private void onGoInvestClick() {
        // Only fetches the user; the actual check continues in onUserInfoLoaded once the user info
        // arrives.
        requestUserInfo();
    }

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        if(!conditionGuard.showIfBlocked()){
            showLoadingDialog();
            // The "0" argument here and "account" in onTopActionClick are the two request kinds
            // this screen sends for the same platform.
            platformApi.loadAccountStatus("0", platEnName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_invest_record;
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.platform_invest_detail);
    }

    /**
     * A refresh always reloads page 1, so its reply replaces the list rather than appending to it.
     */
    @Override
    public void onRefresh() {
        syncData();
        platformApi.loadInvestRecords(platEnName, 1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the ones the adapter already holds; its reply is handled as an
        // append.
        platformApi.loadInvestRecords(platEnName, adapter.getPageCount() + 1);
    }

    @Override
    public void onTopActionClick() {
        showLoadingDialog();
        platformApi.loadAccountStatus("account", platEnName);
    }

    // Syncs at most once every ten minutes; otherwise tells the user how long ago the last sync was
    private void syncData() {

        lastSyncTime = AppConfig.getLong(getLastRequestTimeKey() + platEnName, 0);
        currentTime = System.currentTimeMillis();

        // With no stored time the default 0 makes the gap huge, so the first sync always updates.
        // For example, a gap of 330000 ms falls in the last branch and shows min = 5, and a gap of
        // exactly 600000 ms shows 10 without syncing.
        if (currentTime - lastSyncTime > 600000L) {
            assetApi.updatePlatformAsset(platEnName);
            refreshView.setRefreshText(getString(R.string.sync_data));
        } else if (currentTime - lastSyncTime < 60000L) {
            refreshView.setRefreshText(getString(R.string.sync_too_much_in_one_minute));
        } else {
            long min = (currentTime - lastSyncTime) / (60 * 1000);
            refreshView.setRefreshText(getString(R.string.sync_too_much_in_ten_minute, String.valueOf(min)));
        }
    }

    @Override
    protected String getRightTitle() {
        return getString(R.string.activity_platform);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // Opens the platform's detail web page, built by appending platEnName to a fixed path.
        Navigator.openWebPage(this, "", "https://m2.invest-portal.example/platform/detail/" + platEnName);
    }

    /**
     * Includes the user id, or nothing when no user is signed in, so each user keeps separate sync
     * times; callers then append platEnName.
     */
    private String getLastRequestTimeKey() {
        User user = UserSession.getCurrentUser();
        return "last_request_time" + (user != null ? user.id : "");
    }

}

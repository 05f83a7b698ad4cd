/*
 * Lists the records eligible for auto-reinvest, 20 at a time, through
 * OfficialAssetPresenter.queryRenewList. initTopBar binds the views and the adapter and may show a
 * guide bar. onResume shows a loading dialog and reloads page 1 each time the screen comes to the
 * front, so changes made in RenewConfigActivity appear on return. In handleMessage the first-page
 * code replaces items or shows the empty image, the load-more code appends, and the failure code
 * shows a toast and ends the refresh. The one-key button opens RenewConfigActivity with
 * "configAll" set to true.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.asset.model.AssetRecord;
import com.torlevio.debt.api.asset.model.AssetRecordsResponse;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.page.view.TopGuideBarView;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动再投标的列表界面
 */
@Router
public class RenewListActivity extends RefreshableActivity
{

    private View oneKeyButton; // 一键设置
    private ImageView emptyView; // 空状态
    private TopGuideBarView topGuideBar; // 置顶显示条

    private List<AssetRecord> renewItems; // 自动再投列表
    RenewAdapter renewAdapter; // 自动再投标的Adapter

    private String queryType; // 查询类型

    private OfficialAssetPresenter assetService; // 资产服务

    @Override
    protected void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1814: // 自动再投列表查询成功
                dismissLoadingDialog();
                if (msg.obj != null)
                {
                    AssetRecordsResponse response = (AssetRecordsResponse) msg.obj;
                    if (response.records != null && response.records.size() > 0)
                    {
                        emptyView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // Items are replaced only for a non-empty list; an empty reply leaves the
                        // old items behind the empty image.
                        renewAdapter.replaceItems(response.records);
                    }
                    else
                    {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                    int totalCount = response.totalSize;
                    // For example, totalSize 30 with 20 rows loaded keeps load-more enabled, and
                    // once 30 rows are loaded it is turned off.
                    refreshView.finishLoading(totalCount > renewAdapter.getCount());
                }
                break;
            case 1815: // 加载更多成功
                if (msg.obj != null)
                {
                    AssetRecordsResponse response = (AssetRecordsResponse) msg.obj;
                    renewAdapter.appendItems(response.records);
                    int totalCount = response.totalSize;
                    refreshView.finishLoading(totalCount > renewAdapter.getCount());
                }
                break;
            case 1816: // 查询失败
                dismissLoadingDialog();
                showToast((String) msg.obj);
                refreshView.finishRefreshing();
                break;
            default :
                break;
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_renew_list;
    }

    @Override
    protected String getRightTitle()
    {
        return getString(R.string.priciple);
    }

    @Override
    protected void onRightClick()
    {
        super.onRightClick();
        Navigator.openWebPage(this, getString(R.string.renew_priciple),INTRO_URL);
    }

    @Override
    protected void initTopBar()
    {
        super.initTopBar();
        oneKeyButton = findViewById(R.id.renew_onekey_setting);
        emptyView = (ImageView) findViewById(R.id.list_empty);
        topGuideBar = (TopGuideBarView) findViewById(R.id.top_guide_bar);
        oneKeyButton.setOnClickListener(this);
        // Row clicks go to RenewListItemClickListener, which is given this activity.
        this.refreshView.setOnItemClickListener(new RenewListItemClickListener(this));
        
        renewItems = new ArrayList<AssetRecord>();
        renewAdapter = new RenewAdapter(renewItems, this);
        refreshView.setAdapter(renewAdapter);
        // Must run after topGuideBar is looked up, because it configures that view.
        showTopGuideBar();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        showLoadingDialog();
        // Runs on every resume, including the first, which is how the initial page is loaded.
        onRefresh();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.getId() == R.id.renew_onekey_setting)
        {
            Intent intent = new Intent(this, RenewConfigActivity.class);
            intent.putExtra("configAll", true);
            startActivity(intent);
        }
    }

    @Override
    protected void initServices()
    {
        super.initServices();
        assetService = ServiceLocator.getService(OfficialAssetPresenter.class);
    }

    @Override
    public void onRefresh()
    {
        // 每页20条
        assetService.queryRenewList(queryType, 1, 20);
    }

    @Override
    public void onLoadMore()
    {
        // Requests the page after the number of pages the adapter reports as loaded, with the same
        // query type.
        assetService.queryRenewList(queryType, renewAdapter.getPageCount() + 1,
                20);
    }

    @Override
    protected String getMiddleTitle()
    {
        // 标题
        return getResources().getString(R.string.set_auto_renew);
    }

    public void showTopGuideBar(){
    	// The bar is set up only for non-VIP users whose "top_guide_bar_renew" config flag is
    	// false, which is also the default when the flag is absent. Otherwise the bar keeps its
    	// layout visibility.
    	if(!UserSession.getCurrentUser().vip.isVIP){
    		if (!AppConfig.getBoolean("top_guide_bar_renew",false))
    		{
    			topGuideBar.setVisibility(View.VISIBLE);
    			topGuideBar.setBackgroundColor(getResources().getColor(R.color.top_guide_bar_bg_two_color));
    			topGuideBar.setDesc(getString(R.string.top_guide_bar_desc_renew));
    			// The click callback is given this activity.
    			topGuideBar.setOnClickCallback(new RenewTopGuideListener(this));
    		}
    	}
    }
    
    /**
     * Uses the same config key and path suffix as RenewConfigActivity's INTRO_URL and is evaluated
     * once, when the class loads.
     */
    private static final String INTRO_URL = AppConfig.getString("wap_target_url") + "debt/autobuyagainintroduction";
}

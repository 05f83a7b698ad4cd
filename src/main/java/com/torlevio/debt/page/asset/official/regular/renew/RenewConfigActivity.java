/*
 * Shows or edits auto-reinvest settings, either for one record passed as the "renewalModel" extra
 * or for all records when the "configAll" extra is true. handleIntent stores these values, and
 * initTopBar shows a loading dialog and asks OfficialAssetPresenter for the overall setting or for
 * the record's config by code. For a per-record reply, handleMessage shows a read-only fragment
 * when the config is enabled and an editable one otherwise. The overall reply always shows the
 * editable fragment, with locked set. The read-only fragment calls onModifyClick to swap in the
 * editable one, and a successful save message closes the activity.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetAccount;
import com.torlevio.debt.api.asset.model.AssetRecord;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

public class RenewConfigActivity extends AppBaseActivity implements
    RenewConfigShowFragment.ModifyListener
{
    private OfficialAssetPresenter assetService; // 资产服务

    private FragmentManager fragmentManager; // fragment管理器
    private RenewConfigSetFragment configFragment;
    private RenewConfigShowFragment agreementFragment;

    private AssetAccount renewConfig; // 自动再投设置
    private AssetRecord renewItem; // 自动再投列表项
    /**
     * When true, the all-records query is used and the title is always the setting text.
     */
    private boolean configAllMode = false; // 设置所有进入方式

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_renew_config;
    }

    @Override
    protected String getMiddleTitle()
    {
        // 返回标题
        return configAllMode ? getString(R.string.renew_setting)
                : getString(renewItem != null && renewItem.settled
                        ? R.string.renew_detail
                        : R.string.renew_setting);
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
        // INTRO_URL is built once, when the class loads, from the "wap_target_url" config value.
        Navigator.openWebPage(this, getString(R.string.renew_priciple),INTRO_URL);
    }

    @Override
    protected void initTopBar()
    {
        super.initTopBar();

        fragmentManager = getSupportFragmentManager();
        showLoadingDialogWithResId(R.string.dlg_loading);
        // If configAll is false and no record was passed, no query is sent.
        if (configAllMode)
        {
            assetService.queryRenewSetting();
        }
        else if (renewItem != null)
        {
            assetService.queryAutoRenewConfig(renewItem.code);
        }
    }

    @Override
    protected void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        renewItem = (AssetRecord) intent.getSerializableExtra("renewalModel");
        configAllMode = getIntent().getBooleanExtra("configAll", false);
    }

    @Override
    protected void initServices()
    {
        super.initServices();
        assetService = ServiceLocator.getService(OfficialAssetPresenter.class);
    }

    @Override
    protected void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1817: // 查询自动再投设置成功
                dismissLoadingDialog();
                if (msg.obj != null)
                {
                    // Kept so that onModifyClick can later reopen this same config in the editable
                    // fragment.
                    renewConfig = (AssetAccount) msg.obj;
                    showRenewFragment((AssetAccount) msg.obj);
                }
                break;
            case 1818: // 查询自动再投设置失败
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            case 1819: // 自动再投设置成功
                dismissLoadingDialog();
                showToastWithResId(R.string.auto_renew_set_succeed);
                finish();
                break;
            case 1820: // 自动再投设置失败
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            case 1843: // 查询一键设置成功
                dismissLoadingDialog();
                if (msg.obj != null)
                {
                    showManualConfig((AssetAccount) msg.obj);
                }
                break;
            case 1844: // 查询一键设置失败
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            default :
                break;
        }
    }

    /**
     * 展示主要的Fragment
     */
    private void showRenewFragment(AssetAccount config)
    {
        // Copies the record's code and memo into the config before building a fragment. When no
        // record was passed, the reply is ignored and nothing is shown.
        if (this.renewItem != null)
        {
            config.id = renewItem.code;
            config.name = renewItem.memo;
            if (config.enabled)
            {
                agreementFragment = RenewConfigShowFragment.newInstance(config);
                fragmentManager.beginTransaction()
                        .replace(R.id.container, agreementFragment)
                        .commitAllowingStateLoss();
            }
            else
            {
                configFragment = RenewConfigSetFragment.newInstance(config);
                fragmentManager.beginTransaction()
                        .replace(R.id.container, configFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * 展示自动投资设置
     * 
     * @param config Account对象
     */
    private void showManualConfig(AssetAccount config)
    {
        // The config is marked locked before the editable fragment is created from it.
        config.locked = true;
        configFragment = RenewConfigSetFragment.newInstance(config);
        fragmentManager.beginTransaction()
                .replace(R.id.container, configFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onModifyClick()
    {
        // Does nothing until a per-record config reply has been stored in renewConfig.
        if (renewConfig != null)
        {
            configFragment = RenewConfigSetFragment.newInstance(renewConfig);
            this.fragmentManager.beginTransaction()
                    .replace(R.id.container, configFragment)
                    .commitAllowingStateLoss();
        }
    }

    private static final String INTRO_URL = AppConfig.getString("wap_target_url") + "debt/autobuyagainintroduction";
}

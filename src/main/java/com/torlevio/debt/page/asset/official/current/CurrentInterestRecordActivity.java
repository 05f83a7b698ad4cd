/*
 * Shows the income payout records of the current account with their accumulated total. initTopBar
 * builds an empty ProfitAdapter, attaches it to the ListView, shows the loading dialog and asks
 * CurrentAccountService for records; the reply comes back through handleMessage, where 2311 passes
 * the DebtGroupBean to bindInterest and 2312 shows the error. queryInterests is called once, for
 * page 1 with 30 records.
 */
package com.torlevio.debt.page.asset.official.current;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtGroupBean;
import com.torlevio.debt.api.product.DebtTagBean;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 官资产-活期- 收益记录
 * 
 * 
 */
public class CurrentInterestRecordActivity extends AppBaseActivity {
    // 累计已发收益
    TextView totalInterestAmount;
    // 收益的ListView
    ListView interestList;
    // 无数据时的空View
    ImageView emptyView;
    // 活期服务
    private CurrentAccountService interestService;
    // 活期收益列表数据
    private List<DebtTagBean> interestRecords;
    // 活期收益列表适配器
    private ProfitAdapter interestAdapter;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 获取活期收益发放记录成功
            case 2311:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    DebtGroupBean items = (DebtGroupBean) msg.obj;
                    // A success reply with a null obj only dismisses the dialog and changes
                    // nothing else.
                    bindInterest(items);
                }

                break;
            // 获取活期收益发放记录失败
            case 2312:
                dismissLoadingDialog();
                showErrorMessage((String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.fund_interest_record);
    }

    @Override
    protected void initServices() {
        super.initServices();
        interestService = ServiceLocator
                .get(CurrentAccountService.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // 累计已发收益
        totalInterestAmount = (TextView) findViewById(R.id.total_interest_amount);
        // 收益列表
        interestList = (ListView) findViewById(R.id.interest_list);
        // contentView is not declared in this class, so it is a field inherited from a parent
        // activity; bindInterest toggles it against emptyView.
        contentView = findViewById(R.id.content_view);
        // 空的View
        emptyView = (ImageView) findViewById(R.id.list_empty);
        // 收益结果列表的数据
        interestRecords = new ArrayList<DebtTagBean>();
        // 初始化收益结果列表适配器
        interestAdapter = new ProfitAdapter(
                interestRecords);
        // 绑定收益列表
        interestList.setAdapter(interestAdapter);
        // Requested from initTopBar, so the list loads once per creation and not on each resume.
        showLoadingDialogWithResId(R.string.dlg_loading);
        // 请求收益记录的数据
        interestService.queryInterests(1, 30);
    }

    /**
     * 更新界面
     *
     */
    private void bindInterest(DebtGroupBean outlets) {
        // With at least one tag, the content and total show and the tags go to the adapter; an
        // empty or null tag list shows only emptyView and leaves the total label unset.
        if (outlets.tags != null && outlets.tags.size() > 0) {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            totalInterestAmount.setText(
                    MoneyFormat
                            .formatCurrency(outlets.total));
            interestAdapter.setItems(outlets.tags);
        } else {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }





}

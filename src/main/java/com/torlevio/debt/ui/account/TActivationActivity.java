/*
 * Activates a T-code and lists quotas page by page. initUI wires the code input and two buttons,
 * attaches a QuotaListAdapter to the inherited list view and calls refreshData. refreshData clears
 * the service's quotas and requests page 1 at 20 per page, and loadMoreData asks for the page
 * after the adapter's current one. Replies arrive as state messages: account info fills the total
 * amount text, a first-page reply replaces the adapter data, a next-page reply appends to it, and
 * a successful activation reloads from page 1.
 */
package com.torlevio.debt.ui.account;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.adapter.QuotaListAdapter;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.platform.api.account.model.AccountInfo;
import com.torlevio.platform.api.account.model.PageResult;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class TActivationActivity extends RefreshableActivity {
    EditText tcodeInput;
    View activateButton;
    TextView quotaView;
    View toBorrowListButton;

    private AccountService activationService;

    /**
     * This is the raw list the adapter is built with; later data reaches the adapter through
     * setData and addData.
     */
    private List items;
    private QuotaListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_t_activation;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.T_activation);
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        activationService = (AccountService) ServiceManager.getService(AccountService.class);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tcodeInput = (EditText) findViewById(R.id.tcode);
        activateButton = findViewById(R.id.activate);
        quotaView = (TextView) findViewById(R.id.exclusiveQuota);
        toBorrowListButton = findViewById(R.id.to_borrow_list);
        activateButton.setOnClickListener(this);
        toBorrowListButton.setOnClickListener(this);

        items = new ArrayList();
        adapter = new QuotaListAdapter(items, this);
        // listView and refreshListView are not declared in this class; they come from
        // RefreshableActivity.
        listView.setAdapter(adapter);

        refreshData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activate:
                activate();
                break;
            case R.id.to_borrow_list:
                goToBorrowList();
                break;
        }
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            // account info loaded
            case 1342177287:
                if(msg.obj != null) {
                    AccountInfo info = (AccountInfo) msg.obj;
                    // The amount goes through MoneyFormatter and is inserted into the total_amount
                    // string resource.
                    quotaView.setText(getResources().getString(R.string.total_amount,
                            MoneyFormatter.format(info.totalAmount)));
                }
                break;
            // T-code activated
            case 1342177295:
                showToast(R.string.tcode_activation_succeed);
                // After a successful activation the list is reloaded from page 1, so it shows the
                // quotas as they are now.
                refreshData();
                break;
            // T-code activation failed
            case 1342177296:
                showToast((String) msg.obj);
                break;
            // first page loaded
            case 1342177299:
                dismissLoadingDialog();
                if(msg.obj != null) {
                    PageResult result = (PageResult) msg.obj;
                    adapter.setData(result.items);
                    refreshListView.onRefreshComplete();
                }
                break;
            // next page loaded
            case 1342177300:
                if(msg.obj != null) {
                    PageResult result = (PageResult) msg.obj;
                    adapter.addData(result.items);
                    // No loading dialog is dismissed here, because loadMoreData does not show one.
                    refreshListView.onRefreshComplete();
                }
                break;
            // loading failed
            case 1610612743:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                // The failure case also ends the refresh, so the list can be pulled again.
                refreshListView.onRefreshComplete();
                break;
        }
    }

    @Override
    public void refreshData() {
        showLoadingDialog(R.string.dlg_loading);
        activationService.clearQuotas();
        activationService.loadQuotas(1, 20);
    }

    @Override
    public void loadMoreData() {
        // Example: if the adapter reports page 2, this requests page 3, again with 20 items per
        // page.
        activationService.loadQuotas(adapter.getPage() + 1, 20);
    }

    public void activate() {
        String tcode = tcodeInput.getText().toString();
        // The second check rejects input made only of spaces, since "   " trims to empty; the
        // trimmed code is what gets sent, so " AB12 " goes out as "AB12".
        if(TextUtils.isEmpty(tcode) || TextUtils.isEmpty(tcode.trim())) {
            showToast(R.string.tcode_not_empty);
        } else {
            activationService.activate(tcode.trim());
        }
    }

    public void goToBorrowList() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("refreshBorrows", true);
        // HomeActivity receives refreshBorrows=true. This activity is not finished, so it stays on
        // the back stack beneath it.
        startActivity(intent);
    }
}

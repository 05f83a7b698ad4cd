package com.torlevio.debt.ui.account;

import android.os.Message;
import android.widget.ListView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.BankListAdapter;
import com.torlevio.debt.logic.BankService;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.common.ListResponse;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the banks that BankService loads; taps are handled by BankItemClickListener.
 */
public class BankListActivity extends DebtBaseActivity {
    ListView listView;

    List banks;

    private BankListAdapter bankAdapter;
    private BankService bankService;

    @Override
    protected int getContentView() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.bank_card_list);
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        bankService = (BankService) ServiceManager.getService(BankService.class);
    }

    @Override
    protected void initUI() {
        super.initUI();
        listView = (ListView) findViewById(R.id.bank_list);
        // Starts with an empty list so the list view can be set up before the load finishes.
        banks = new ArrayList();
        bankAdapter = new BankListAdapter(this, banks);
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(new BankItemClickListener(this));
        // Both the loaded and the failed case dismiss this dialog.
        showLoadingDialog();
        bankService.loadBanks();
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            // bank list loaded
            case 1610612779:
                dismissLoadingDialog();
                if(msg.obj != null) {
                    ListResponse response = (ListResponse) msg.obj;
                    // The field is replaced by the response list; a null result keeps the previous
                    // list.
                    banks = response.items;
                    bankAdapter.setData(banks);
                }
                break;
            // bank list failed to load
            case 1610612780:
                dismissLoadingDialog();
                break;
        }
    }
}

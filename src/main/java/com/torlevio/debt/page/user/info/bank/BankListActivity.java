/*
 * Shows the banks loaded through AccountService in a ListView. initTopBar builds an empty list and
 * adapter, attaches them, shows a loading dialog and asks the service for the list. The reply
 * comes back through handleMessage, which closes the dialog and either hands the new list to the
 * adapter or shows the error text.
 */
package com.torlevio.debt.page.user.info.bank;

import android.os.Message;
import android.widget.ListView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.api.account.bean.BankListBean;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the banks that AccountService loads; taps are handled by BankListItemClickListener, which
 * sends the chosen bank as message 2.
 */
public class BankListActivity extends AppBaseActivity {
    ListView listView;

    /**
     * Starts as the same empty list the adapter was built with and is later pointed at the loaded
     * list; it is public, so other classes can read it.
     */
    public List<BankBean> bankList;

    private BankAdapter bankAdapter;
    private AccountService bankService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.bank_card_list);
    }

    @Override
    protected void initServices() {
        super.initServices();
        // initTopBar calls loadBankList on this service, so it has to be set before initTopBar
        // runs.
        bankService = ServiceLocator.get(AccountService.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        listView = (ListView) findViewById(R.id.bank_list);
        bankList = new ArrayList<BankBean>();
        bankAdapter = new BankAdapter(this, bankList);
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(new BankListItemClickListener(this));
        // The dialog stays up until message 5653 or 5654 arrives; both of them dismiss it.
        showLoadingDialog();
        bankService.loadBankList();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // bank list loaded
            case 5653:
                dismissLoadingDialog();
                // A success message with no payload leaves whatever list is already on screen,
                // which may still be the empty one.
                if(msg.obj != null) {
                    BankListBean response = (BankListBean) msg.obj;
                    // The field is replaced by the response list; a null list keeps the previous
                    // one.
                    if (response.list != null) {
                        bankList = response.list;
                        bankAdapter.setBeans(bankList);
                    }
                }
                break;
            // bank list failed to load
            case 5654:
                dismissLoadingDialog();
                // The failure payload is used as the text to show.
                showToast((String) msg.obj);
                break;
        }
    }
}

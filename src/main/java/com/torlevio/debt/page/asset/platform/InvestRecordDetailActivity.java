/*
 * Shows one investment record in a list. The record arrives as the serializable "investRecord"
 * intent extra, which PlatformInvestRecordActivity puts there. When isVoucherUsingValid is set,
 * the detail is fetched through PlatformPresenter under a loading dialog, and the reply arrives
 * later as a Message in handleMessage. Otherwise the passed record is shown at once with an empty
 * item list.
 */
package com.torlevio.debt.page.asset.platform;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.InvestRecordBean;
import com.torlevio.debt.api.platform.bean.InvestRecordDetailResultBean;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.Collections;

public class InvestRecordDetailActivity extends AppBaseActivity implements AdapterView
        .OnItemClickListener{

    private ListView listView;
    private InvestRecordDetailAdapter adapter;
    private PlatformPresenter platformApi;
    private InvestRecordBean investRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_invest_detail;
    }

    @Override
    protected void initServices() {
        // initTopBar calls platformApi, so the presenter must be assigned before the top bar is
        // set up.
        platformApi = ServiceLocator.getService(PlatformPresenter.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        listView = (ListView) findViewById(R.id.lv_invest_record);
        adapter = new InvestRecordDetailAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // With no extra nothing is loaded or set, and the list stays as the adapter starts.
        investRecord = (InvestRecordBean) getIntent().getSerializableExtra("investRecord");

        if (investRecord != null) {
            // The detail request is keyed by the record's platId and id; the other branch shows
            // the record as passed, with an empty item list.
            if (investRecord.isVoucherUsingValid) {
                showLoadingDialog();
                platformApi.loadInvestRecordDetail(investRecord.platId, investRecord.id);
            } else {
                adapter.setInvestRecord(investRecord);
                adapter.setItems(Collections.EMPTY_LIST);
            }
        }
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.platform_invest_record_detail_title);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what){
            // This reply carries an InvestRecordDetailResultBean and must not be null. Its
            // data.bid replaces the record the adapter shows; if data is null, only the dialog is
            // dismissed.
            case 8240:
                dismissLoadingDialog();
                InvestRecordDetailResultBean resultBean = (InvestRecordDetailResultBean) msg.obj;
                if (resultBean.data != null) {
                    adapter.setInvestRecord(resultBean.data.bid);
                    adapter.notifyDataSetChanged();
                }
                break;
            // This reply carries a String message, which is shown as a toast after the dialog
            // closes.
            case 8241:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

package com.torlevio.debt.page.user.info.bank;

import android.os.Message;
import android.text.TextUtils;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.TaskSuccessBean;
import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.util.StringUtils;

/**
 * Binds the user's first bank card through the BindCardView form. A user whose card is already
 * bound sees BankInfoActivity instead (the openers decide by UserSession.isBankCardBound).
 */
public class BindCardActivity extends AppBaseActivity {
    private BindCardView bindCardView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_bind;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.bank_card_bind);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        bindCardView = (BindCardView) findViewById(R.id.bind_card_view);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The code went to the telephone reserved at the bank; the countdown already runs.
            case 5637: {
                VerifyCodeBean bean = (VerifyCodeBean) msg.obj;
                String telephone = TextUtils.isEmpty(bean.telephone) ? bindCardView.getTelephone() : bean.telephone;
                showToast(getString(R.string.get_verifycode_succeed, StringUtils.maskPhone(telephone)));
                break;
            }
            case 5638:
                bindCardView.stopCountdown();
                showToast((String) msg.obj);
                break;
            // Bound: the configured "tasktips_bankcard" tip joins the toast when the newcomer task
            // counts as done; the user is fetched again so every screen sees the card.
            case 5639: {
                dismissLoadingDialog();
                TaskSuccessBean taskSuccessBean = (TaskSuccessBean) msg.obj;
                if ("OK".equals(taskSuccessBean.taskStatus)) {
                    showToast(getString(R.string.bank_bind_succeed) + ", " + AppConfig.get("tasktips_bankcard"));
                } else {
                    showToast(getString(R.string.bank_bind_succeed));
                }
                UserSession.refresh(true);
                this.finish();
                break;
            }
            case 5640:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
        }
    }
}

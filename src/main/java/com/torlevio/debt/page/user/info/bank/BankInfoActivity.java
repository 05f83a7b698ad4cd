package com.torlevio.debt.page.user.info.bank;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.util.StringUtils;

/**
 * Shows the bound card (bank, masked card number, masked real name). The card cannot be changed
 * here: the user is asked to contact customer service.
 */
public class BankInfoActivity extends AppBaseActivity {

    @BindView(R.id.bank_name)
    TextView bankNameText;
    @BindView(R.id.bank_no)
    TextView bankNoText;
    @BindView(R.id.realname)
    TextView realnameText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.bank_card_bind);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        User user = UserSession.getCurrentUser();
        // Opened only for a bound card, so the session user holds it.
        if (user != null) {
            bankNameText.setText(user.bankName);
            bankNoText.setText(StringUtils.maskExceptTail(user.bankNo));
            realnameText.setText(StringUtils.maskFirstChar(user.realname));
        }
    }

    @OnClick(R.id.contact_us)
    public void contactUs() {
        Navigator.dial(this, "tel:4000000000");
    }
}

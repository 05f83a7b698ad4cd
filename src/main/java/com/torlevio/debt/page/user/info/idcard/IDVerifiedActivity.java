/*
 * Read-only screen that shows an identity already verified. The name and ID number arrive as the
 * intent extras "realname" and "idcardNo" and are displayed masked: the name with maskFirstChar
 * and the number with maskExceptTail.
 */
package com.torlevio.debt.page.user.info.idcard;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.util.StringUtils;

public class IDVerifiedActivity extends AppBaseActivity {

    private String realname;
    private String idcardNo;
    @BindView(R.id.realname_tv)
    TextView realnameTv;
    @BindView(R.id.idcard_tv)
    TextView idcardTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_verified;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.id_verify);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        realname = intent.getStringExtra("realname");
        idcardNo = intent.getStringExtra("idcardNo");
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // Relies on handleIntent having filled both fields before this runs; otherwise the mask
        // helpers receive null.
        realnameTv.setText(StringUtils.maskFirstChar(realname));
        idcardTv.setText(StringUtils.maskExceptTail(idcardNo));
    }
}

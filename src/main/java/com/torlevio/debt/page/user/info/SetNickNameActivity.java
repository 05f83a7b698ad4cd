/*
 * Takes a nickname from the input, sends it through AccountService and handles the reply in
 * handleMessage, where 5668 carries the saved NicknameBean and 5669 an error text. The views are
 * looked up in initTopBar and the service is fetched in initServices, so both must have run before
 * the confirm button is tapped. submitNickname opens a loading dialog, and both reply cases close
 * it.
 */
package com.torlevio.debt.page.user.info;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.NicknameBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 设置昵称: asked for before investing on a third-party platform (ConditionGuard,
 * VerifyIdCardActivity). The saved nickname is copied into the session user.
 */
public class SetNickNameActivity extends AppBaseActivity {

    EditText nicknameInput;
    View confirmButton;

    private AccountService accountService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.set_nickname);
    }

    @Override
    protected void initServices() {
        super.initServices();
        accountService = ServiceLocator.get(AccountService.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        nicknameInput = (EditText) findViewById(R.id.nickname);
        confirmButton = findViewById(R.id.confirm_btn);
        // The activity is the click listener; onClick picks the button by its view id.
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5668: {
                dismissLoadingDialog();
                // msg.obj holds the NicknameBean that the service returned for this case.
                NicknameBean bean = (NicknameBean) msg.obj;
                // The session user takes the reply, so UserSession.hasNickName is true from now on.
                User user = UserSession.getCurrentUser();
                if (user != null) {
                    user.nickname = bean.nickname;
                    user.nicknameFlag = bean.nicknameFlag;
                    // The name and its flag are saved together, so later reads of the session user
                    // see both.
                    UserSession.saveUser(user);
                }
                showToast(R.string.set_nickname_succeed);
                // The screen closes only on success; on 5669 it stays open so the nickname can be
                // edited and sent again.
                finish();
                break;
            }
            case 5669:
                dismissLoadingDialog();
                // For this case msg.obj is the error text, shown as it is.
                showToast((String) msg.obj);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.confirm_btn) {
            submitNickname();
        }
    }

    public void submitNickname() {
        // Trimmed, so "   " counts as empty and " Tom " is sent as "Tom".
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.nickname_not_empty);
            return;
        }
        showLoadingDialogWithResId(R.string.dlg_loading);
        // handleMessage handles the outcome: 5668 when the nickname is saved, 5669 with an error
        // text.
        accountService.setNickname(nickname);
    }
}

/*
 * Non-cancelable dialog that collects a username and password and hands them to a LoginListener.
 * The title comes from the string resource id given to the constructor. The username field is
 * prefilled with the session user's telephone when one exists. The login button does not dismiss
 * the dialog, so closing it after a login attempt is left to the listener, while cancel dismisses
 * the dialog and then calls onCancel.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;

/**
 * 登录验证对话框
 */
public class LoginAuthDialog extends Dialog implements View.OnClickListener {
    private EditText usernameInput;
    private EditText passwordInput;
    private LoginListener listener;
    private int titleRes;

    private Button loginButton;
    private Button cancelButton;

    public interface LoginListener {
        void onLogin(String username, String password);

        void onCancel();
    }

    public LoginAuthDialog(Context context, LoginListener listener, int titleres) {
        super(context, R.style.dialog);
        this.titleRes = titleres;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_auth);
        initViews();
    }

    private void initViews() {
        // Back-key and outside-touch dismissal are blocked, so the dialog stays until cancel is
        // pressed or something calls dismiss.
        setCancelable(false);
        TextView title = (TextView) findViewById(R.id.login_auth_title);
        title.setText(titleRes);
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.btn_login);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        User user = UserSession.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.telephone)) {
            usernameInput.setText(user.telephone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                submit();
                break;

            case R.id.btn_cancel:
                dismiss();
                listener.onCancel();
                break;
        }
    }

    /**
     * Sends the raw field text, empty strings included, without checks; like the cancel path, it
     * calls the listener without a null check.
     */
    private void submit() {
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        listener.onLogin(username, password);
    }
}

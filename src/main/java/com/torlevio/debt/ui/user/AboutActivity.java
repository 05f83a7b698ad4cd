/*
 * About screen that shows the installed version name, runs an update check through
 * UmengUpdateAgent when the version row is tapped, and places a call when the contact row is
 * tapped. Both rows send their taps to this activity's onClick, which dispatches by view id, and a
 * long press on the version row only toasts the version. The update listener is set on the agent
 * before each forced check and cleared in onDestroy.
 */
package com.torlevio.debt.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 *          类描述： 关于页面，软件升级和联系我们
 */
public class AboutActivity extends DebtBaseActivity {

    View versionUpdateView;
    View contactUsView;
    TextView currentVersionView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        versionUpdateView = findViewById(R.id.version_update_view);
        contactUsView = findViewById(R.id.contact_us_view);
        currentVersionView = (TextView) findViewById(R.id.current_version);
        versionUpdateView.setOnClickListener(this);
        contactUsView.setOnClickListener(this);
        versionUpdateView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click and no update check follow
                // it.
                return showCurrentVersion();
            }
        });

        // The version name fills the placeholder in the current_version format string.
        currentVersionView.setText(getResources().getString(R.string.current_version, AppUtils.getVersionName(this)));
    }


    @Override
    protected String getPageTitle() {
        return getResources().getString(R.string.about_tzj);
    }

    /**
     * 提示当前版本号
     */
    public boolean showCurrentVersion() {
        showToast(getResources().getString(R.string.current_version_toast, AppUtils.getVersionName(this)));
        return true;
    }

    /**
     * Description:检查有没有新版本,并且自动更新
     */
    public void checkForUpdate() {
        // The listener closes this dialog first, whatever status comes back.
        showLoadingDialog(R.string.version_update_loading);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int i, UpdateResponse updateResponse) {
                dismissLoadingDialog();
                switch (i) {
                    case UpdateStatus.Yes:
                        // A newer version exists, so a second loading dialog with the downloading
                        // text is shown.
                        AboutActivity.this.showLoadingDialog(R.string.version_update_downloading);
                        break;
                    case UpdateStatus.No:
                        showToast(getString(R.string.version_is_lastest));
                        break;
                    case UpdateStatus.Timeout:
                        showToast(getString(R.string.version_update_failed));
                        break;
                    // Any other status only closes the first dialog.
                    default:
                }
            }
        });
        // Starts the check, and its result arrives through the listener set above.
        UmengUpdateAgent.forceUpdate(this);
    }


    public void callHotline() {
        // ACTION_CALL places the call directly instead of opening the dialer, and it needs the
        // CALL_PHONE permission.
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
        startActivity(phoneIntent);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, and ids not matched here are left to it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.version_update_view:
                checkForUpdate();
                break;
            case R.id.contact_us_view:
                callHotline();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener holds this activity, so it is dropped once the screen is destroyed.
        UmengUpdateAgent.setUpdateListener(null);
    }
}

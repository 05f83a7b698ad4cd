/*
 * Base fragment that inflates the subclass layout, binds views and fills the top bar titles from
 * overridable hooks, like AppBaseActivity but without a back button. Loading dialogs are borrowed
 * from the host activity, which must be an AppBaseActivity for the casts to succeed. handleMessage
 * maps the shared message codes to toasts, a login redirect or the error page, but only while the
 * fragment is added and visible. requestUserInfo fetches the user through BaseFragmentUserCallback
 * and BaseFragmentHandler and ends in onUserInfoLoaded.
 */
package com.torlevio.debt.page.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.ui.CommonFragment;

public abstract class BaseFragment extends CommonFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Posts to the thread that creates the fragment; BaseFragmentUserCallback sends codes 1 and 2
     * here.
     */
    Handler handler = new BaseFragmentHandler(this);

    protected abstract int getLayoutId();

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive while the fragment is detached or hidden are dropped, so no toast
        // or redirect comes from a fragment the user cannot see.
        if (isAdded() && isVisible()) {
            switch (msg.what) {
                case -1728053246:
                    dismissLoadingDialog();
                    showToast(R.string.network_error);
                    break;
                case -1728053245:
                    dismissLoadingDialog();
                    showToast(R.string.auth_key_expires);
                    // The same login redirect as the activity, with the source_from extra marking
                    // why it opened.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("source_from", "auth_token_expires_from");
                    startActivity(intent);
                    break;
                case -1728053244:
                    dismissLoadingDialog();
                    showToast(R.string.server_error);
                    break;
                case -1728053243:
                    Navigator.openErrorPage(getActivity());
                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching to it, because the fragment manager
        // adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Since onTouch returns true, touches on the root are consumed here instead of falling
        // through to views behind the fragment.
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        // Subclasses override initView to find extra views; it runs after binding, so bound fields
        // are already set.
        initView(view);
        return view;
    }

    protected void initView(View view) {
    		if(isTopBarEnabled()) {
	        TextView middleTitle = (TextView) view.findViewById(R.id.middle_title);
	        if (middleTitle != null && !TextUtils.isEmpty(getMiddleTitle())) {
	            middleTitle.setText(getMiddleTitle());
	        }
	      
	        TextView rightTitle = (TextView) view.findViewById(R.id.right_title);
	        // The right button listener is wired only when a right title is shown.
	        if (rightTitle != null) {
	        	if (!TextUtils.isEmpty(getRightTitle())) {
	        		rightTitle.setText(getRightTitle());
	        		view.findViewById(R.id.top_bar_right).setOnClickListener(this);
	            }
	         }
    		}
    }

    protected String getMiddleTitle() {
        return null;
    }
    
    protected String getRightTitle() {
        return null;
    }

    protected boolean isTopBarEnabled() {
        return true;
    }
    
    /**
     * Casts the host activity, so a host of another type raises ClassCastException.
     */
    protected void showLoadingDialog() {
        ((AppBaseActivity) getActivity()).showLoadingDialog();
    }

    protected void showLoadingDialogWithResId(int messageRes) {
        ((AppBaseActivity) getActivity()).showLoadingDialogWithResId(messageRes);
    }

    public void dismissLoadingDialog() {
        // Skips the call when the fragment has no host activity.
        if (getActivity() != null && (AppBaseActivity) getActivity() != null) {
            ((AppBaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    protected void requestUserInfo() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        ApiClient.getInstance().create(UserApi.class).fetchUser().enqueue(new BaseFragmentUserCallback(this));
    }

    protected void onUserInfoLoaded() {}

    /**
     * Empty here; PtrFragment and RefreshableFragment make it abstract.
     */
    public void onRefresh() {}

    @Override
    public void onClick(View v) {
        // Only the right button is handled; fragments have no back button action.
        if (v.getId() == R.id.top_bar_right) {
            onRightClick();
        } 
    }

    protected void onRightClick() {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

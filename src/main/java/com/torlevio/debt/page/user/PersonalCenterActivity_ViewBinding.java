/*
 * ButterKnife view binding for PersonalCenterActivity. The constructor fills the five @BindView
 * TextViews, then finds eleven clickable rows and gives each a debouncing listener that calls the
 * matching @OnClick method on the target. Each row view is kept in a field so that unbind can
 * detach its listener. unbind nulls the target's fields, clears every listener and drops target,
 * and a second call throws. Any id missing from the inflated layout makes findRequiredView throw,
 * naming the field or method in the message.
 */
package com.torlevio.debt.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind. Its null state is what marks the
     * binding as cleared.
     */
    protected T target;

    /**
     * One field per clickable row, held only so that unbind can call setOnClickListener(null) on
     * the same view that received the listener.
     */
    private View vipView;
    private View idCardVerifyView;
    private View telephoneView;
    private View bankcardView;
    private View pwdMgrView;
    private View thirdPartyView;
    private View receiveAddressView;
    private View feedbackView;
    private View aboutUsView;
    private View currentVersionView;
    private View logoutView;

    @UiThread
    public PersonalCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each row lookup. Its value is copied into the row's own field before the next
        // lookup overwrites it.
        View view;
        // findRequiredViewAsType also checks the view's class, so a layout element of another type
        // fails here rather than at first use.
        target.tvVipLievel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLievel'", TextView.class);
        target.tvVerifiedName = Utils.findRequiredViewAsType(source, R.id.tv_verified_name, "field 'tvVerifiedName'", TextView.class);
        target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        target.tvBankcardNo = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_no, "field 'tvBankcardNo'", TextView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        // Each listener receives this binding and the target. On click it calls only the target's
        // method.
        view = Utils.findRequiredView(source, R.id.rl_vip, "method 'gotoVipCenter'");
        vipView = view;
        view.setOnClickListener(new VipCenterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_idcard_verify, "method 'verifyIDCard'");
        idCardVerifyView = view;
        view.setOnClickListener(new VerifyIdCardClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_telephone, "method 'verifyTel'");
        telephoneView = view;
        view.setOnClickListener(new VerifyTelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_bankcard, "method 'bindBankcard'");
        bankcardView = view;
        view.setOnClickListener(new BindBankcardClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_pwd_mgr, "method 'managePwd'");
        pwdMgrView = view;
        view.setOnClickListener(new ManagePwdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_third_party_account, "method 'manageThirdPartyAccount'");
        thirdPartyView = view;
        view.setOnClickListener(new ThirdPartyAccountClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_receive_address, "method 'editReceiveAddress'");
        receiveAddressView = view;
        view.setOnClickListener(new ReceiveAddressClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'gotoFeedBack'");
        feedbackView = view;
        view.setOnClickListener(new FeedbackEntryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'gotoAboutUs'");
        aboutUsView = view;
        view.setOnClickListener(new AboutUsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_current_version, "method 'checkVersion'");
        currentVersionView = view;
        view.setOnClickListener(new CheckVersionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_logout, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new LogoutClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException when unbind has already run, since the first call sets
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvVipLievel = null;
        target.tvVerifiedName = null;
        target.tvTelephone = null;
        target.tvBankcardNo = null;
        target.tvVersionCode = null;

        // Listeners are cleared before the fields are dropped, so no row keeps a reference to its
        // listener and, through it, to the activity.
        vipView.setOnClickListener(null);
        vipView = null;
        idCardVerifyView.setOnClickListener(null);
        idCardVerifyView = null;
        telephoneView.setOnClickListener(null);
        telephoneView = null;
        bankcardView.setOnClickListener(null);
        bankcardView = null;
        pwdMgrView.setOnClickListener(null);
        pwdMgrView = null;
        thirdPartyView.setOnClickListener(null);
        thirdPartyView = null;
        receiveAddressView.setOnClickListener(null);
        receiveAddressView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        currentVersionView.setOnClickListener(null);
        currentVersionView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;

        this.target = null;
    }
}

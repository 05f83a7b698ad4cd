/*
 * Shows a phone number that is already verified. The number travels in the fragment's arguments
 * under "telephone" and is read back in onCreate. initView then puts its masked form into the
 * telephone view.
 */
package com.torlevio.debt.page.user.info.telephone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.library.util.StringUtils;

public class TelVerifiedFragment extends BaseFragment {
    private String telephone;

    TextView telephoneTV;

    /**
     * Keeping the number in the arguments rather than only in a field lets it survive the system
     * re-creating the fragment, because arguments are restored with it.
     */
    public static TelVerifiedFragment newInstance(String telephone) {
        TelVerifiedFragment fragment = new TelVerifiedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("telephone", telephone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        telephone = bundle.getString("telephone");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tel_verified;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        telephoneTV = (TextView) contentView.findViewById(R.id.telephone);
        // An empty or null number leaves the layout's own text in place.
        if (!TextUtils.isEmpty(telephone)) {
            telephoneTV.setText(StringUtils.maskPhone(telephone));
        }
    }
}

/*
 * Shows one full-bleed guide image whose drawable id arrives through the fragment arguments. Only
 * the page showing welcome_fifth reacts to taps, and a tap there navigates to HomeActivity.
 */
package com.torlevio.debt.page.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.util.Navigator;

/**
 * 启动页视图
 *
 */
public class GuideFragment extends Fragment implements View.OnClickListener {

    private int resId;

    /**
     * Keeping the id in the arguments Bundle lets the framework restore it when it recreates the
     * fragment.
     */
    public static GuideFragment newInstance(int resId) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("resId", resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; otherwise getArguments() returns
        // null here.
        resId = getArguments().getInt("resId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView guideIV = view.findViewById(R.id.guide_image);
        guideIV.setBackgroundResource(resId);
        // The later setOnClickListener call replaces the earlier one, so taps on the last image go
        // to GuideFinishClickListener.
        if (resId == R.drawable.welcome_fifth) {
            guideIV.setOnClickListener(this);
            guideIV.setOnClickListener(new GuideFinishClickListener(this));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the guide_image id triggers navigation, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.guide_image:
                Navigator.launch(getActivity(), HomeActivity.class);
                break;
            default:
                break;
        }
    }
}

package com.mobile.vid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hindijokesstory.R;
import com.mobile.vid.widget.ProgressWebView;

public class PrivacyPolicyFragment extends Fragment {

    private ProgressWebView webView;

    /**
     * No arguments are stored, so every instance shows the same page.
     */
    public static PrivacyPolicyFragment newInstance() {
        return new PrivacyPolicyFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_blog, null);
        webView = view.findViewById(R.id.webView);
        // Set before loadUrl so that the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.video-app.example/privacy-policy");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}

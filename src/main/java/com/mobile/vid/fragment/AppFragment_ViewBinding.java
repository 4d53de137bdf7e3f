package com.mobile.vid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hindijokesstory.R;

public class AppFragment_ViewBinding implements Unbinder {
    private AppFragment target;

    /**
     * Every bound view is required. A missing id or a wrong view type throws while binding.
     */
    public AppFragment_ViewBinding(AppFragment target, View source) {
        this.target = target;

        target.guideBanner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'guideBanner'", ImageView.class);
        target.guideRv = Utils.findRequiredViewAsType(source, R.id.guide_rv, "field 'guideRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppFragment target = this.target;
        // A second unbind throws, so unbind exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBanner = null;
        target.guideRv = null;
    }
}

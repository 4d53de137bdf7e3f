/*
 * Lists guide titles in item_guide rows, setting each row's guide_title text to its string.
 */
package com.mobile.vid.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hindijokesstory.R;

import java.util.List;

public class GuideAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GuideAdapter(List<String> titles) {
        super(R.layout.item_guide, titles);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.guide_title, item);
    }
}

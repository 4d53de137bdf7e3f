package com.mobile.vid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hindijokesstory.R;
import com.mobile.vid.activity.ColumnDetailsActivity;
import com.mobile.vid.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the guide titles from string resources as a list. Tapping an entry opens
 * ColumnDetailsActivity for that entry.
 */
public class AppFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.guide_banner)
    ImageView guideBanner;
    @BindView(R.id.guide_rv)
    RecyclerView guideRv;

    private GuideAdapter guideAdapter;
    private List<String> guideTitles = new ArrayList<>();
    Unbinder unbinder;

    public AppFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ attributes get no container to
        // apply to.
        View view = inflater.inflate(R.layout.fragment_guide, null);
        // The returned Unbinder must be released in onDestroyView. The bound view fields stay null
        // until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Titles are appended in resource order 1 to 10 and empty ones are skipped, so a position
        // need not match the resource number. With guide_title2 empty, guide_title3 sits at
        // position 1.
        guideTitles.clear();
        String title1 = getActivity().getResources().getString(R.string.guide_title1);
        if (!TextUtils.isEmpty(title1)) {
            guideTitles.add(title1);
        }
        String title2 = getActivity().getResources().getString(R.string.guide_title2);
        if (!TextUtils.isEmpty(title2))
            guideTitles.add(title2);
        String title3 = getActivity().getResources().getString(R.string.guide_title3);
        if (!TextUtils.isEmpty(title3))
            guideTitles.add(title3);
        String title4 = getActivity().getResources().getString(R.string.guide_title4);
        if (!TextUtils.isEmpty(title4))
            guideTitles.add(title4);
        String title5 = getActivity().getResources().getString(R.string.guide_title5);
        if (!TextUtils.isEmpty(title5))
            guideTitles.add(title5);
        String title6 = getActivity().getResources().getString(R.string.guide_title6);
        if (!TextUtils.isEmpty(title6))
            guideTitles.add(title6);
        String title7 = getActivity().getResources().getString(R.string.guide_title7);
        if (!TextUtils.isEmpty(title7))
            guideTitles.add(title7);
        String title8 = getActivity().getResources().getString(R.string.guide_title8);
        if (!TextUtils.isEmpty(title8))
            guideTitles.add(title8);
        String title9 = getActivity().getResources().getString(R.string.guide_title9);
        if (!TextUtils.isEmpty(title9))
            guideTitles.add(title9);
        String title10 = getActivity().getResources().getString(R.string.guide_title10);
        if (!TextUtils.isEmpty(title10))
            guideTitles.add(title10);

        // Runs after all titles are collected, so the adapter starts with the complete list.
        setupGuideList();
    }

    private void setupGuideList() {
        guideAdapter = new GuideAdapter(guideTitles);
        guideRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        guideRv.setAdapter(guideAdapter);
        guideAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. They must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is the filtered title list.
        String content = (String) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), ColumnDetailsActivity.class);
        // The index sent is the list position, not the number of the title resource.
        intent.putExtra("index", position);
        // Concatenating with "" turns a null title into the text "null".
        intent.putExtra("title", content + "");
        startActivity(intent);
    }
}

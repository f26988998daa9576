/*
 * Shows a dialog with the inviter's avatar, name and ID above a paged list of invite records, or
 * an empty-state icon and text when there are none. initView reads the two beans stored by the
 * constructor. It fills the header and then either builds the pager or shows the empty state.
 * setupPager depends on the RecyclerView and indicator references that initView captures first.
 */
package com.game.cytk.widegt.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.common.BaseApp;
import com.game.app.utils.SafeClickListener;
import com.game.app.utils.GlideUtils;
import com.game.cytk.R;
import com.game.cytk.adapter.InviteRecordAdapter;
import com.game.cytk.databinding.DialogInviteRecordBinding;
import com.game.cytk.net.bean.InviteRecordBean;
import com.game.cytk.net.bean.MyInviteBean;
import com.game.cytk.widegt.pager.PageIndicatorView;
import com.game.cytk.widegt.pager.PagerConfig;
import com.game.cytk.widegt.pager.PagerGridLayoutManager;
import com.game.cytk.widegt.pager.PagerGridSnapHelper;

public class InviteRecordDialog extends AbstractDialog<DialogInviteRecordBinding> {

    /**
     * Source of the record list; it may be null, and null is treated like an empty list.
     */
    private InviteRecordBean      record;
    /**
     * Header data; when null the avatar, name and ID views are left untouched.
     */
    private MyInviteBean.AprtListDTO     dto;
    private Context               context;
    private RecyclerView      recyclerView;
    private PageIndicatorView pageIndicator;


    public InviteRecordDialog(@NonNull Context context, MyInviteBean.AprtListDTO dto, InviteRecordBean bean) {
        super(context);
        this.context = context;
        this.record = bean;
        this.dto = dto;
    }


    private void setupPager() {
        // The same page size of 5 is assumed by the page-count arithmetic below, so the two must
        // change together.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(5, 1, 1);
        layoutManager.setOnPageChangeListener(new PagerGridLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator's highlighted dot in step with the page the snap helper
                // settles on.
                pageIndicator.setPageChecked(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(recyclerView);
        PagerConfig.setLogEnabled(false);
        int totalSize = record.getList().size();
        // Five or fewer records fit on one page, so the indicator is only configured beyond that.
        // The count is a ceiling division: 12 records give 12/5=2 with a remainder, so 3 pages.
        if (totalSize > 5) {
            pageIndicator.setPages(0, totalSize % 5 == 0 ? totalSize / 5 : totalSize / 5 + 1);
        }
        InviteRecordAdapter adapter = new InviteRecordAdapter(record.getList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(@NonNull DialogInviteRecordBinding binding) {
        recyclerView = binding.rvList;
        pageIndicator = binding.pagerIndicator;
        if (dto != null) {
            // An empty avatar URL falls back to the local placeholder image instead of a network
            // load that would fail.
            if (!TextUtils.isEmpty(dto.getAvatar())) {
                GlideUtils.INSTANCE.with(BaseApp.getContext(),dto.getAvatar(),binding.iconUser,-1, R.mipmap.ic_setting_avatar);
            } else {
                GlideUtils.INSTANCE.withResId(BaseApp.getContext(), R.mipmap.ic_setting_avatar, binding.iconUser);
            }
            binding.tvUserName.setText(dto.getUserName());
            binding.tvUserId.setText("ID: " + dto.getWxUserId());
        }
        // Only a non-null, non-empty list reaches setupPager, which calls getList() without a null
        // check.
        if (record != null && record.getList().size() > 0) {
            binding.iconNone.setVisibility(View.GONE);
            binding.tvNone.setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
            setupPager();
        } else {
            binding.iconNone.setVisibility(View.VISIBLE);
            binding.tvNone.setVisibility(View.VISIBLE);
            binding.rvList.setVisibility(View.GONE);
        }
        // SafeClickListener routes the click through onSingleClick, which is where the dialog
        // closes.
        binding.iconClose.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();

            }
        });


    }


}

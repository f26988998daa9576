/*
 * Fills an invite share card with the stored invite amount, avatar, nickname and QR code from
 * QuickManager, and shows it in a dialog that back and outside taps cannot close. Below the card,
 * three actions sit in a one-row grid. Each action first makes sure the permissions from
 * PermissionUtils are granted. It then renders the card view into a bitmap and saves it through
 * ImageUtils. The save action only reports the outcome, while the other two pass the saved file to
 * Umeng's ShareAction for the WEIXIN or WEIXIN_CIRCLE target.
 */
package com.game.cytk.widegt.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallanor.common.utils.DpUtil;
import com.game.app.utils.GlideUtils;
import com.game.app.utils.ImageUtils;
import com.game.app.utils.QuickManager;
import com.game.app.utils.ResUtils;
import com.game.app.utils.SafeClickListener;
import com.game.app.utils.ZxingUtils;
import com.game.app.utils.PermissionUtils;
import com.game.cytk.R;
import com.game.cytk.adapter.InviteAdapter;
import com.game.cytk.databinding.DialogInviteQrcodeShareBinding;
import com.game.cytk.net.bean.InviteBean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hz.lib.xutil.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InviteQrcodeDialog extends AbstractDialog<DialogInviteQrcodeShareBinding> {

    private Activity hostActivity;
    /**
     * Null until initView stores it; performAction reads it without a check, so actions must only
     * start after initView.
     */
    private DialogInviteQrcodeShareBinding binding;
    private InviteAdapter inviteAdapter;
    /**
     * Backs the adapter, so click positions index straight into it; each setupInviteList call
     * appends three more entries.
     */
    private List<InviteBean> inviteList = new ArrayList<>();

    /**
     * The Activity is kept because the toasts, the Glide load and ShareAction all take it.
     */
    public InviteQrcodeDialog(@NonNull Activity context) {
        super(context);
        this.hostActivity = context;
    }

    private void setupInviteList(RecyclerView rvShare) {
        InviteBean inviteOne = new InviteBean();
        inviteOne.setIconRes(R.mipmap.icon_invite_qrcode_wx);
        inviteOne.setName(ResUtils.string(R.string.dialog_invite_qrcode_one_text));
        inviteList.add(inviteOne);

        InviteBean inviteTwo = new InviteBean();
        inviteTwo.setIconRes(R.mipmap.icon_invite_qrcode_circle);
        inviteTwo.setName(ResUtils.string(R.string.dialog_invite_qrcode_two_text));
        inviteList.add(inviteTwo);

        InviteBean inviteThree = new InviteBean();
        inviteThree.setIconRes(R.mipmap.icon_invite_qrcode_copy);
        inviteThree.setName(ResUtils.string(R.string.dialog_invite_qrcode_save_text));
        inviteList.add(inviteThree);

        // Three columns put the three entries in a single row.
        GridLayoutManager managers = new GridLayoutManager(getContext(), 3);
        rvShare.setLayoutManager(managers);

        inviteAdapter = new InviteAdapter(inviteList);
        rvShare.setAdapter(inviteAdapter);

        inviteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The same list instance was handed to InviteAdapter, so the clicked position
                // matches the entry here.
                InviteBean data = inviteList.get(position);
                // Dispatches on the icon resource rather than the position, so reordering the list
                // keeps each action; an entry with any other icon does nothing.
                switch (data.getIconRes()) {
                    case R.mipmap.icon_invite_qrcode_wx:
                        // The share options dismiss straight away, before the permission answer or
                        // the share, while the save option leaves the dialog open until
                        // performAction reports success.
                        handleAction(1);
                        dismiss();
                        break;
                    case R.mipmap.icon_invite_qrcode_circle:
                        handleAction(2);
                        dismiss();
                        break;
                    case R.mipmap.icon_invite_qrcode_copy:
                        handleAction(0);
                        break;
                }
            }
        });
    }

    /**
     * Keeps everything before the first dot, so "12.50" gives "12" and "30" stays "30"; initView
     * only calls it after a TextUtils.isEmpty check.
     */
    private String trimAfterDot(String code) {
        if (code.contains(".")) {
            return code.substring(0, code.indexOf("."));
        } else {
            return code;
        }
    }

    /**
     * Type 0 saves the card, 1 shares to WEIXIN and 2 to WEIXIN_CIRCLE. The action runs at once if
     * every permission is already granted, otherwise only after the request callback grants.
     */
    private void handleAction(int type) {
        String[] strings = PermissionUtils.getPermissions(getContext());
        if (!XXPermissions.isGranted(getContext(), strings)) {
            XXPermissions.with(getContext())
                    .permission(strings)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // A plain denial is silent and drops the action; only a "do not ask
                            // again" denial shows a toast about file read/write access.
                            if (doNotAskAgain) {
                                Toast.makeText(hostActivity, "请打开文件读写权限，否则将无法使用此功能！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Proceeds whenever this callback fires, without looking at the all
                            // flag.
                            performAction(type);
                        }
                    });
        } else {
            performAction(type);
        }
    }

    private void bindCloseButton() {
        if (binding != null) {
            binding.btnCancel.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void performAction(int type) {
        // getDrawingCache yields no bitmap unless the cache is enabled, so it is switched on
        // before building.
        if (!binding.clShare.isDrawingCacheEnabled()) {
            binding.clShare.setDrawingCacheEnabled(true);
        }
        // Re-renders clShare now, so the saved image shows the card as it currently looks.
        binding.clShare.buildDrawingCache();
        // An empty path means the save failed; it is reported instead of saving or sharing.
        String s = ImageUtils.saveBitmap(getContext(), binding.clShare.getDrawingCache());
        // For the save option, success closes the dialog and failure keeps it open so the user can
        // retry.
        if (type == 0) {
            if (!TextUtils.isEmpty(s)) {
                ToastUtils.showToastFiltered("图片保存成功!");
                dismiss();
            } else {
                ToastUtils.showToastFiltered("图片保存失败!!!");
            }
        } else if (TextUtils.isEmpty(s)) {
            ToastUtils.showToastFiltered("图片保存失败!!!");
        } else if (type == 1) {
            shareImage(hostActivity, s, SHARE_MEDIA.WEIXIN);
        } else {
            shareImage(hostActivity, s, SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    public void shareImage(Activity activity, String imagePath, SHARE_MEDIA media) {
        try {
            // The same saved file serves as both the shared image and its thumbnail.
            UMImage umImage = new UMImage(activity, new File(imagePath));//本地文件
            umImage.setThumb(new UMImage(activity, new File(imagePath)));
            new ShareAction(activity).withMedia(umImage)
                    .setPlatform(media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            String s = "onResult ===>" + share_media;
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            String s = "onError ===>" + throwable.getMessage();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            String s = "onCancel ===>" + share_media;
                        }
                    })
                    .share();
        } catch (Exception e) {
            // Only exceptions thrown while building or starting the share reach here; they are
            // logged under the class tag and toasted. Results from the share callbacks are never
            // shown to the user.
            String error = Log.getStackTraceString(e);
            Log.e("InviteQrcodeDialog", error);
            ToastUtils.showToastFiltered("分享失败!");
        }


    }

    @Override
    public void initView(@NonNull DialogInviteQrcodeShareBinding binding) {
        // Stored before bindCloseButton and performAction, since both read this field.
        this.binding = binding;

        // With cancel disabled, the dialog closes only through btnCancel, a successful action, or
        // a direct dismiss call.
        setCancelable(false);
        bindCloseButton();
        QuickManager mr = QuickManager.INSTANCE;

        // amount (the most an invite earns)
        if (!TextUtils.isEmpty(mr.getAmount())) {
            // Shows the amount up to its first dot, e.g. "2.5" as "2".
            binding.tvMoney.setContentText(""+trimAfterDot(mr.getAmount()));
        }
        // iv_avatar
        if (!TextUtils.isEmpty(mr.getAvatarUrl())) {
            // The default avatar resource is passed as a fallback, and an empty URL sets it
            // directly instead of starting a load.
            GlideUtils.INSTANCE.with(hostActivity, mr.getAvatarUrl(), binding.iconUser, -1, R.mipmap.ic_setting_avatar);
        } else {
            binding.iconUser.setImageResource(R.mipmap.ic_setting_avatar);
        }
        // nickname
        binding.tvUserName.setText(mr.getNickname());

        // QR code
        if (!TextUtils.isEmpty(mr.getQrcodeContent())) {
            // The QR code is drawn only when there is content, otherwise the layout's own image
            // stays; the same value is passed as width and height, so the bitmap is square.
            binding.ivQrcode.setImageBitmap(ZxingUtils.generateQrcodeBitmap(mr.getQrcodeContent(),  DpUtil.dp2px(hostActivity,hostActivity.getResources().getDimensionPixelSize(R.dimen.dp_113)),DpUtil.dp2px(hostActivity,hostActivity.getResources().getDimensionPixelSize(R.dimen.dp_113))));
        }

        // share options


        setupInviteList(binding.rvList);
    }
}

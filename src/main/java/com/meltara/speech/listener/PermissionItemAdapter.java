/*
 * Fills each recycler row with a permission's name and description.
 */
package com.meltara.speech.listener;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AppPermission;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

public class PermissionItemAdapter extends BaseRecyclerAdapter {

    /**
     * Only the layout id is passed on; the activity argument is not stored.
     */
    public PermissionItemAdapter(SpeechVoiceAppPermissionActivity activity, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, Object item) {
        // Every item must be an AppPermission, or the cast throws ClassCastException.
        AppPermission appPermission = (AppPermission) item;
        holder.setText2(R.id.xlx_voice_tv_permission_name, appPermission.name)
                .setText2(R.id.xlx_voice_tv_permission_introduce, appPermission.desc);
    }
}

package com.meltara.speech;

import com.meltara.speech.activity.BaseAdActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A concrete ad page for the tests: the SDK's base page is abstract. */
public class TestAdPage extends BaseAdActivity {
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public volatile OverPageResult overPage;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_loading;
    }

    @Override
    public void initData() {
        calls.add("initData");
    }

    @Override
    public void initViews() {
        calls.add("initViews");
    }

    @Override
    public void initEvents() {
        calls.add("initEvents");
    }

    @Override
    public void initStatistics() {
        calls.add("initStatistics");
        super.initStatistics();
    }

    @Override
    public void onInitFinished() {
        calls.add("onInitFinished");
    }

    @Override
    public void onOverPageLoaded(OverPageResult result) {
        overPage = result;
    }
}

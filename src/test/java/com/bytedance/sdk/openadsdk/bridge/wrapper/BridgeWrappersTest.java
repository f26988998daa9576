package com.bytedance.sdk.openadsdk.bridge.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.GMBridge;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.xw.mh.mh.mh.by;
import com.bytedance.sdk.openadsdk.xw.mh.mh.mh.mh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

/**
 * The CSJ bridge wrappers: SDK objects read from a bridge's values and calls, and listeners served from calls.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWrappersTest {

    /** A bridge holding these values. */
    private static Bridge holding(ValueSet set) {
        return new GMBridge() {
            @Override
            public ValueSet values() {
                return set;
            }
        };
    }

    /** A filter word of the SDK's side, kept in memory. */
    private static class Word implements FilterWord {
        final String name;
        final List<FilterWord> options = new ArrayList<>();
        boolean selected;

        Word(String name) {
            this.name = name;
        }

        public void addOption(FilterWord option) { options.add(option); }
        public void setIsSelected(boolean selected) { this.selected = selected; }
        public String getId() { return "id-" + name; }
        public String getName() { return name; }
        public boolean getIsSelected() { return selected; }
        public boolean hasSecondOptions() { return !options.isEmpty(); }
        public boolean isValid() { return true; }
        public List<FilterWord> getOptions() { return options; }
    }

    @Test
    public void wrappersTurnValueSetsIntoSdkObjectsAndCallsBack() {
        AdErrorBridge error = new AdErrorBridge(holding(ValueBuilder.create(2).putObject(263001, 40001).putObject(263002, "no fill").build()));
        assertEquals(40001, error.getCode());
        assertEquals("no fill", error.getMsg());
        ComplianceInfoBridge info = new ComplianceInfoBridge(holding(ValueBuilder.create(2).putObject(250001, "Game").putObject(250004, "https://privacy").build()));
        assertEquals("Game", info.getAppName());
        assertEquals("https://privacy", info.getPrivacyUrl());
        PersonalizationPromptBridge prompt = new PersonalizationPromptBridge(holding(ValueBuilder.create(1).putObject(242001, "https://prompt").build()));
        assertEquals("https://prompt", prompt.getUrl());
        GMBridge download = new GMBridge();
        new DownloadStatusBridge(download).changeDownloadStatus();
        new DownloadStatusBridge(download).cancelDownload();
        assertEquals(List.of(222101, 222102), download.codes);

        // A filter word across a bridge: the far side's calls reach the word, and an added option comes back as a word.
        Word word = new Word("dull");
        FilterWord remote = new FilterWordBridge((Bridge) new FilterWordBridge(word));
        assertEquals("dull", remote.getName());
        remote.setIsSelected(true);
        assertTrue(word.selected && remote.getIsSelected());
        remote.addOption(new Word("too often"));
        assertEquals("too often", word.options.get(0).getName());
        assertTrue(remote.hasSecondOptions());
        Word plain = new Word("plain");
        plain.addOption(new Word("not for me"));
        assertEquals("not for me", new FilterWordBridge((Bridge) new FilterWordBridge(plain)).getOptions().get(0).getName());

        // Listeners behind the SDK's calls: clicks and shows carry the ad's bridge, renders the view and its size.
        View view = new View(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        mh interaction = new mh(new TTNativeAd.AdInteractionListener() {
            public void onAdClicked(View v, TTNativeAd ad) { heard.add("clicked " + (v == view) + " " + (ad != null)); }
            public void onAdCreativeClick(View v, TTNativeAd ad) { heard.add("creative"); }
            public void onAdShow(TTNativeAd ad) { heard.add("shown " + (ad != null)); }
        });
        interaction.call(141101, ValueBuilder.create(2).putObject(0, view).putObject(1, new GMBridge()).build(), Void.class);
        interaction.call(141103, ValueBuilder.create(1).putObject(0, new GMBridge()).build(), Void.class);
        new by((v, width, height, express) -> heard.add("rendered " + (v == view) + " " + width + "x" + height + " " + express))
                .call(142101, ValueBuilder.create(4).putObject(0, view).putObject(1, 320f).putObject(2, 50f).putBoolean(3, true).build(), Void.class);
        assertEquals(List.of("clicked true true", "shown true", "rendered true 320.0x50.0 true"), heard);
    }
}

// Stand-in for the OAID library the voice SDK bundles (Android_CN_OAID's IGetter, repackaged under the SDK; not served).
package com.meltara.speech.voicereadsdk.oaid;

/** Receives the result of OAIDFactory.create(context).doGet. */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}

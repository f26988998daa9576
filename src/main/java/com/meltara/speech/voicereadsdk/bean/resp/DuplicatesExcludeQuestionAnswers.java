package com.meltara.speech.voicereadsdk.bean.resp;

/** One answer of the duplicate-exclude question: its key (1 = installed before) and text. */
public class DuplicatesExcludeQuestionAnswers {
    private int key;
    private String text;

    public int getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}

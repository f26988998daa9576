package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The duplicate-exclude question ("have you installed this app before?") the server sends with an
 * ad: the question, its answers, whether the answer hint animates, and when the dialog may be closed.
 */
public class DuplicatesExcludeQuestion {
    private String question;
    private List<DuplicatesExcludeQuestionAnswers> answers;
    private boolean tips;
    private int closeType;
    private int closeShowTime;
    // The video page: whether the question shows, at which position (ms), and which dialog (1: the list one).
    private boolean show;
    private long showDuplicatesExcludeQuestionTime;
    private int questionType;

    public String getQuestion() {
        return question;
    }

    public List<DuplicatesExcludeQuestionAnswers> getAnswers() {
        return answers;
    }

    public boolean isTips() {
        return tips;
    }

    public int getCloseType() {
        return closeType;
    }

    public int getCloseShowTime() {
        return closeShowTime;
    }

    public boolean isShow() {
        return show;
    }

    public long getShowDuplicatesExcludeQuestionTime() {
        return showDuplicatesExcludeQuestionTime;
    }

    public int getQuestionType() {
        return questionType;
    }
}

package com.game.cytk.net.bean;

/** One earlier feedback of the user and its answer (FeedbackListAdapter's row). */
public class FeedbackListBean {
    private String avatar;
    private String nickName;
    private String createTimeStr;
    private String content;
    private String answerTimeStr;
    private String answer;
    private int status;

    public String getAvatar() { return avatar; }
    public String getNickName() { return nickName; }
    public String getCreateTimeStr() { return createTimeStr; }
    public String getContent() { return content; }
    public String getAnswerTimeStr() { return answerTimeStr; }
    public String getAnswer() { return answer; }
    public int getStatus() { return status; }
}

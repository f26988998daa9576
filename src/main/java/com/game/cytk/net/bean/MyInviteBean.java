package com.game.cytk.net.bean;

import java.util.ArrayList;
import java.util.List;

/** My invitees (/user/api/wx/ivt/list): the list, their number and what they brought in. */
public class MyInviteBean {
    private List<AprtListDTO> aprtList = new ArrayList<>();
    private int apprenticeNum;
    private String totalAmount;

    public List<AprtListDTO> getAprtList() { return aprtList; }
    public int getApprenticeNum() { return apprenticeNum; }
    public String getTotalAmount() { return totalAmount; }

    /** One invitee. */
    public static class AprtListDTO {
        private long wxUserId;
        private String avatar;
        private String userName;
        private String amount;

        public long getWxUserId() { return wxUserId; }
        public String getAvatar() { return avatar; }
        public String getUserName() { return userName; }
        public String getAmount() { return amount; }
    }
}

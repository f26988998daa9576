package com.game.cytk.net.bean;

import java.util.ArrayList;
import java.util.List;

/** What one invitee brought in (/user/api/wx/ivt/detail/v2): one row per reward step. */
public class InviteRecordBean {
    private List<ListDTO> list = new ArrayList<>();

    public List<ListDTO> getList() { return list; }

    /** One reward step: its title and condition, the amount and its state. */
    public static class ListDTO {
        private String title;
        private String desc;
        private String money;
        private String status;

        public String getTitle() { return title; }
        public String getDesc() { return desc; }
        public String getMoney() { return money; }
        public String getStatus() { return status; }
    }
}

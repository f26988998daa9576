package com.game.cytk.net.bean;

/**
 * Withdrawal settings (/app/api/app/wdw/cfg): the rule text and the amounts offered.
 */
public class WithdrawalCfgBean {
    private String rule;
    private java.util.List<WithdrawalListBean> list = new java.util.ArrayList<>();

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public java.util.List<WithdrawalListBean> getList() {
        return list;
    }

    public void setList(java.util.List<WithdrawalListBean> list) {
        this.list = list;
    }

    /** One amount offered; isSelect is the screen's pick. */
    public static class WithdrawalListBean {
        private boolean isSelect;
        private String showAmount;
        private int withdrawId;
        private float amount;
        private String remark;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public void setShowAmount(String showAmount) {
            this.showAmount = showAmount;
        }

        public int getWithdrawId() {
            return withdrawId;
        }

        public void setWithdrawId(int withdrawId) {
            this.withdrawId = withdrawId;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

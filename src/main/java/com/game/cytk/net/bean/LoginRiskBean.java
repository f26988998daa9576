package com.game.cytk.net.bean;

/**
 * Account risk notice (/user/api/blk/info): banLogin 1 blocks the sign-in, banAd 1 stops ads, tipWord is shown to the user.
 */
public class LoginRiskBean {
    private int banLogin;
    private int banAd;
    private String tipWord;

    public int getBanLogin() {
        return banLogin;
    }

    public void setBanLogin(int banLogin) {
        this.banLogin = banLogin;
    }

    public int getBanAd() {
        return banAd;
    }

    public void setBanAd(int banAd) {
        this.banAd = banAd;
    }

    public String getTipWord() {
        return tipWord;
    }

    public void setTipWord(String tipWord) {
        this.tipWord = tipWord;
    }

}

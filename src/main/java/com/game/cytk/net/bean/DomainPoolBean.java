package com.game.cytk.net.bean;

import java.util.List;

/**
 * One domain pool entry (/app/api/dm/info): useType 1 lists API domains to probe in order,
 * useType 2 the H5 domain.
 */
public class DomainPoolBean {
    private int useType;
    private List<String> domainNameList;

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public List<String> getDomainNameList() {
        return domainNameList;
    }

    public void setDomainNameList(List<String> domainNameList) {
        this.domainNameList = domainNameList;
    }
}

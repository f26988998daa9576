package com.synolia.risk.sdk.entity;

/** One risk rule from the server (or the bundled asset): its conditions, what applies on a hit, and its sub id. */
public class RiskData {
    public RiskConditionBean riskCondition;
    public RiskItemData riskItem;
    public int riskSubId;
}

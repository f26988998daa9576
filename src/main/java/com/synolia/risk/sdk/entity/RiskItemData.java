package com.synolia.risk.sdk.entity;

/**
 * What a hit rule applies; kept as RiskConfigManager.riskItemBean for the ad layer. Nothing in this
 * repository reads its content, so it carries no fields here.
 */
public class RiskItemData {
}

/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package com.meltara.speech.listener;

public interface RewardActionMarker {

}

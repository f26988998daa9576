package com.meltara.speech.animation;

/**
 * Type of one of ValueController's animation slots; nothing in the code fills or reads that slot.
 */
public class NetworkTypeMapper {
}

/*
 * Declares an empty class with no fields or methods.
 */
package app.voice.model;

public class VoiceReadSession {}

/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.voice.core.callback;

public interface VoiceCallback {
}

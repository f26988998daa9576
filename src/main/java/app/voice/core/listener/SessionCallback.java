/*
 * Declares an empty callback interface with no methods, which works only as a marker type.
 */
package app.voice.core.listener;

public interface SessionCallback {

}

package ads.voice

/**
 * Listener of a voice ad (HZVoice). Nothing in the app implements or calls it yet, so it declares
 * no callbacks.
 */
interface OnHzVoiceAdListener

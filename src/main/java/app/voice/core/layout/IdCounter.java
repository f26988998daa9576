/*
 * Holds one static atomic counter, starting at 1, shared by every caller.
 */
package app.voice.core.layout;

import java.util.concurrent.atomic.AtomicInteger;

public class IdCounter {
    public static final AtomicInteger nextId = new AtomicInteger(1);
}

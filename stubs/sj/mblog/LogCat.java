// Stand-in for sj.mblog.LogCat (not served by any registry): tagged logging through Logger.
package sj.mblog;

public final class LogCat {
    private LogCat() {
    }

    public static void d(Object... msg) {
        Logger.d(msg);
    }

    public static void i(Object... msg) {
        Logger.i(msg);
    }
}

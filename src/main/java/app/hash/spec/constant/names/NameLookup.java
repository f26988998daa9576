package app.hash.spec.constant.names;

/**
 * The hidden name table behind the spec constants (NamedSpec). Its entries are not part of the
 * project and are not reconstructed, so every index resolves to "".
 */
public final class NameLookup {
    private NameLookup() {
    }

    public static String getName(int index) {
        return "";
    }
}

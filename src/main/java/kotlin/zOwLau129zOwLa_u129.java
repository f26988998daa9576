package kotlin;

import markers.service.nullness.NonNull2;

/**
 * The d1 entry names the two LazyKt parts this class stands for.
 */
@Metadata(
   mv = {1, 7, 1},
   k = 4,
   d1 = {"kotlin/LazyKt__LazyJVMKt", "kotlin/LazyKt__LazyKt"},
   xi = 49
)
public final class zOwLau129zOwLa_u129 extends so3fyu12dso3fyu236u12d {
    private zOwLau129zOwLa_u129() {
    }

    // Creates a lazily initialized value using the given thread-safety mode.
    @NonNull2
    public static <T> Lazy<T> hs6fAMāhs6fAMඵā(@NonNull2 LazyThreadSafetyMode mode, @NonNull2 kotlin.jvm.mw3Zgu123mw3Zgu741u123.giwLVCu100giwLVCu85bu100_2<? extends T> initializer) {
        // The mode sets how concurrent first accesses are handled before the initializer's value
        // is stored.
        return G8xnnu12cG8xnnuf20u12c.hs6fAMāhs6fAMඵā(mode, initializer);
    }

    // Creates a lazily initialized value with the default mode.
    @NonNull2
    public static <T> Lazy<T> kd7hwNĂkd7hwNଆĂ(@NonNull2 kotlin.jvm.mw3Zgu123mw3Zgu741u123.giwLVCu100giwLVCu85bu100_2<? extends T> initializer) {
        return G8xnnu12cG8xnnuf20u12c.kd7hwNĂkd7hwNଆĂ(initializer);
    }
}

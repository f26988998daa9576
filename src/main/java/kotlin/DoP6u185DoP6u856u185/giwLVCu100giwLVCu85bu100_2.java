/*
 * Static facade whose three methods each forward to another class. The first takes two non-null
 * comparables, the second two nullable ones returning an int, and the third returns a Comparator.
 */
package kotlin.DoP6u185DoP6u856u185;

import java.util.Comparator;

import kotlin.Metadata;
import kotlin.SinceKotlin;
import markers.service.nullness.NonNull2;
import markers.service.nullness.Nullable2;

@Metadata(
   mv = {1, 7, 1},
   k = 4,
   d1 = {"kotlin/comparisons/ComparisonsKt__ComparisonsKt", "kotlin/comparisons/ComparisonsKt___ComparisonsJvmKt", "kotlin/comparisons/ComparisonsKt___ComparisonsKt"},
   xi = 49
)
public final class giwLVCu100giwLVCu85bu100_2 extends PF0BUu103PF0BUu57au103_2 {
    // Private so the facade cannot be instantiated.
    private giwLVCu100giwLVCu85bu100_2() {
    }

    @NonNull2
    @SinceKotlin(
       version = "1.1"
    )
    public static <T extends Comparable<? super T>> T ALtTZłALtTZ૭ł(@NonNull2 T a, @NonNull2 T b) {
        // Returns the delegate's result unchanged.
        return kd7hwNu102kd7hwNub06u102_2.ALtTZłALtTZ૭ł(a, b);
    }

    public static <T extends Comparable<?>> int M00awzĊM00awzฯĊ(@Nullable2 T a, @Nullable2 T b) {
        return hs6fAMu101hs6fAMudb5u101_2.M00awzĊM00awzฯĊ(a, b);
    }

    @NonNull2
    public static <T extends Comparable<? super T>> Comparator<T> qa0jSĜqa0jS౧Ĝ() {
        return hs6fAMu101hs6fAMudb5u101_2.qa0jSĜqa0jS౧Ĝ();
    }
}

/*
 * Declares no members of its own, and its private constructor blocks instances.
 */
package kotlin;

@Metadata(
   mv = {1, 7, 1},
   k = 4,
   d1 = {"kotlin/PreconditionsKt__AssertionsJVMKt", "kotlin/PreconditionsKt__PreconditionsKt"},
   xi = 49
)
public final class zT6OTu140zT6OTu23au140 extends ImnMlu143ImnMlu551u143 {
    private zT6OTu140zT6OTu23au140() {
    }
}

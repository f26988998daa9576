// Stand-in for the CSJ (Pangle) SDK's com.bytedance.JProtect: the marker its code protector reads (nothing reads it here).
package com.bytedance;

public @interface JProtect {
}

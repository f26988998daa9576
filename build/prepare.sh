#!/usr/bin/env bash
# Run by the app module before compiling (generate-sources):
# 1. copies ../src/main/java and ../stubs into <target>/src, less what build/not-compiled.txt lists;
# 2. runs Debian's aapt on src/main/res (first, so it wins) and the AARs' res: R for the app's
#    package, every AAR package and every other R package the code imports, and the resource file
#    that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
aars=$2
mkdir -p "$target"

rm -rf "$target/src" && mkdir -p "$target/src"
cp -r "$root/src/main/java/." "$target/src/"
[ -d "$root/stubs" ] && cp -r "$root/stubs/." "$target/src/"
grep -v -e '^#' -e '^\s*$' "$root/build/not-compiled.txt" | while read -r path; do
  rel=${path#src/main/java/}
  rel=${rel#stubs/}
  rm -rf "${target:?}/src/$rel"
done

# old aapt rejects @id/x used before x is declared: compile a copy with @+id in non-values XML
res=$target/res
rm -rf "$res" && cp -r "$root/src/main/res" "$res"
find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/="@id\//="@+id\//g' {} +

pkgs="com.meltara.speech.voicereadsdk:com.example.hz_ad_common:com.fenneLin:com.dallanor.common:com.hz.lib.xutil:com.hz.sdk.core:com.hz.stat"
sflags=()
for d in "$aars"/*/; do
  m=$d/AndroidManifest.xml
  [ -f "$m" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
  [ -d "$d/res" ] && sflags+=(-S "$d/res")
done
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$res" "${sflags[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"

conf=$target/res-config/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.game.cytk
PROPS

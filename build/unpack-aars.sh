#!/usr/bin/env bash
# Unzips each AAR copied to <target>/aars: its classes (and any libs/*.jar) into <target>/classes,
# so that the app module sees them as this jar module's classes; its res/ and manifest into
# <target>/aar/<name>/ for aapt. Old aapt rejects some values that aapt2 accepts: those are rewritten.
set -euo pipefail
target=$1
cd "$target"
mkdir -p classes aar
for a in aars/*.aar; do
  name=$(basename "$a" .aar)
  out=aar/$name
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$a" ] && continue
  rm -rf "$out" && mkdir -p "$out"
  unzip -q -o "$a" -d "$out" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d classes
  done
  rm -f classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA classes/module-info.class
  if [ -d "$out/res" ]; then
    find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  touch "$out/.done"
done

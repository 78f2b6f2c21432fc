#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes onto the class path) and links the app's
# resources with theirs through Debian's aapt into R classes (final ids) and target/app.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=(); pkgs=(com.tellalin.arealibrary)
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
# jiecaovideoplayer 5.5.4 predates androidx: point its support-library references at androidx
# (same-length names, so a byte-level rewrite of the class files stays valid)
LC_ALL=C sed -i 's#android/support/v7/app/#androidx/appcompat/app/#g; s#android/support/v7/view/#androidx/appcompat/view/#g' \
  "$T"/classes/fm/jiecao/jcvideoplayer_lib/*.class
# aapt 10 knows <item type="id" name=".."/> only; newer AARs write <id name=".."/>
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"

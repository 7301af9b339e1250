#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources) in target/: unpacks each AAR that Maven copied to
# aar/main and aar/test, puts their classes on the class paths, links the app's and the AARs'
# resources with Debian's aapt into R and resources.ap_, and tells Robolectric where those are.
set -e
base=$(cd .. && pwd)
for kind in main test; do
  out=classes; [ $kind = test ] && out=test-classes
  mkdir -p $out
  for a in aar/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=aar/$kind/$(basename "$a" .aar); rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d $out -x 'META-INF/*'; fi
    done
  done
done
res=(); pkgs=()
for d in aar/main/*/; do
  if [ -d "${d}res" ]; then res+=(-S "${d}res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml")")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" \
  "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties

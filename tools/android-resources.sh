#!/usr/bin/env bash
# Does what the Android Gradle plugin would: puts each aar's classes on the classpath
# (target/classes) and makes R for the app and for every aar with Debian's aapt.
# Usage: android-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r" "$target/aar-res"

res_args=()
packages=()
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar="$target/aars/$name"
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt v1 takes no <id name="x"/> and this framework apk has no android:lStar.
    rm -rf "$target/aar-res/$name"
    cp -r "$aar/res" "$target/aar-res/$name"
    find "$target/aar-res/$name" -name '*.xml' -exec sed -i \
      -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e '/android:lStar/d' {} +
    res_args+=(-S "$target/aar-res/$name")
  fi
done

packages+=("com.fyber.fairbid.sdk")  # R of the FairBid Test Suite screens (adapters/)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^zenrera\.letsplay\.app$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  --extra-packages "$extra" \
  -I "$framework" \
  -F "$target/app.ap_"

# Without android:lStar, androidx's colour state list inflater reads its index from R: it is the
# index of the library's own lStar, which the same lists set on older platforms.
for r in $(grep -rl 'ColorStateListItem_lStar' "$target/generated-sources/r" --include=R.java); do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$r"
done

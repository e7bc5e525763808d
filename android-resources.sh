#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aar, puts their classes beside the
# app's classes, and has Debian's aapt build R and target/resources.ap_ from the app's resources
# and every AAR's.
set -euo pipefail
cd "$(dirname "$0")"
out=target
res=()
packages=()
mkdir -p "$out/classes" "$out/generated-sources/r"
for aar in "$out"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

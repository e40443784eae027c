#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unzips each AAR that Maven copied to target/aar,
# puts its classes into target/classes, and has Debian's aapt make R.java for the app and every
# library package, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r
res=()
pkgs=()
for aar in aar/*.aar; do
    dir=aar-unzipped/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_

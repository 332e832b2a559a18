#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources). Unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths (test-only ones on the test class path only), and links
# the app's resources and theirs with Debian's aapt into R classes and one resource apk, which
# Robolectric finds through com/android/tools/test_config.properties.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
for f in "$t"/aar-test/*.aar; do
    n=$(basename "$f" .aar)
    d=$t/aar/$n
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    out=$t/test-classes
    if [ -e "$t/aar-main/$n.aar" ]; then
        out=$t/classes
        if [ -d "$d/res" ]; then
            # aapt 1 reads neither <id name=".."/> nor the API 31 attribute android:lStar.
            sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
                "$d"/res/values*/*.xml
            res+=(-S "$d/res")
        fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -e "$j" ]; then (cd "$out" && jar xf "$j"); fi
    done
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

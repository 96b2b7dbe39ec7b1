#!/usr/bin/env bash
# Run by Maven: puts the classes of each AAR in target/aars.txt on the class path, and compiles their
# res with the app's into R.java for each package and the resource table that Robolectric reads.
set -euo pipefail
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
i=0
for aar in $(tr ':' ' ' < $t/aars.txt); do
    i=$((i + 1))
    d=$t/aar/$i
    rm -rf $d
    unzip -qo "$aar" -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qqo "$jar" -d $t/classes; fi
    done
    if [ -d $d/res ]; then res+=(-S $d/res); fi
    pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/app.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties

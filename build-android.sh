#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied under target/aar, puts their
# classes on the class path, makes R and target/resources.ap_ with aapt, and tells Robolectric
# where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    mkdir -p $out
    for aar in $(find $t/aar/$scope -name '*.aar'); do
        dir=$t/aar-unpacked/$scope/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-8)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
        done
    done
done

packages=$(grep -ho 'package="[^"]*"' $t/aar-unpacked/main/*/AndroidManifest.xml | cut -d'"' -f2 | sort -u | paste -sd:)
res=()
for dir in $t/aar-unpacked/main/*/res; do res+=(-S "$dir"); done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.elrelia\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties

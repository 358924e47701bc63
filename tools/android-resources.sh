#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources) with Debian's framework-res.apk, the main AARs and the
# test AARs that Maven resolved. Maven puts no AAR on a class path, so this unpacks each one: its classes
# go to target/classes (a test AAR's to target/test-classes), its res/ to aapt. aapt makes R for the app
# and for each AAR's package, and the resource apk that Robolectric reads through test_config.properties.
set -euo pipefail
framework=$1 main_aars=$2 test_aars=$3
target=$PWD/target
res=(-S src/main/res)
packages=()

unpack() { # AAR CLASSES_DIR: prints the folder the AAR went to
    local dir=$target/aar/$(basename "$1" .aar)
    rm -rf "$dir"
    mkdir -p "$dir" "$2"
    (cd "$dir" && jar xf "$1")
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
    echo "$dir"
}

for aar in $main_aars; do
    dir=$(unpack "$aar" "$target/classes")
    [ -d "$dir/res" ] || continue
    # This aapt refuses <id name="x"/>; <item type="id" name="x"/> declares the same id.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
for aar in $test_aars; do
    unpack "$aar" "$target/test-classes" > /dev/null
done

mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.app.dailyadsjob
PROPERTIES

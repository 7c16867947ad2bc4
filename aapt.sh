#!/bin/sh
# Run by the Maven build once it has unpacked the AARs into target/aar: Debian's aapt makes their R
# classes and the resource package that Robolectric loads. $1 is the android-all jar, which holds
# the framework's resources.
set -e
cd "$(dirname "$0")"
# aapt reads <item type="id"> but not the shorter <id> of newer AARs
grep -rl '<id ' target/aar/*/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
dirs=
for res in target/aar/*/res; do
	dirs="$dirs -S $res"
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | paste -sd: -)
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" $dirs \
	--extra-packages "$packages" -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
	"$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties

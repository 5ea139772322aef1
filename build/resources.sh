#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (target/classes for the app's, target/test-classes
# for the tests'), and has aapt build R and the resource APK from src/main/res and each AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar/unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=() packages=()
for kind in main test; do
  classes=$t/classes
  [ "$kind" = test ] && classes=$t/test-classes
  for aar in "$t/aar/$kind"/*.aar; do
    dir=$t/aar/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$OLDPWD/$dir/classes.jar" && rm -rf META-INF)
    if [ "$kind" = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.apk"
# Robolectric reads the manifest's receivers from the plain manifest, the rest from the APK.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" \
  > "$t/test-classes/com/android/tools/test_config.properties"

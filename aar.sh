#!/usr/bin/env bash
# Run by pom.xml before compiling. Unpacks each AAR that Maven resolved (listed by
# dependency:build-classpath): its classes go into target/classes (test-only AARs into
# target/test-classes), its resources go to one aapt run that makes R for the app and each library
# package and the resource APK. Last it tells Robolectric where the manifest and that APK are.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for f in $(tr ':' ' ' < $t/aars-test.txt); do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  out=$t/test-classes
  if grep -qF "$f" $t/aars-main.txt; then out=$t/classes; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out; fi
  if [ -d "$d/res" ]; then
    # aapt 1 does not know the <id name="x"/> shorthand.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.ixtaRix.Black_Wallpaper
EOF

#!/usr/bin/env bash
# Part of the Maven build (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes in target/classes,
# links src/main/res with their res through Debian's aapt (R for com.sytaria and each
# library package, and the resource APK), and tells Robolectric where that APK is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aars $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
fresh=0
for aar in $t/aar/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fresh=1
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# The AARs' classes go into target/classes (javac, the tests) and into one jar for Kotlin, less the
# module files of Kotlin versions newer than 1.6, which Kotlin 1.6 can't read.
if [ $fresh = 1 ] || [ ! -f $t/aar-classes.jar ]; then
  rm -rf $t/aar-classes $t/aar-classes.jar; mkdir -p $t/aar-classes
  for jar in $t/aars/*/classes.jar $t/aars/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes && unzip -q -o "$jar" -d $t/aar-classes
  done
  for m in $t/aar-classes/META-INF/*.kotlin_module; do
    v=($(od -An -tu4 --endian=big -j4 -N8 "$m"))
    { [ "${v[0]}" -gt 1 ] || [ "${v[1]}" -gt 6 ]; } && rm "$m"
  done
  (cd $t/aar-classes && zip -q -r ../aar-classes.jar .)
fi
# Assets: the app's and each AAR's, merged into one folder for aapt and Robolectric.
rm -rf $t/assets && mkdir -p $t/assets
for a in $t/aars/*/assets src/main/assets; do
  [ -d "$a" ] && cp -r "$a"/. $t/assets/
done
assets=(-A $t/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$extra"
base=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_merged_assets=$base/$t/assets
android_custom_package=com.sytaria
PROPS

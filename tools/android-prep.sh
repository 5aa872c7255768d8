#!/bin/sh
# Run by pom.xml (exec-maven-plugin, generate-sources), after maven-dependency-plugin copied the AARs to
# target/aars/main and target/aars/test. Needs: apt-get install aapt android-framework-res unzip
#  1. AAR classes.jar + libs/*.jar -> target/classes (main) or target/test-classes (test-only AARs)
#  2. aapt: R.java for the app and for every AAR package that has an R.txt, and the resource APK
#  3. test_config.properties so that Robolectric loads the app's resources from that APK
set -e
T=target
unpack() { # $1 = folder of .aar files, $2 = class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    d="${aar%.aar}"
    [ "$d/.done" -nt "$aar" ] && continue
    rm -rf "$d" && mkdir -p "$d"
    unzip -qqo "$aar" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || [ $? = 11 ]
    # aapt v1 + API-29 framework: no <id name=.../> shorthand, no API 31+ attrs (values-v31 dirs, android:lStar)
    rm -rf "$d"/res/*-v3[1-9]* "$d"/res/*-v[4-9][0-9]*
    [ ! -d "$d/res" ] || find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' {} +
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ ! -f "$j" ] || unzip -qqo "$j" -x META-INF/MANIFEST.MF 'META-INF/versions/*' module-info.class -d "$2" 2>/dev/null || [ $? = 11 ]
    done
    touch "$d/.done"
  done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

RES="" PKGS=""
for d in $T/aars/main/*/; do
  [ -s "$d/R.txt" ] || continue
  PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ ! -d "$d/res" ] || RES="$RES -S $d/res"
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd:)" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lannelix.im
P

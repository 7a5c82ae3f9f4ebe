#!/bin/bash
# Resource step of the Maven build (generate-sources).
# Unpacks each AAR that copy-dependencies put in $T/aars: its classes into $T/classes (where javac
# and surefire see them, by way of $T/aar-classes), its res/ into the resource step. Debian's aapt then makes every R class,
# with final ids, and the resource table that Robolectric loads; the engine stand-in under
# stubs/engine is built with gcc into $T/native.
set -e
BASE="$1"; T="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar" "$GEN" "$T/native"

RES_ARGS=(-S "$BASE/src/main/res")
PKGS="com.privenex.akaribbon:com.privenex.link:com.privenex.uilibrary:com.facebook:com.google.android.gms"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o -u "$dir/classes.jar" -d "$T/aar-classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o -u "$jar" -d "$T/aar-classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
cp -a -u "$T/aar-classes/." "$T/classes/"

# AARs that only the tests use (test scope): their classes go to $T/test-classes.
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -q -o -u "$T/test-aar.jar" -d "$T/test-classes"
  rm -f "$T/test-aar.jar"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$PKGS" -F "$T/resources.ap_"

# BuildConfig of the application package, with the fields the code reads.
mkdir -p "$GEN/com/privenex/office/link"
cat > "$GEN/com/privenex/office/link/BuildConfig.java" <<JAVA
package com.privenex.office.link;

import com.privenex.globaldefine.http.HttpDefine;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.privenex.office.link";
    public static final HttpDefine.PoHttpServerType DEFAULT_SERVER_TYPE = HttpDefine.PoHttpServerType.PRODUCTION_SERVER;
}
JAVA

# Robolectric's view of the app: manifest, resource table and R package.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.privenex.office.link
android_merged_assets=$BASE/src/main/assets
PROPS

# The engine stand-in (stubs/engine), a shared library of the name EvNative loads.
if ls "$BASE"/stubs/engine/*.c >/dev/null 2>&1; then
  JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}"
  gcc -shared -fPIC -O1 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libpolarisoffice.so" "$BASE"/stubs/engine/*.c
fi

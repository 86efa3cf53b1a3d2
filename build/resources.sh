#!/usr/bin/env bash
# The resource step of the Android build, done with Debian's aapt (an Android Gradle plugin does this elsewhere):
# rewrites the libraries' res/ so that the old aapt reads them, links them with the app's res/ against the framework,
# and writes R.java for the app and each library, BuildConfig, the resource APK and Robolectric's test_config.properties.
# Usage: resources.sh PROJECT_ROOT AAR_FOLDER BUILD_FOLDER
set -euo pipefail
root=$1 aars=$2 out=$3
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r libres=$out/libres
rm -rf "$gen" "$libres" && mkdir -p "$gen" "$libres" "$out/test-config/com/android/tools"

# Each library with res/: its package from its manifest, its res/ copied and rewritten.
packages=(br.com.synodor cn.dalvavex.infiniteindicator com.fendario.vetfacilbrasil.base)
sources=()
for aar in "$aars"/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # A library R that the tree holds itself (coil/base/R.java) stays as it is.
  [ -f "$root/src/main/java/${package//.//}/R.java" ] || packages+=("$package")
  cp -r "$aar/res" "$libres/$name"
  sources+=(-S "$libres/$name")
done
python3 - "$libres" <<'PY'
import os, re, sys
for folder, _, files in os.walk(sys.argv[1]):
    kind = os.path.basename(folder)
    for f in files:
        if not f.endswith(".xml"):
            continue
        p = os.path.join(folder, f)
        s = t = open(p, encoding="utf-8").read()
        if not kind.startswith("values"):
            t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        if kind.startswith("values"):  # a dimen without a unit (a float), which the old aapt takes only as an item
            t = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', t)
        if kind.startswith("color"):
            t = re.sub(r'\s*android:lStar="[^"]*"', "", t)
        if 'name="ColorStateListItem"' in t:
            t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
            t = t.replace('<declare-styleable name="ColorStateListItem">',
                          '<attr format="float" name="android_lStar"/><declare-styleable name="ColorStateListItem">')
        if t != s:
            open(p, "w", encoding="utf-8").write(t)
PY

app_packages=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${sources[@]}" -I "$framework" -J "$gen" -F "$out/resources.ap_" \
  "${assets[@]}" --extra-packages "$app_packages"

mkdir -p "$gen/com/fendario/vetfacilbrasil"
cat > "$gen/com/fendario/vetfacilbrasil/BuildConfig.java" <<JAVA
package com.fendario.vetfacilbrasil;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.fendario.vetfacilbrasil";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "brasil";
  public static final String kVetSmartBE = "be";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA

cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.fendario.vetfacilbrasil
PROPS

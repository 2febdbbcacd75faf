#!/usr/bin/env bash
# usage: android-resources.sh <project root> <app build dir> <unpacked AARs root>
# aapt over src/main/res + every AAR's res/ -> R.java (app package + every AAR package) and resources.ap_,
# then writes com/android/tools/test_config.properties (Robolectric binary resources) into target/test-classes.
set -euo pipefail
BASE=$1; OUT=$2; AARS=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

# Debian's framework-res.apk is API 29; androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31).
# A tiny second "android" package (id 0x01) gives aapt that attr with its real public id.
STUB=$OUT/android-attr-stub
mkdir -p "$STUB/res/values"
echo '<manifest package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/android-stub.apk"

res_args=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
pkgs+=(com.gartalia.baselibrary)  # the base library shares the app's resources
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

mkdir -p "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools" "$OUT/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" -I "$STUB/android-stub.apk" "${res_args[@]}" \
  -J "$OUT/generated-sources/r" --extra-packages "$extra" \
  -A "$OUT/assets" -F "$OUT/resources.ap_" 2>&1 | { grep -v 'ResourceType W' || true; }

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=$app_pkg
PROPS
echo "android-resources: R for $app_pkg + ${#pkgs[@]} library packages, $OUT/resources.ap_"

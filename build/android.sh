#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that Maven resolved
# (target/aars-*.txt), puts their classes on the class paths, makes R.java and the resource apk
# with Debian's aapt, and writes the file through which Robolectric finds the app.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# name of an AAR's folder: group_artifact_version, read off its place in the local repository
aar_dir() {
  local f=$1 v a g
  v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
  g=$(dirname "$(dirname "$(dirname "$f")")"); g=${g#*repository/}
  echo "$t/aar/${g//\//.}_${a}_${v}"
}

# unpack AAR $1, copy its classes into folder $2
unpack() {
  local d
  d=$(aar_dir "$1")
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    touch "$d/.done"
  fi
  if [ ! -f "$d/.copied" ] || [ ! -d "$2" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # an umbrella AAR's jar holds only META-INF: unzip then finds nothing (11)
      [ -f "$j" ] && { unzip -qqo "$j" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }
    done
    touch "$d/.copied"
  fi
}

IFS=: read -r -a main <<< "$(cat "$t/aars-main.txt")"
IFS=: read -r -a all <<< "$(cat "$t/aars-test.txt")"
res=(); pkgs=()
for f in "${main[@]}"; do
  [ -n "$f" ] || continue
  unpack "$f" "$t/classes"
  d=$(aar_dir "$f")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for f in "${all[@]}"; do
  [ -n "$f" ] || continue
  case ":$(cat "$t/aars-main.txt"):" in *":$f:"*) continue;; esac
  rm -f "$(aar_dir "$f")/.copied"
  unpack "$f" "$t/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# the date-picker code in com/codbking/widget reads its own R
extra=$(IFS=:; echo "com.codbking.widget:${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/bpm.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/bpm.ap_
android_custom_package=com.caldalor.bpm
EOF

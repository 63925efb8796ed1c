#!/usr/bin/env bash
# Puts the AARs' classes on the class path and generates R with aapt (run by Maven in generate-sources).
set -euo pipefail
target=$1; pkg=$2; base=$(cd "$(dirname "$0")/.." && pwd)
ex="$target/aar/extracted"; mkdir -p "$ex" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(); pkgs=()
for scope in main test; do
  out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$ex/$(basename "$aar" .aar)"; rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -e "$j" ] && (cd "$out" && jar xf "$j"); done
    if [ "$scope" = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

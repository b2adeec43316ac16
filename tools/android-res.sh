#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Puts the classes of the AARs that Maven
# resolved on the class path and compiles app + library resources with Debian's aapt (v1).
# usage: android-res.sh <basedir> <target-dir> <app-package> [<code-package>]
#   <code-package> gets an R class with the same ids (--extra-packages)
#   reads <target>/aar-main.txt and <target>/aar-test.txt, written by dependency:build-classpath
# writes: <target>/classes/**           classes.jar of every compile/runtime AAR
#         <target>/test-classes/**      classes.jar of test-only AARs (androidx.test:monitor, ...)
#         <target>/generated-sources/r  R.java for the app package and every library package
#         <target>/resources.ap_        compiled resources (+ assets) for Robolectric
#         <target>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$1; target=$2; apppkg=$3
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
manifest=$base/src/main/AndroidManifest.xml
aardir=$target/aar; gen=$target/generated-sources/r
rm -rf "$aardir" "$gen"; mkdir -p "$aardir" "$gen" "$target/classes" "$target/test-classes"
IFS=':' read -ra main_aars < "$target/aar-main.txt" || true
IFS=':' read -ra test_aars < "$target/aar-test.txt" || true
res_args=(-S "$base/src/main/res"); pkgs=(${4:-})        # app res first: it wins over the libraries
for aar in "${main_aars[@]}" "${test_aars[@]}"; do  # class path order: dependents before dependencies
  [ -n "$aar" ] || continue
  d=$aardir/$(basename "$aar" .aar); [ -d "$d" ] && continue   # the test list repeats the main one
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  case " ${main_aars[*]} " in *" $aar "*) out=$target/classes ;; *) out=$target/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ "$out" = "$target/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt2-only spellings, rewritten to what means the same to aapt v1:
  #  <id name="x"/> -> <item type="id" name="x"/>;  no format= on a reference to an android: attr;
  #  <dimen>30%</dimen> -> <item type="dimen" format="fraction">30%</item>
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' {} +
  #  forward references in layouts: "@id/x" before x is declared -> "@+id/x"
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  #  <macro> (material >= 1.6): inline the values
  if grep -rqs '<macro ' "$d/res"; then python3 "$base/tools/expand_macros.py" "$d/res"; fi
  res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$apppkg" | sort -u | paste -sd: -)
includes=(-I "$fw")
if [ -d "$base/tools/framework-stub" ]; then
  # API 31+ framework ids that newer libraries name (android:lStar, @android:color/system_*)
  aapt package -f -x -M "$base/tools/framework-stub/AndroidManifest.xml" \
    -S "$base/tools/framework-stub/res" -F "$target/framework-stub.apk"
  includes+=(-I "$target/framework-stub.apk")
fi
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
cmd=(aapt package -f -m --auto-add-overlay -M "$manifest" "${includes[@]}" "${res_args[@]}" "${assets[@]}"
     -J "$gen" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_")
echo "${cmd[*]}"
if ! "${cmd[@]}" > "$target/aapt.log" 2>&1; then cat "$target/aapt.log"; exit 1; fi
# the stub's ids lie past API 29's entry counts: libandroidfw warns about each use, harmlessly
grep -vE 'ResourceType W .*(entryCount|entry count)|Package not found for resource #0101' \
  "$target/aapt.log" || true
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$apppkg
PROPS

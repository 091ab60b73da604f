#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. It does what the Android Gradle plugin would:
#  1. unpacks each AAR dependency: its classes go into target/classes (test-only AARs into
#     target/test-classes), its res/ and manifest into target/aars/<name>/;
#  2. fixes the aapt2-era syntax that Debian's aapt1 rejects;
#  3. links src/main/res with every AAR's res against Debian's framework-res.apk, which writes
#     the R classes (app package, the other R packages the code imports, each AAR's package)
#     and target/resources.ap_;
#  4. writes Robolectric's test_config.properties so that tests run on those resources.
set -euo pipefail
base=$1
pkg=$2
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
# R_DIR, APK and STAMP may be set to link into other places (scripts/aapt-check.sh does).
r_dir=${R_DIR:-$t/generated-sources/r}
apk=${APK:-$t/resources.ap_}
stamp=${STAMP:-$t/aapt.stamp}
log=${LOG:-$t/prepare-android.log}
: >"$log"
mkdir -p "$t/classes" "$t/test-classes" "$t/aars" "$r_dir"

unpack() { # $1 = aar file, $2 = classes dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$t/aars/$name
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"
  relink=1
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.kotlin_module' -d "$out"
    # Kotlin module files of different AARs may share a name: keep each under its AAR's name.
    for m in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
      mkdir -p "$out/META-INF"
      unzip -p "$jar" "$m" >"$out/META-INF/$name-$(basename "$m")"
    done
  done
  if [ -d "$dir/res" ]; then
    # (a) <id name="x"/> in values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # (b) format= on android: attrs inside declare-styleable
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' {} +
    # (c) @id/x used before it is defined, in non-values files
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
}

relink=0
main_aars=()
for aar in "$t"/aar-files/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$t/classes"
  main_aars+=("$(basename "$aar" .aar)")
done
for aar in "$t"/aar-files/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -f "$t/aar-files/main/$name.aar" ] && continue
  unpack "$aar" "$t/test-classes"
done

# aapt: the app's res first (it wins), then the AARs' res, dependents before their dependencies.
res_args=(-S "$base/src/main/res")
extra=(com.zennetec.nowchat com.solmetro.gd com.zennetec.velvirex app.main voice com.zennetec.voice resources)
order() { # material over appcompat over the rest
  for n in "${main_aars[@]}"; do
    case $n in material-*) echo "0 $n";; appcompat-*) echo "1 $n";; *) echo "2 $n";; esac
  done | sort | cut -d' ' -f2
}
for name in $(order); do
  dir=$t/aars/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra+=("$p")
  fi
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)

if [ "$relink" = 1 ] || [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$r_dir"; mkdir -p "$r_dir"
  asset_args=()
  [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
  if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
      "${asset_args[@]}" -I "$framework" --extra-packages "$extras" \
      -J "$r_dir" -F "$apk" >>"$log" 2>&1; then
    cat "$log" >&2
    echo "aapt failed: see $log" >&2
    exit 1
  fi
  # Every R is the full table with javadoc; drop the comments to keep them small.
  find "$r_dir" -name R.java -exec sed -i -e '/^ *\/\*\*/,/\*\//d' {} +
  touch "$stamp"
fi

[ -n "${R_DIR:-}" ] && exit 0
mkdir -p "$t/test-classes/com/android/tools"
cat >"$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
EOF

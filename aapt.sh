#!/usr/bin/env bash
# Build step run by Maven after the AARs are copied into target/aar-files: unpacks each into
# target/aars/<artifact>, puts each library's classes.jar (and libs/*.jar) into target/classes (test-only AARs into
# target/test-classes), then runs Debian's aapt over the app's and the libraries' res folders
# to write R.java for every package and the resources apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
res=(); pkgs=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d $T/aars/$n ] || unzip -qo "$f" -d $T/aars/$n
done
for d in $T/aars/*/; do
  out=$T/classes
  case "$d" in */androidx.test.*) out=$T/test-classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out -x 'module-info.class' 'META-INF/*' >/dev/null
  done
  if [ -d "$d"res ]; then
    # aapt 1 rejects <id name="..."/> in library values files
    sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' "$d"res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d"res)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$extra" -F $T/resources.ap_

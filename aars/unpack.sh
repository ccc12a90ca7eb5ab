#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aar: their classes (and any jars inside) go to
# <target>/classes, their res to <target>/aar-res (edited where Debian's aapt 10 can't read them). Then aapt builds
# the app's manifest and res (<src>) with them into <target>/resources.ap_ and R for every package.
set -euo pipefail
target=$1; src=$2
aar_dir=$target/aar; work=$target/aar-unpacked; res_out=$target/aar-res; gen=$target/generated-sources/r
rm -rf "$work" "$res_out" "$gen"; mkdir -p "$work" "$res_out" "$gen" "$target/classes"
packages=()
res_args=()
for aar in "$aar_dir"/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$work/$name"
  [ -f "$work/$name/classes.jar" ] && unzip -q -o "$work/$name/classes.jar" -x 'META-INF/*' -d "$target/classes" >/dev/null
  for jar in "$work/$name"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" >/dev/null; done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -1)
  if [ -d "$work/$name/res" ] && [ -n "$(ls -A "$work/$name/res")" ]; then
    cp -r "$work/$name/res" "$res_out/$name"
    find "$res_out/$name" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    find "$res_out/$name" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item type="dimen" format="fraction" name="\1">\2%</item>#g' {} +
    find "$res_out/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$res_out/$name")
    packages+=("$package")
  fi
done
own=africa.roam.list:africa.roam.image:com.lorreza.library.selectdialog:com.lorreza.library.selectquestion:com.talsano.surveys:za.co.lorrono.library.analytics:za.co.lorrono.library.appstatus:za.co.lorrono.library.core:za.co.lorrono.library.dynamiclist
extra=$(IFS=:; echo "${packages[*]}"):$own
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$src/AndroidManifest.xml" -S "$src/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --min-sdk-version 21 --target-sdk-version 30 --custom-package africa.roam.horizontal --extra-packages "$extra"

#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars: their classes into target/classes, their resources
# beside the app's into Debian's aapt, which writes target/resources.ap_ and the libraries' R classes.
set -e
cd "$(dirname "$0")"
rm -rf target/aar target/gen-r
mkdir -p target/classes target/gen-r target/aar
res=()
pkgs=()
for aar in target/aars/*.aar; do
  d=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J target/gen-r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The committed R.java is the app's R.
rm target/gen-r/com/cyrimex/btips/R.java
javac -nowarn -d target/classes $(find target/gen-r -name R.java)

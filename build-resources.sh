#!/usr/bin/env bash
# Run by the build in target/: unpacks the AARs that Maven copied to aar/main and aar/test (their
# classes into classes and test-classes), then makes R and the resource package calculator.ap_ with
# Debian's aapt. Arguments: the project folder and framework-res.apk.
set -e
base=$1
rm -rf aar/unpacked generated-sources/r
mkdir -p aar/unpacked generated-sources/r classes test-classes
unpack() {
  for aar in aar/$1/*.aar; do
    dir=aar/unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack test test-classes
unpack main classes
res=()
packages=com.velverio.calculator
for aar in aar/main/*.aar; do
  dir=aar/unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$2" -J generated-sources/r -F calculator.ap_ --extra-packages "$packages"

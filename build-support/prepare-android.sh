#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml): unpacks the AAR dependencies,
# puts their classes on the class path (target/classes; test-only ones in target/test-classes),
# links the app's and the libraries' res/ with Debian's aapt into R.java files and the
# resource apk Robolectric reads, and relocates the Kotlin Android Extensions compiler plugin
# for the unshaded compiler that kotlin-maven-plugin runs.
set -euo pipefail
build=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$build/aars gen=$build/generated-sources/r
mkdir -p "$aars" "$build/classes" "$build/test-classes" "$gen"

res_args=() packages=()
for aar in $(tr ':' '\n' < "$build/aar.classpath"); do
  name=$(basename "$aar" .aar) dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt v1 refuses aapt2's short id form
    [ -d "$dir/res" ] && { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g'
  fi
  dest=$build/classes
  case "$name" in monitor-*|espresso-*) dest=$build/test-classes ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$dest" = "$build/classes" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
  --extra-packages "$extra" -J "$gen" -F "$build/resources.ap_"

kae=$build/kae/kotlin-android-extensions-*.jar
echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$build/kae/rules.txt"
java -jar /usr/share/java/jarjar.jar process "$build/kae/rules.txt" $kae "$build/kae/kae.jar"

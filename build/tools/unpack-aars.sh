#!/usr/bin/env bash
# usage: unpack-aars.sh <dir with *.aar> <unpack root> <classes dir>
# Unzips every AAR to <unpack root>/<name>/ (res/ is used later by aapt), rewrites the aapt2-only
# resource syntax for aapt 1 (aapt2-to-aapt1.pl), and merges classes.jar + libs/*.jar into <classes dir>.
set -euo pipefail
SRC=$1; AARS=$2; CLASSES=$3
rm -rf "$AARS"; mkdir -p "$AARS" "$CLASSES"
n=0
for f in "$SRC"/*.aar; do
  [ -e "$f" ] || continue
  d="$AARS/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$CLASSES"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"; done
  n=$((n+1))
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
perl "$(dirname "$0")/aapt2-to-aapt1.pl" "$AARS"
echo "unpack-aars: $n AARs from $SRC -> $CLASSES"

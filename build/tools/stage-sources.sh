#!/usr/bin/env bash
# usage: stage-sources.sh <project root> <out dir>
# Copies the sources of src/main/java and stubs/ into <out dir>, less the files that build/not-built.txt
# names (one path a line, from the project root; # starts a comment): the build compiles all the others.
# Each file is placed in the folder of its package (kotlinc finds Java classes by folder, and a source
# file need not lie in the folder of its package, e.g. those of stubs/).
set -euo pipefail
export LC_ALL=C
ROOT=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$ROOT"
skip=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/not-built.txt | sort -u > "$skip"
find src/main/java $([ -d stubs ] && echo stubs) -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$skip" \
  | OUT="$OUT" perl -MFile::Basename -MFile::Path=make_path -MFile::Copy -nle '
      my $src = $_; open my $f, "<", $src or die "$src: $!"; my $pkg = "";
      while (<$f>) { if (/^\s*package\s+([\w.]+)/) { $pkg = $1; last } }
      my $to = "$ENV{OUT}/" . ($pkg =~ s{\.}{/}gr) . "/" . basename($src);
      die "two sources at $to\n" if -e $to;
      make_path(dirname($to)); copy($src, $to) or die "$src: $!";'
echo "stage-sources: $(find "$OUT" -type f | wc -l) files built, $(wc -l < "$skip") not yet built"
rm -f "$skip"

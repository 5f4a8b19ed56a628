#!/usr/bin/env bash
# select-sources.sh SRC_DIR OUT_LIST DEST [BRING_IN]
# Lays DEST out as a tree of links to every .java/.kt file of SRC_DIR that is not named in
# OUT_LIST (one path relative to SRC_DIR per line, '#' comments). kotlinc has no excludes,
# so both compilers read DEST instead of SRC_DIR. BRING_IN (optional, a file of the same form)
# names listed files to build all the same: a developer's work in progress, before the list shrinks.
set -euo pipefail
src=$1; list=$2; dest=$3; bring=${4:-}
rm -rf "$dest"; mkdir -p "$dest"
cd "$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$dest.all"
clean() { sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$@" | sort -u; }
clean "$list" > "$dest.out"
if [[ -n $bring && -f $bring ]]; then clean "$bring" > "$dest.in"; comm -23 "$dest.out" "$dest.in" > "$dest.tmp"; mv "$dest.tmp" "$dest.out"; fi
comm -23 "$dest.all" "$dest.out" | while IFS= read -r f; do
  mkdir -p "$dest/$(dirname "$f")"
  ln -s "$src/$f" "$dest/$f"
done
echo "select-sources: $(comm -23 "$dest.all" "$dest.out" | wc -l) files in the build, $(wc -l < "$dest.out") left out"

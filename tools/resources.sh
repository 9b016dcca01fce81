#!/usr/bin/env bash
# Opens the AARs that Maven copied to target/aar, builds the SQLite assets from src/main/sql,
# and has aapt make R (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/generated-sources/r $t/assets
for aar in $t/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
done
rm -rf $t/assets && mkdir -p $t/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
for sql in src/main/sql/*.sql; do
  [ -e "$sql" ] || continue
  db=$t/assets/$(basename "$sql" .sql).sqlite
  rm -f "$db"
  sqlite3 "$db" < "$sql"
done
res=() packages=()
for dir in $t/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $t/assets \
  -I "$framework" -F $t/resources.ap_ ${extra:+--extra-packages "$extra"}

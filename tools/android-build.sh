#!/usr/bin/env bash
# android-build.sh BUILD_DIR MANIFEST APP_RES APP_ASSETS FRAMEWORK_APK
#  1. explodes every AAR copied by maven-dependency-plugin (target/aar/{main,test}-aar/*.aar)
#     into target/aar/{main,test}/<name>/
#  2. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (main+runtime AARs) or
#     target/test-classes (test-only AARs): both dirs are on Maven's class paths already
#  3. runs aapt on the app's res/ + every main AAR's res/: R.java for the app package and for each
#     AAR package (library code references its own <pkg>.R) + the resource apk (.ap_, with the
#     compiled manifest, resources.arsc, res/ files and assets/) that Robolectric loads
set -euo pipefail
build=$1; manifest=$2; app_res=$3; app_assets=$4; framework=$5
gen=$build/generated-sources/aapt
apk=$build/resources.ap_
shopt -s nullglob

fix_res() { # aapt2-era AAR res -> something aapt (v1) accepts
  # <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
  # resources for API 31+ name framework values that framework-res.apk (API 29) lacks
  find "$1" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
  # aapt2 resolves forward @id/ references in layouts; aapt wants @+id/
  find "$1" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # android:lStar is API 31; framework-res.apk (Debian, API 29) lacks it -> dropped here, and
  # <Styleable>_android_lStar is aliased to <Styleable>_lStar in R.java below
}

explode() { # $1 dir with .aar files, $2 exploded dir, $3 class output dir
  mkdir -p "$2" "$3"
  local aar name out jar
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar); out=$2/$name
    if [[ ! -d $out || $aar -nt $out ]]; then
      rm -rf "$out"; mkdir -p "$out"; unzip -q -o "$aar" -d "$out"
      [[ -d $out/res ]] && fix_res "$out/res"
      # classes still naming the old support library (SmartRefreshLayout): rewritten to AndroidX
      if [[ $name == io.github.scwang90.* ]]; then
        java -cp "$build/tools/*" "$(dirname "$0")/Jetify.java" "$out/classes.jar" "$out/classes-x.jar"
        mv "$out/classes-x.jar" "$out/classes.jar"
      fi
      touch "$out"
    fi
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      unzip -q -o "$jar" -d "$3"
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
explode "$build/aar/main-aar" "$build/aar/main" "$build/classes"
explode "$build/aar/test-aar" "$build/aar/test" "$build/test-classes"

aar_res=()
res_args=(-S "$app_res")     # first -S wins on conflicts: the app's resources override libraries'
asset_args=()
[[ -d $app_assets ]] && asset_args+=(-A "$app_assets")
# the project's own R namespaces (the code imports R from each of them; one resource table)
pkgs=(uni.UNI0A9200E uni.app com.jalrovik.uisdk com.melvevik.wxplayer com.selnedex com.selnedex.chat
      com.selnedex.common com.selnedex.addresslist com.selnedex.setting com.nj.wellsign.young.wellsignsdk
      com.common.hatom com.common.mellera com.mellera.compliance com.mellera.pluginbase hik.xmessage.web
      com.zhihu.matisse com.chad.library com.mylhyl.acp com.xuexiang.xui)
for d in "$build"/aar/main/*/; do
  d=${d%/}
  [[ -d $d/assets ]] && asset_args+=(-A "$d/assets")
  if [[ -d $d/res && -n $(ls -A "$d/res") ]]; then
    res_args+=(-S "$d/res"); aar_res+=("$d/res")
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [[ -n $pkg ]] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
python3 "$(dirname "$0")/fix-aar-res.py" "${aar_res[@]}"

mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$apk"
set +x
# alias the dropped android:lStar styleable index to the library's own lStar attr (same meaning)
find "$gen" -name R.java -exec sed -i -E \
  's#^([[:space:]]*)public static final int ([A-Za-z0-9_]+)_lStar = ([0-9]+);#&\n\1public static final int \2_android_lStar = \3;#' {} +

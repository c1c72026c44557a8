#!/bin/bash
# Build step before the compilers (run by Maven in generate-sources):
# 1. copies src/main/java to target/src-main, less the files README.md lists under "Left out of the build";
# 2. unpacks the AARs that Maven copied to target/aar and puts their classes.jar on the class path;
# 3. compiles the resources with Debian's aapt into the R classes and target/resources.ap_;
# 4. tells Robolectric where the resources and the manifest are.
set -e -o pipefail
cd "$(dirname "$0")"
T=target; mkdir -p $T/generated-sources/r $T/classes
sed -n '/^## Left out of the build/,/^## [^L]/p' README.md | sed -n 's/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' > $T/excluded.txt
rm -rf $T/src-main && cp -r src/main/java $T/src-main && (cd $T/src-main && xargs -r rm -f < ../excluded.txt)
for f in $T/aar/*.aar; do n=${f%.aar}; [ -d $n ] && continue
  mkdir -p $n && (cd $n && unzip -qo ../$(basename $f))
  # Debian's aapt is aapt 1 with API 29 framework resources: rewrite what it cannot read.
  sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; /android:lStar/d
    s#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#' $n/res/values*/values*.xml 2>/dev/null || true
  sed -i 's#"@id/#"@+id/#g' $n/res/layout*/*.xml 2>/dev/null || true
  [ -f $n/classes.jar ] && (cd $T/classes && unzip -qo ../../$n/classes.jar)
done
S=(); P=()
for d in $T/aar/*/; do [ -f $d/AndroidManifest.xml ] || continue
  [ -d $d/res ] && S+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && P+=($p)
done
rm -rf $T/generated-sources/r/*
# The API 29 framework has no "health" service type (API 34): aapt gets the manifest without it.
mkdir -p $T/aapt && sed 's/ android:foregroundServiceType="health"//' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M $T/aapt/AndroidManifest.xml -S src/main/res "${S[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $(IFS=:; echo "${P[*]}") -F $T/resources.ap_ 2>&1 | { grep -v "nothing matches overlay" || true; }
# androidx.core reads ColorStateListItem_android_lStar, an API 31 attr dropped above: point it at core's own lStar.
sed -i -E 's/^( *)public static( final)? int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static\2 int ColorStateListItem_android_lStar = \3;/' $T/generated-sources/r/androidx/core/R.java
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties

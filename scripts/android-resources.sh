#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files, runs aapt on the app's resources with
# theirs (R classes and target/resources.ap_), and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  fi
done
RES=""
for a in com.afollestad.material-dialogs.core me.zhanghai.android.materialprogressbar.library \
         com.android.support.appcompat-v7 com.android.support.recyclerview-v7 \
         com.android.support.coordinatorlayout com.android.support.support-compat \
         com.android.support.support-media-compat com.liulishuo.filedownloader.library; do
  [ -d "$T/aars/$a/res" ] && RES="$RES -S $T/aars/$a/res"
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res $RES $ASSETS \
  --extra-packages com.afollestad.materialdialogs:me.zhanghai.android.materialprogressbar:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.compat:android.support.mediacompat:com.liulishuo.filedownloader \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bm.sheying
PROPS

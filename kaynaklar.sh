#!/usr/bin/env bash
# Maven's generate-sources step: unpacks each AAR that dependency:copy-dependencies put in
# target/aar, links the app's resources with theirs through aapt (R classes and the compiled
# resource file), and tells Robolectric where that file is.
set -euo pipefail
cd "$(dirname "$0")"
hedef=target
mkdir -p "$hedef/aar-acik" "$hedef/classes/com/android/tools" "$hedef/generated-sources/r"
kaynaklar=()
paketler=()
for aar in "$hedef"/aar/*.aar; do
    dizin="$hedef/aar-acik/$(basename "$aar" .aar)"
    rm -rf "$dizin"
    unzip -q -o "$aar" -d "$dizin"
    if [ -f "$dizin/classes.jar" ]; then
        unzip -q -o "$dizin/classes.jar" -d "$hedef/classes"
    fi
    if [ -d "$dizin/res" ]; then
        kaynaklar+=(-S "$dizin/res")
        paketler+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dizin/AndroidManifest.xml" | head -n 1)")
    fi
done
ekpaket=$(IFS=:; echo "${paketler[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${kaynaklar[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$hedef/generated-sources/r" -F "$hedef/resources.ap_" \
    ${ekpaket:+--extra-packages "$ekpaket"}
cat > "$hedef/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$hedef/resources.ap_
android_custom_package=com.lanberel.yapbozbulmaca
EOF

#!/bin/bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpack each AAR that maven-dependency-plugin copied to target/aar: its classes.jar (and libs/*.jar)
#     go onto the class path (target/classes; test-only AARs to target/test-classes);
#  2. Debian's aapt makes R (for the app and, through --extra-packages, for every library and module
#     package that the code imports R from) and the binary resources (target/resources.ap_);
#  3. Robolectric finds the resources and the manifest through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "gen-r.sh: aapt is missing (apt-get install aapt android-framework-res)"; exit 1; }

unpack() { # $1 = aar file, $2 = class output dir
    local name dir
    name=$(basename "$1" .aar)
    dir=$T/aar/x/$name
    if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        mkdir -p "$2"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
        # aapt2's <id name=".."/> shorthand, in the form aapt reads
        [ -d "$dir/res" ] && grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
    fi
    return 0
}

RES_ARGS=()
PKGS=(com.ccbsdk com.syrifen.qrcodesdk com.sydeNia com.obrinor.jsykt com.lormelin.zhnfc com.brimevan.basetool)
for aar in $T/aar/*.aar; do
    unpack "$aar" $T/classes
    dir=$T/aar/x/$(basename "$aar" .aar)
    # The support library's res duplicates androidx's under the same names (with attr formats aapt
    # cannot merge); androidx's res serves both, and the support R classes are made from it.
    case "$aar" in */com.android.support.*) ;; *)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
done
for aar in $T/aar/test/*.aar; do
    unpack "$aar" $T/test-classes
done

mkdir -p $T/generated-sources/r
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -J $T/generated-sources/r \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${RES_ARGS[@]}" \
    -I $FRAMEWORK \
    --extra-packages "$EXTRA" \
    -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jalrorex.app
EOF

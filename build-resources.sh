#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (and the test ones to target/test-aars), puts
# their classes on the class path, and has Debian's aapt make R for the app and for each library,
# with the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() pkgs=()
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
for a in $t/aars/*.aar $t/test-aars/*.aar; do
	d=$t/aar/$(basename "$a" .aar)
	rm -rf "$d" && unzip -qo "$a" -d "$d"
	case "$a" in $t/test-aars/*) into=$t/test-classes ;; *) into=$t/classes ;; esac
	[ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $into
	[ ! -d "$d/res" ] || res+=(-S "$d/res")
	[ ! -s "$d/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	-J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_

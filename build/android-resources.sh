#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar (main) and target/aar-test (tests)
# onto the class paths, then builds R and the resource APK with aapt, and writes the file by which
# Robolectric finds the app's manifest, resources and assets.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
packages=()
res=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
	[ -e "$aar" ] || continue
	dir=$t/aar-x/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$dir"
	out=$t/classes
	case $aar in */aar-test/*) out=$t/test-classes ;; esac
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -e "$jar" ] && unzip -qo "$jar" -d "$out"
	done
	package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
	# The first commit holds androidx.cardview's R with its own numeric ids.
	if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
		packages+=("$package")
	fi
	if [ -d "$dir/res" ]; then
		# Debian's aapt (v1) rejects <id name="x"/>.
		find "$dir/res" -name '*.xml' -path '*/values*' \
			-exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
		res+=(-S "$dir/res")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
	-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	--extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
	-F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=braletro.mmit.com.formulary
PROPS

# Compiles src/main/res with Debian's aapt against the AARs' resources: writes the R classes,
# unpacks the AARs' classes into target/classes and tells Robolectric where the resources are.
set -euo pipefail; export LC_ALL=C; cd "$(dirname "$0")/.."
T=$PWD/target; MANIFEST=src/main/AndroidManifest.xml
R_PACKAGE=${R_PACKAGE:-$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes"
# 1. unpack the AARs; their classes go to target/classes; old aapt's two rewrites of their values
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"
  unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
done
# 2. every @+id declared up front, so that a layout may refer to a later view
mkdir -p "$T/aapt-ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$T"/aar/*/res --include='*.xml' | cut -d/ -f2 | sort -u \
    | sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > "$T/aapt-ids/values/ids.xml"
res_args=(-S src/main/res); assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
for d in "$T"/aar/*/; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
res_args+=(-S "$T/aapt-ids")
R=$T/generated-sources/aapt; rm -rf "$R"; mkdir -p "$R"
aapt package -f -m --auto-add-overlay --custom-package "$R_PACKAGE" \
  -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" -J "$R" -F "$T/resources.ap_"
# 3. each library's R: subclasses of the app's, so that its compiled code reads the app's ids
APP_R=$R/${R_PACKAGE//.//}/R.java
sed -i -E 's/^    public static final class ([a-z]+) \{/    public static class \1 {/' "$APP_R"
types=$(sed -n -E 's/^    public static class ([a-z]+) \{/\1/p' "$APP_R")
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$R_PACKAGE" ] || continue
  mkdir -p "$R/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $R_PACKAGE.R.$t {}"; done; echo "}"; } > "$R/${p//.//}/R.java"
done
# 4. Robolectric's pointer to the manifest and the resources
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/$MANIFEST" "$T/resources.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"

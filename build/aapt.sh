#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar onto the class path,
# makes R with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
top=$(pwd)
aar=target/aar
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
pkgs=com.cw.sdklibrary
for f in "$aar"/*.aar; do
  d="${f%.aar}"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*' || [ $? = 11 ]
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$pkgs"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$pkg
P

# Test certificate for the HTTPS stand-ins (stubs/hosts names), and a trust store holding it.
st=target/stubs
if [ ! -f $st/truststore.jks ]; then
  mkdir -p $st
  names=$(grep -v '^#' stubs/hosts | tr -s ' \t' '\n' | grep -v '^127\.' | sed 's/^/dns:/' | paste -sd, -)
  keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$names" -storetype JKS -keystore $st/keystore.jks -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore $st/keystore.jks -storepass changeit -file $st/stub.crt
  keytool -importcert -noprompt -alias stub -file $st/stub.crt -storetype JKS -keystore $st/truststore.jks -storepass changeit
fi

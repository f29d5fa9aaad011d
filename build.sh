#!/bin/sh
# Builds the app and runs its test.
set -e
t=target
c=node_modules/@capacitor/android/capacitor/src/main
npm ci
rm -rf $t
mkdir -p $t/gen
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
  printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  androidx.appcompat appcompat 1.4.2 aar \
  androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
  androidx.webkit webkit 1.4.0 aar \
  org.apache.cordova framework 10.1.1 aar \
  org.robolectric android-all 14-robolectric-10818077 jar \
  org.robolectric robolectric 4.18.1 jar \
  junit junit 4.13.2 jar
  echo '</dependencies></project>'
} > $t/pom.xml
mvn -q -f $t/pom.xml dependency:copy-dependencies -DoutputDirectory=jar
res="-S src/main/res -S $c/res"
pkgs=com.getcapacitor.android
for a in $t/jar/*.aar; do
  d=${a%.aar}
  unzip -q $a -d $d
  cp $d/classes.jar $d.jar
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' $t/jar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -I $t/jar/android-all-*.jar \
  -A src/main/assets -A $c/assets -F $t/app.apk -J $t/gen --custom-package androidx.appcompat --extra-packages $pkgs
find src $t/gen $c/java -name '*.java' > $t/src.txt
javac -d $t/cls -cp "$t/jar/*" @$t/src.txt
java -cp "$t/cls:src/test/resources:$t/jar/*" org.junit.runner.JUnitCore com.zallevik.com.MainActivityTest

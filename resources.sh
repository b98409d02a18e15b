set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
mkdir -p aars gen classes/com/android/tools
for a in dependency/*; do
  unzip -qo $a -d aars/${a#*/}
  unzip -qo aars/${a#*/}/classes.jar -d classes
done
find aars -name values.xml | xargs sed -i 's/<id name=/<item type="id" name=/'
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' aars/*/res) \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aars/*/AndroidManifest.xml | paste -sd:)
javac -d classes $(find gen -name R.java) ../stubs/*.java
echo "android_resource_apk=$PWD/app.apk
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml" > classes/com/android/tools/test_config.properties

#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources, after copying the AARs into target/aar.

Maven puts no AAR on a class path and knows no Android resources: this unpacks each AAR's classes.jar
and libs/*.jar into target/classes, and gives every res/ with the app's to one run of Debian's aapt.
It writes R for the app and for each library package, the resources apk, and the paths that Robolectric
reads from com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.abspath(__file__))
TARGET = os.path.join(ROOT, 'target')
GEN = sys.argv[1]  # pom.xml's gen, which default-compile also compiles
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')


def first_support(path):
    # Both support and androidx ship abc_* layouts naming their own classes; aapt keeps the leftmost -S.
    name = os.path.basename(path)
    return 0 if name.startswith(('com.android.support', 'android.arch')) else 1


ATTR = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
TOP_OR_STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>|' + ATTR.pattern, re.S)


def unique_attrs(res_dirs):
    """aapt1 reads the rightmost -S first and rejects a second definition of an attr: of the later ones, those
    at the top level go, and those with a format in a declare-styleable become plain references."""
    seen = set()

    def in_styleable(m):
        name, body = m.group(1), m.group(0)
        if 'format=' not in body and '<enum' not in body and '<flag' not in body:
            return body
        if name in seen:
            return '<attr name="%s"/>' % name
        seen.add(name)
        return body

    def top_level(m):
        if m.group(1) is None:
            return ATTR.sub(in_styleable, m.group(0))
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)

    for res in reversed(res_dirs):
        for values in sorted(glob.glob(os.path.join(res, 'values*', '*.xml'))):
            with open(values, encoding='utf-8') as f:
                text = f.read()
            fixed = TOP_OR_STYLEABLE.sub(top_level, text)
            if fixed != text:
                with open(values, 'w', encoding='utf-8') as f:
                    f.write(fixed)


def main():
    classes = os.path.join(TARGET, 'classes')
    unpacked = os.path.join(TARGET, 'aar-unpacked')
    shutil.rmtree(unpacked, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(GEN)

    res_dirs, asset_dirs, packages = [], [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar')), key=lambda p: (first_support(p), p)):
        out = os.path.join(unpacked, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        for dirs, name in (res_dirs, 'res'), (asset_dirs, 'assets'):
            if os.path.isdir(os.path.join(out, name)):
                dirs.append(os.path.join(out, name))

    unique_attrs(res_dirs)
    apk = os.path.join(TARGET, 'resources.ap_')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
               '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in res_dirs:
        command += ['-S', res]
    for assets in asset_dirs:
        command += ['-A', assets]
    command += ['-I', FRAMEWORK, '-J', GEN, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(command, check=True)
    # The project keeps its own Manifest class.
    os.remove(os.path.join(GEN, 'free', 'leba', 'recharge', 'mobile', 'Manifest.java'))

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (MANIFEST, apk))


main()

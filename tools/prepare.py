#!/usr/bin/env python3
"""Build step that Maven cannot do for an Android app (run by exec-maven-plugin at generate-sources).

1. Extracts each AAR's classes.jar and libs/*.jar into <build>/classes, so compilers and tests see them.
2. Copies each AAR's res/ (rewriting the three forms Debian's aapt v1 rejects) and runs aapt over the app's
   res/ and theirs: R.java for the app and every library package, and resources.ap_ for Robolectric.
"""
import io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def extract_jar(data, out):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')):
                continue
            target = os.path.join(out, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(jar.read(entry))


def rewrite(path, text):
    if '/values' in path:
        text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
        text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',
                      lambda m: m.group(1) + re.sub(r'<attr\s+[^>]*name="android:[^"]+"[^>]*>',
                                                    lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)),
                                                    m.group(2)) + m.group(3), text, flags=re.S)
    if '/layout' in path:
        text = text.replace('"@id/', '"@+id/')
    return text


def aars():
    aar_dir = os.path.join(BUILD, 'aars')
    classes = os.path.join(BUILD, 'classes')
    res_root = os.path.join(BUILD, 'aar-res')
    stamp = os.path.join(BUILD, 'aars.stamp')
    names = sorted(n for n in os.listdir(aar_dir) if n.endswith('.aar')) if os.path.isdir(aar_dir) else []
    packages, res_dirs = [], []
    fresh = not (os.path.exists(stamp) and open(stamp).read() == '\n'.join(names))
    if fresh:
        shutil.rmtree(res_root, ignore_errors=True)
    for name in names:
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            manifest = aar.read('AndroidManifest.xml').decode('utf-8', 'replace')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            res = [e for e in aar.namelist() if e.startswith('res/') and not e.endswith('/')]
            out = os.path.join(res_root, name[:-4])
            if res:
                res_dirs.append(os.path.join(out, 'res'))
            if not fresh:
                continue
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    extract_jar(io.BytesIO(aar.read(entry)), classes)
            for entry in res:
                target = os.path.join(out, entry)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                data = aar.read(entry)
                if entry.endswith('.xml'):
                    data = rewrite(entry, data.decode('utf-8')).encode('utf-8')
                with open(target, 'wb') as f:
                    f.write(data)
    with open(stamp, 'w') as f:
        f.write('\n'.join(names))
    return packages, res_dirs


def run_aapt(packages, res_dirs):
    gen = os.path.join(BUILD, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(BUILD, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', gen,
           '-M', manifest, '-I', FRAMEWORK, '-F', apk, '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = sorted(set(packages) - {'com.evderen.tv'})
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)
    config = os.path.join(BUILD, 'classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                f'android_custom_package=com.evderen.tv\n')


if __name__ == '__main__':
    run_aapt(*aars())

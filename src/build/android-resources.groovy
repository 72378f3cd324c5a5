// Run by gmavenplus in generate-sources (see pom.xml). Bound: project, log.
// Sources less the exclude list -> target/src-main; AARs -> classes + res; aapt2 -> target/android/app.ap_ + R.java;
// Robolectric's test_config.properties.
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
def P = project.properties, b = project.build, base = project.basedir, out = new File(b.directory, 'android')
def fail = { String m -> throw new IllegalStateException(m) }
def run = { List c -> def p = new ProcessBuilder(c*.toString()).redirectErrorStream(true).start(); def t = p.inputStream.text
  if (p.waitFor() != 0) fail(c.take(2).join(' ') + ' failed:\n' + t) }
def unzip = { File zip, File dest, Closure want -> new ZipFile(zip).withCloseable { z -> z.entries().each { e ->
  if (e.directory || !want(e.name)) return
  def f = new File(dest, e.name); f.parentFile.mkdirs(); z.getInputStream(e).withCloseable { i -> f.bytes = i.bytes } } } }
def pkgOf = { File m -> (m.text =~ /package\s*=\s*"([^"]+)"/)[0][1] }
def aapt2 = P['aapt2'], manifest = new File(base, P['android.manifest']), appPkg = pkgOf(manifest)

// 0. the source roots (android.sourceDirs) less android.sourceExcludes, copied into the one source directory
def srcMain = new File(b.sourceDirectory); srcMain.deleteDir(); srcMain.mkdirs()
def excludes = (P['android.sourceExcludes'] ?: '').split(/\s+/).findAll().collect { FileSystems.default.getPathMatcher('glob:' + it) }
def excluded = 0
P['android.sourceDirs'].split(',').collect { new File(base, it.trim()) }.findAll { it.directory }.each { root ->
  root.eachFileRecurse { f ->
    if (!f.file || !(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    def rel = root.toPath().relativize(f.toPath())
    if (excludes.any { it.matches(rel) }) { excluded++; return }
    def t = new File(srcMain, rel.toString()); t.parentFile.mkdirs()
    if (t.exists()) fail('two source roots hold ' + rel)
    Files.copy(f.toPath(), t.toPath(), StandardCopyOption.COPY_ATTRIBUTES)
  } }
log.info('sources: ' + excluded + ' files left out by android.sourceExcludes')

// 1. every resolved AAR (transitive too): classes.jar + libs/*.jar -> target/classes (test scope: test-classes)
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def d = new File(out, 'aar/' + a.groupId + '_' + a.artifactId); d.deleteDir(); unzip(a.file, d, { true })
  def cls = new File(a.scope == 'test' ? b.testOutputDirectory : b.outputDirectory)
  ([new File(d, 'classes.jar')] + (new File(d, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []))
      .findAll { it.file }.each { unzip(it, cls, { n -> n != 'META-INF/MANIFEST.MF' }) }
  if (a.scope != 'test') libs << d
}
// 2. aapt2 compile each res dir; link them as overlays, last wins: deepest library first, app res last
def flat = new File(out, 'flat'); flat.deleteDir(); flat.mkdirs()
def overlays = []
(libs.reverse().collect { new File(it, 'res') } +
 P['android.resDirs'].split(',').collect { new File(base, it.trim()) }).findAll { it.directory }.eachWithIndex { r, i ->
  def z = new File(flat, i + '.zip'); run([aapt2, 'compile', '--dir', r, '-o', z]); overlays << z }
// 3. R for the manifest package, every library with symbols, every package with a committed R.java
def committed = [:]
project.compileSourceRoots.collect { new File(it) }.findAll { it.directory }.each { root ->
  root.eachFileRecurse { if (it.name == 'R.java') committed[root.toPath().relativize(it.toPath()).toString()] = it } }
def extra = (libs.findAll { new File(it, 'R.txt').size() > 0 }.collect { pkgOf(new File(it, 'AndroidManifest.xml')) } +
             committed.keySet().collect { it.replace('/R.java', '').replace('/', '.') }).unique() - [appPkg]
// 4. optional stub "android" package with attrs newer than framework-res (API 29), e.g. lStar
def includes = [P['android.frameworkRes']]
def fxAttrs = (P['android.frameworkExtraAttrs'] ?: '').split(',')*.trim().findAll()
if (fxAttrs) {
  def fx = new File(out, 'framework-extra'); new File(fx, 'res/values').mkdirs()
  new File(fx, 'AndroidManifest.xml').text = '<manifest package="android"/>'
  new File(fx, 'res/values/public.xml').text = '<resources>' + fxAttrs.collect { def (n, id) = it.split('=')
    '<attr name="' + n + '"/><public type="attr" name="' + n + '" id="' + id + '"/>' }.join('') + '</resources>'
  run([aapt2, 'compile', '--dir', new File(fx, 'res'), '-o', new File(fx, 'res.zip')])
  run([aapt2, 'link', '-x', '-o', new File(fx, 'fw.apk'), '--manifest', new File(fx, 'AndroidManifest.xml'), new File(fx, 'res.zip')])
  includes << new File(fx, 'fw.apk')
}
// 5. link -> target/android/app.ap_ + R.java
def gen = new File(out, 'r'); gen.deleteDir(); gen.mkdirs()
def apk = new File(out, 'app.ap_')
def cmd = [aapt2, 'link', '-o', apk, '--manifest', manifest, '--java', gen, '--auto-add-overlay']
if (extra) cmd += ['--extra-packages', extra.join(':')]
includes.each { cmd += ['-I', it] }
if (new File(base, 'src/main/assets').directory) cmd += ['-A', new File(base, 'src/main/assets')]
overlays.each { cmd += ['-R', it] }
run(cmd)
// 6. committed R.java must agree with aapt2 (ids pinned by res/values/public.xml); the rest -> source root
def fields = { File f -> def m = [:], cls = null
  f.eachLine { l -> def c = (l =~ /\bclass\s+(\w+)\s*\{/); if (c.find()) cls = c.group(1)
    def v = (l =~ /\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/); if (v.find()) m[cls + '.' + v.group(1)] = Long.decode(v.group(2)) }
  m }
def src = new File(b.directory, 'generated-sources/r'); src.deleteDir()
gen.eachFileRecurse { f ->
  if (f.name != 'R.java') return
  def rel = gen.toPath().relativize(f.toPath()).toString()
  if (committed[rel]) {
    def got = fields(f), bad = fields(committed[rel]).findAll { k, v -> got[k] != v }
    if (bad) fail('committed ' + rel + ' disagrees with aapt2 (see res/values/public.xml): ' + bad.collect { k, v ->
      k + ' committed=' + Long.toHexString(v) + ' aapt2=' + (got[k] == null ? 'missing' : Long.toHexString(got[k])) }.join(', '))
  } else { def t = new File(src, rel); t.parentFile.mkdirs(); t.text = f.text }
}
project.addCompileSourceRoot(src.path)
project.addTestCompileSourceRoot(new File(base, 'src/test/kotlin').path)
// 7. Robolectric (binary resources) reads this from the test class path
def tc = new File(b.testOutputDirectory, 'com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
tc.text = 'android_merged_manifest=' + manifest + '\nandroid_resource_apk=' + apk + '\nandroid_custom_package=' + appPkg + '\n'
log.info('android: ' + libs.size() + ' AARs, ' + overlays.size() + ' res dirs, R for ' + (extra.size() + 1) + ' packages')

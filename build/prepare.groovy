// Runs before the compilers (pom.xml, gmavenplus, generate-sources):
//  1. links the files that build/sources.txt brings in from src/main/java, and from the stand-ins
//     compiled with the app (stubs/NAME/..., listed under that name), into target/app-sources, and
//     the tests brought in (test/..., from src/test/java) into target/test-sources;
//  2. unpacks each AAR and puts its classes.jar on the class path in the AAR's place, with the
//     android.support classes that a library still uses replaced by their androidx successors;
//  3. runs aapt over src/main/res and the AARs' res: the resource package that Robolectric loads,
//     R for the app and each library, and the resource holders of build/resource-holders.txt;
//  4. writes Robolectric's test_config.properties.
import java.nio.file.*
import java.util.zip.ZipFile
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.SimpleRemapper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

File base = project.basedir
File out = new File(project.build.directory)
File javaRoot = new File(base, 'src/main/java')

// 1. the sources brought in: glob lines (util2/**, app/api/*.kt), '!' lines leave files out
def includes = [], excludes = []
(session.userProperties['sources.lists'] ?: project.properties['sources.lists']).split(',').each { name ->
    File list = new File(base, name.trim())
    if (list.exists()) list.eachLine { line ->
        line = line.replaceAll(/#.*/, '').trim()
        if (!line) return
        boolean not = line.startsWith('!')
        if (not) line = line.substring(1).trim()
        if (line.endsWith('/')) line += '**'
        (not ? excludes : includes) << FileSystems.default.getPathMatcher('glob:' + line)
    }
}
// classes of files no longer listed must not linger: every build compiles afresh
new File(project.build.outputDirectory).deleteDir()
new File(project.build.testOutputDirectory).deleteDir()
File linked = new File(out, 'app-sources'), linkedTests = new File(out, 'test-sources')
linked.deleteDir(); linkedTests.deleteDir()
int count = 0
def roots = [[javaRoot, null, linked], [new File(base, 'src/test/java'), 'test', linkedTests]]
if (new File(base, 'stubs').directory) new File(base, 'stubs').eachDir { if (it.name != 'backend') roots << [it, "stubs/${it.name}", linked] }
roots.each { root, prefix, into -> if (root.directory) root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    Path rel = root.toPath().relativize(f.toPath())
    Path listed = prefix ? Paths.get(prefix).resolve(rel) : rel
    if (includes.any { it.matches(listed) } && !excludes.any { it.matches(listed) }) {
        Path link = into.toPath().resolve(rel)
        Files.createDirectories(link.parent)
        Files.createSymbolicLink(link, f.toPath().toAbsolutePath())
        count++
    }
} }
log.info("sources brought in: ${count}")

// Libraries' res is written for aapt2; aapt (1) takes it once <id> is an item, each macro is
// replaced by its value, an attr is named once in a styleable without redefining android's, a
// fractional dimen is an item, a <font> value is an item, and each id referenced as @id/ is declared.
void aapt1(File res) {
    if (!res.directory) return
    def files = []
    res.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.xml')) files << it }
    def macros = [:]
    files.each { f ->
        String t = f.text
        (t =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    files.each { f ->
        String t = f.text, before = t
        t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
        t = t.replaceAll(/<id name="([^"]+)"\s*(\/>|><\/id>)/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/(?s)<declare-styleable .*?<\/declare-styleable>/) { String block ->
            def seen = [] as Set
            block.replaceAll(/(?s)\s*<attr name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest -> seen.add(n) ? all : '' }
        }
        t = t.replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
        t = t.replaceAll(/<font name="([^"]+)">([^<]*)<\/font>/, '<item name="$1" type="font">$2</item>')
        if (t != before) f.text = t
    }
    def ids = files.collectMany { f -> (f.text =~ /"@id\/([\w.]+)"/).collect { it[1] } } as Set
    if (!ids) return
    new File(res, "values").mkdirs()
    new File(res, "values/aapt1_ids.xml").text = '<resources>\n' + ids.collect { "<item type=\"id\" name=\"$it\"/>\n" }.join() + '</resources>\n'
}

// What Jetifier would do for Gradle, for the android.support classes that the libraries use
// (com.sothree.slidinguppanel:library is served only on android.support)
def androidx = ['android/support/v4/view/MotionEventCompat': 'androidx/core/view/MotionEventCompat',
                'android/support/v4/view/VelocityTrackerCompat': 'androidx/core/view/VelocityTrackerCompat',
                'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
                'android/support/v4/widget/ScrollerCompat': 'androidx/core/widget/ScrollerCompat',
                'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
                'android/support/v7/widget/RecyclerView$Adapter': 'androidx/recyclerview/widget/RecyclerView$Adapter',
                'android/support/v7/widget/RecyclerView$LayoutManager': 'androidx/recyclerview/widget/RecyclerView$LayoutManager']
byte[] jetify(byte[] jar, Map<String, String> names) {
    def remapper = new SimpleRemapper(names)
    def bytes = new ByteArrayOutputStream()
    boolean changed = false
    new ZipOutputStream(bytes).withCloseable { zip ->
        new ZipInputStream(new ByteArrayInputStream(jar)).withCloseable { entries ->
            for (def e = entries.nextEntry; e; e = entries.nextEntry) {
                byte[] b = entries.readAllBytes()
                String text = new String(b, 'ISO-8859-1')
                if (e.name.endsWith('.class') && names.keySet().any { text.contains(it) }) {
                    def writer = new ClassWriter(0)
                    new ClassReader(b).accept(new ClassRemapper(writer, remapper), 0)
                    b = writer.toByteArray()
                    changed = true
                }
                zip.putNextEntry(new ZipEntry(e.name))
                zip.write(b)
            }
        }
    }
    changed ? bytes.toByteArray() : jar
}

// 2. AARs: classes.jar on the class path, res kept for aapt
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
def libRes = [], libDirs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(out, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    File done = new File(dir, '.jetified')
    if (!done.exists()) {
        dir.deleteDir()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                File target = new File(dir, e.name)
                target.parentFile.mkdirs()
                target.bytes = e.name == 'classes.jar' ? jetify(zip.getInputStream(e).bytes, androidx) : zip.getInputStream(e).bytes
            }
        }
        aapt1(new File(dir, 'res'))
        done.text = ''
    }
    libDirs << dir
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    File res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) libRes << res
}

// 3. aapt: the app's R from its res and the libraries' res
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File rDir = new File(out, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
File apk = new File(out, 'resources.ap_')
String appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-S', new File(base, 'src/main/res').path]
libRes.each { cmd += ['-S', it.path] }
File assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
cmd += ['-I', new File(out, 'tools/android-14.jar').path, '-J', rDir.path, '-F', apk.path]
def proc = cmd.execute()
def errors = new StringBuilder()
proc.consumeProcessOutput(errors, errors)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n${errors}")

// R's fields by type; then R again for the app without aapt's comments, each library's R of the
// names in its R.txt, and the holders
File appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
def types = [:].withDefault { [:] }
String type = null
(appR.text.replaceAll(/(?s)\/\*.*?\*\//, '') =~ /(?s)public static final class (\w+) \{|public static final (int(?:\[\])?) (\w+)\s*=\s*(\{[^}]*\}|[^;]+);/).each { m ->
    if (m[1]) type = m[1]
    else types[type][m[3]] = "        public static final ${m[2]} ${m[3]} = ${m[4].replaceAll(/\s+/, ' ')};"
}
def writeClass = { String cls, String comment, Map<String, Map> fields, boolean nested ->
    String pkg = cls.contains('.') ? cls.substring(0, cls.lastIndexOf('.')) : ''
    File f = new File(rDir, cls.replace('.', '/') + '.java')
    f.parentFile.mkdirs()
    def body = new StringBuilder("/* ${comment} */\n" + (pkg ? "package ${pkg};\n\n" : '') + "public final class ${cls.substring(cls.lastIndexOf('.') + 1)} {\n")
    fields.each { t, fs ->
        if (nested) body << "    public static final class ${t} {\n"
        fs.values().each { body << (nested ? it : it.substring(4)) << '\n' }
        if (nested) body << '    }\n'
    }
    f.text = body << '}\n'
}
writeClass("${appPackage}.R", "Generated by build/prepare.groovy from aapt's R.", types, true)
new File(base, 'build/resource-holders.txt').eachLine { line ->
    line = line.replaceAll(/#.*/, '').trim()
    if (!line) return
    def (cls, t) = line.split('=')*.trim()
    String path = cls.replace('.', '/')
    if (new File(linked, path + '.java').exists() || new File(linked, path + '.kt').exists()) return
    writeClass(cls, "Generated by build/prepare.groovy: R.${t} of ${appPackage} under the name its callers use.", [(t): types[t]], false)
}
libDirs.each { dir ->
    File txt = new File(dir, 'R.txt'), man = new File(dir, 'AndroidManifest.xml')
    if (!txt.exists() || !man.exists()) return
    String pkg = (man.text =~ /package="([^"]+)"/)[0][1]
    if (pkg == appPackage) return
    def fields = [:].withDefault { [:] }
    txt.eachLine { l ->
        def p = l.split(' ')
        if (p.length > 2 && types[p[1]][p[2]]) fields[p[1]][p[2]] = types[p[1]][p[2]]
    }
    writeClass("${pkg}.R", "Generated by build/prepare.groovy: the resources of ${dir.name}.", fields, true)
}

// 4. Robolectric's view of the app: the manifest and the resources aapt packed
File config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=${appPackage}
"""

// gmavenplus execute @ initialize: add the stubs as a source root, unpack AARs,
// put classes.jar on all class paths, aapt -> R.java + resources.ap_
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper

File target = new File(project.build.directory), aarRoot = new File(target, 'aars')

File stubs = new File(project.basedir, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'jar'; handler.language = 'java'; handler.addedToClasspath = true

// make AAR res digestible by aapt 1
def fixRes(File res) {
  if (!res.isDirectory()) return
  res.listFiles().findAll { it.isDirectory() && (it.name =~ /-v(\d+)/).with { m -> m.find() && (m.group(1) as int) > 29 } }*.deleteDir()
  res.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { f ->
    String t = f.getText('UTF-8'), u
    if (!d.name.startsWith('values')) u = t.replace('="@id/', '="@+id/')
    else u = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
              .replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
              .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
              .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
              .replaceAll(/<dimen\s+name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    if (u != t) f.write(u, 'UTF-8')
  } }
}

def resDirs = [], pkgs = new LinkedHashSet()
project.artifacts.each { a ->
  if (a.type != 'aar' || !a.file.name.endsWith('.aar')) return
  File dir = new File(aarRoot, "${a.groupId}__${a.artifactId}-${a.version}"), stamp = new File(dir, '.unpacked')
  if (!stamp.exists()) {
    new ZipFile(a.file).withCloseable { zf -> zf.entries().each { e ->
      File out = new File(dir, e.name)
      if (e.directory) { out.mkdirs(); return }
      out.parentFile.mkdirs()
      zf.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
    } }
    fixRes(new File(dir, 'res'))
    stamp.text = a.file.path
  }
  File classes = new File(dir, 'classes.jar')
  if (!classes.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
  a.file = classes
  a.artifactHandler = handler
  if (a.scope == 'test') return
  File res = new File(dir, 'res')
  if (res.isDirectory() && res.list().length > 0) resDirs << res
  String pkg = new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
  if (pkg) pkgs << pkg
}

File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
pkgs.remove(new XmlSlurper().parse(manifest).@package.text())
File gen = new File(target, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def cmd = [project.properties['aapt'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', project.properties['framework.res'],
           '-S', new File(project.basedir, 'src/main/res').path] + resDirs.collectMany { ['-S', it.path] }
File assets = new File(project.basedir, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['--extra-packages', pkgs.join(':'), '-J', gen.path, '-F', new File(target, 'resources.ap_').path]
new File(target, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def proc = cmd.execute(), out = new StringBuffer()
proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) { log.error(out.toString()); throw new RuntimeException('aapt failed, command in target/aapt-command.txt') }
log.info("aapt: ${resDirs.size()} AAR res dirs, ${pkgs.size()} extra R packages")
project.addCompileSourceRoot(gen.path)

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Builds the compiled source set: every .java and .kt file under the source roots, linked into one
 * folder, except the paths of the pom's list of files not compiled yet. Both kotlinc and javac read
 * only this folder, so a left-out file is seen by neither. Run with the JDK's single-file launcher:
 *   java build/SourceSet.java basedir=. out=target/compile-src roots=src/main/java:stubs excludes="a b/ c"
 * An exclude ending in "/" leaves out a whole folder.
 */
public class SourceSet {
  public static void main(String[] args) throws IOException {
    String basedir = ".", out = "target/compile-src", roots = "src/main/java", excludes = "";
    for (String a : args) {
      int i = a.indexOf('=');
      String k = a.substring(0, i), v = a.substring(i + 1);
      switch (k) {
        case "basedir": basedir = v; break;
        case "out": out = v; break;
        case "roots": roots = v; break;
        case "excludes": excludes = v; break;
        default: throw new IllegalArgumentException(a);
      }
    }
    Path base = Paths.get(basedir).toAbsolutePath().normalize();
    Path dest = base.resolve(out);
    List<String> left = new ArrayList<>();
    for (String e : excludes.trim().split("\\s+")) if (!e.isBlank()) left.add(e);
    if (Files.exists(dest)) {
      try (Stream<Path> s = Files.walk(dest)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    int linked = 0, skipped = 0;
    for (String r : roots.split(":")) {
      Path root = base.resolve(r);
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) {
        files = s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
      }
      for (Path f : files) {
        String rel = base.relativize(f).toString().replace('\\', '/');
        if (left.stream().anyMatch(e -> e.endsWith("/") ? rel.startsWith(e) : rel.equals(e))) {
          skipped++;
          continue;
        }
        Path link = dest.resolve(root.relativize(f));
        Files.createDirectories(link.getParent());
        Files.createSymbolicLink(link, f);
        linked++;
      }
    }
    System.out.println("[SourceSet] " + linked + " files compiled, " + skipped + " left out -> " + dest);
  }
}

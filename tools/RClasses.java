/*
 * Generates R classes for library AARs by re-keying each AAR's R.txt symbols to the values in the
 * app's R.txt. The app file is read first into a lookup; each AAR directory, in sorted order, then
 * adds its matched symbols under the package from its manifest. AARs sharing a package merge into
 * one class, and each class is written as Java source under its package path.
 */
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes one R class per library AAR, as AGP does: the symbols of the AAR's own R.txt, with the final ids of the
 * app's R.txt written by aapt. Usage: java RClasses.java APP_R.txt AAR_DIR OUT_DIR
 */
public class RClasses {
    public static void main(String[] args) throws Exception {
        Map<String, String> app = new HashMap<>(); // "type name" -> value
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            // The limit of 4 keeps a value containing spaces, such as an int[] list in braces,
            // whole as the fourth field.
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p[3]);
        }
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>(); // package -> type -> lines
        int skipped = 0;
        List<Path> aars;
        try (Stream<Path> s = Files.list(Path.of(args[1]))) { aars = s.sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt"), manifest = aar.resolve("AndroidManifest.xml");
            // Directories lacking either file are passed over without counting toward skipped.
            if (!Files.isRegularFile(rtxt) || !Files.isRegularFile(manifest)) continue;
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!pkg.find()) continue;
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                String value = app.get(p[1] + " " + p[2]);
                // Symbols the app's R.txt lacks get no line and are only counted.
                if (value == null) { skipped++; continue; }
                String javaType = p[0].equals("int[]") ? "int[]" : "int";
                // The TreeSet sorts lines and drops identical ones that several AARs of one
                // package contribute.
                byPackage.computeIfAbsent(pkg.group(1), k -> new TreeMap<>()).computeIfAbsent(p[1], k -> new TreeSet<>())
                        .add("    public static final " + javaType + " " + p[2] + " = " + value + ";\n");
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            e.getValue().forEach((type, lines) -> {
                sb.append("  public static final class ").append(type).append(" {\n");
                lines.forEach(sb::append);
                sb.append("  }\n");
            });
            // Package dots become directories, e.g. a.b.c writes OUT_DIR/a/b/c/R.java.
            Path dir = Files.createDirectories(Path.of(args[2], e.getKey().split("\\.")));
            Files.writeString(dir.resolve("R.java"), sb.append("}\n").toString());
        }
        System.out.println("R classes: " + byPackage.size() + " packages; " + skipped + " R.txt symbols not in the app's resources skipped");
    }
}

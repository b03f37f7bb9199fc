/*
 * Checks the tooling around resource ids in two ways. The first test reads R.txt, whose lines have
 * the form "type class name value", into a map keyed "class.name". It then compares every field of
 * every nested R class against that map, int arrays included. The second test runs
 * tools/PublicXml.java in a separate JVM on a small handwritten R.java and res folder, then checks
 * the public.xml it writes.
 */
package com.syrovik.question.jiankangguanlishi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Every constant of the committed R.java equals the id aapt gave it (target/aapt/R.txt, written by the build). */
public class RJavaTest {
    @Test
    public void committedIdsEqualAaptIds() throws Exception {
        Map<String, String> aapt = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("target/aapt/R.txt"))) {
            // The limit of 4 keeps everything after the name as one piece, so an array value with
            // spaces stays whole.
            String[] p = line.split(" ", 4);
            aapt.put(p[1] + "." + p[2], p[3]);
        }
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                String key = type.getSimpleName() + "." + f.getName(), value = aapt.get(key);
                if (f.getType() == int[].class) {
                    // For example, "{ 0x7f010000, 0x7f010001 }" becomes the two strings 0x7f010000
                    // and 0x7f010001. Integer.decode reads the 0x prefix.
                    String[] ids = value.replaceAll("[{} ]", "").split(",");
                    int[] expected = new int[ids.length];
                    for (int i = 0; i < ids.length; i++) expected[i] = Integer.decode(ids[i]);
                    assertArrayEquals(key, expected, (int[]) f.get(null));
                } else {
                    // A field missing from R.txt gives null, which can never equal the boxed int
                    // read from the field, so the assertion fails with the key as its message.
                    assertEquals(key, value == null ? null : Integer.decode(value), (Integer) f.getInt(null));
                }
                checked++;
            }
        }
        // 468 pins the total number of fields. A field added to or dropped from R.java fails here
        // even when every field present matches.
        assertEquals(468, checked);
    }

    /** tools/PublicXml.java run as the build runs it, on an R.java whose first class holds the types and a relative res folder. */
    @Test
    public void publicXmlPinsEachTypeOfAPlainRJava() throws Exception {
        Path dir = Files.createTempDirectory("pins");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/styles.xml"), "<resources><style name=\"Theme.A\"/></resources>");
        // 2130837504 is 0x7f020000 and 2131689472 is 0x7f0f0000, the two ids asserted below. The
        // field Theme_A must come out under the name Theme.A declared in styles.xml.
        Files.writeString(dir.resolve("R.java"), "public final class R {\n  public static final class anim {\n    public static final int a = 2130837504;\n  }\n"
                + "  public static final class style {\n    public static final int Theme_A = 2131689472;\n  }\n}\n");
        // The tool runs as a single-file source program on the same JVM that runs the tests. Its
        // working folder is the temp folder, so the relative R.java, res and out paths resolve
        // inside it.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                Paths.get("tools/PublicXml.java").toAbsolutePath().toString(), "R.java", "res", "out")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        // stderr is merged into this output, so a nonzero exit shows the tool's messages as the
        // failure text.
        assertEquals(output, 0, p.waitFor());
        String pub = Files.readString(dir.resolve("out/values/public.xml"));
        assertTrue(pub, pub.contains("<public type=\"anim\" name=\"a\" id=\"0x7f020000\" />"));
        assertTrue(pub, pub.contains("<public type=\"style\" name=\"Theme.A\" id=\"0x7f0f0000\" />"));
    }
}

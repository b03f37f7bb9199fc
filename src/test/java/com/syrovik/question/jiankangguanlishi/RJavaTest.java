package com.syrovik.question.jiankangguanlishi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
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
            String[] p = line.split(" ", 4);
            aapt.put(p[1] + "." + p[2], p[3]);
        }
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                String key = type.getSimpleName() + "." + f.getName(), value = aapt.get(key);
                if (f.getType() == int[].class) {
                    String[] ids = value.replaceAll("[{} ]", "").split(",");
                    int[] expected = new int[ids.length];
                    for (int i = 0; i < ids.length; i++) expected[i] = Integer.decode(ids[i]);
                    assertArrayEquals(key, expected, (int[]) f.get(null));
                } else {
                    assertEquals(key, value == null ? null : Integer.decode(value), (Integer) f.getInt(null));
                }
                checked++;
            }
        }
        assertEquals(468, checked);
    }
}

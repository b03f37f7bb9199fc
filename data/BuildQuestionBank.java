/*
 * Turns the question-bank SQL script into a packaged SQLite asset. Each aes('...') literal in the
 * script is replaced by its encrypted Base64 form. The rewritten script is then piped into the
 * sqlite3 command-line tool to build a fresh database, which is stored as the single entry of a
 * zip beside it. All paths are relative, so it must be run from the repository root. The cipher
 * settings must match what AESUtils.decode undoes, or the app shows the ciphertext instead of the
 * text.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 由 data/question-bank.sql 生成 src/main/assets/databases/yjkgls.db 和 yjkgls.zip（在仓库根目录运行：java data/BuildQuestionBank.java）。
 * SQL 中的 aes('明文') 换成与 AESUtils.decode 对应的密文：AES/CBC/PKCS5Padding + Base64。
 */
public class BuildQuestionBank {
    /**
     * Key and IV bytes must stay identical to the ones AESUtils decrypts with; changing either
     * here alone leaves every encrypted field undecodable in the app.
     */
    static final String KEY = "yjkglsTiKu202112", IV = "1202112uKiTslgkj";

    /**
     * Encrypts with a fixed IV, so the same plaintext always gives the same output. The Base64
     * alphabet has no single quote, so the result can sit inside an SQL string literal without
     * escaping.
     */
    static String aes(String s) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(c.doFinal(s.getBytes(StandardCharsets.UTF_8)));
    }

    public static void main(String[] args) throws Exception {
        String sql = Files.readString(Path.of("data/question-bank.sql"));
        StringBuilder out = new StringBuilder();
        int i = 0, j;
        // i marks the start of input not yet copied and j the next marker, so text between markers
        // passes through unchanged.
        while ((j = sql.indexOf("aes('", i)) >= 0) {
            out.append(sql, i, j);
            StringBuilder text = new StringBuilder();
            int k = j + 5;
            while (true) { // 单引号以 '' 转义
                char ch = sql.charAt(k++);
                // A doubled quote is SQL's escape for one quote, so aes('it''s') collects it's,
                // and a lone quote ends the text. Text that runs to the end of the script makes
                // charAt throw.
                if (ch == '\'' && sql.charAt(k) == '\'') { text.append('\''); k++; }
                else if (ch == '\'') break;
                else text.append(ch);
            }
            // The closing quote must be followed directly by a parenthesis, so aes('a' ) with a
            // space is rejected.
            if (sql.charAt(k) != ')') throw new IllegalStateException("aes( 未闭合，位置 " + j);
            // The whole call becomes a plain quoted literal holding the ciphertext, and i then
            // moves past the parenthesis.
            out.append('\'').append(aes(text.toString())).append('\'');
            i = k + 1;
        }
        out.append(sql.substring(i));

        File dir = new File("src/main/assets/databases");
        dir.mkdirs();
        File db = new File(dir, "yjkgls.db");
        // Deleting the old file makes sqlite3 start from an empty database instead of running the
        // script against existing tables.
        Files.deleteIfExists(db.toPath());
        // -bail stops at the first failing statement. Errors are merged into the output shown on
        // this console, so nothing is read back from the process.
        Process p = new ProcessBuilder("sqlite3", "-bail", db.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        p.getOutputStream().write(out.toString().getBytes(StandardCharsets.UTF_8));
        // Closing stdin gives sqlite3 end of input, so it can exit and waitFor returns.
        p.getOutputStream().close();
        if (p.waitFor() != 0) throw new IllegalStateException("sqlite3 失败");

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "yjkgls.zip")))) {
            ZipEntry e = new ZipEntry("yjkgls.db");
            // A fixed entry time keeps the zip byte-identical across builds of the same database.
            e.setTime(0);
            zip.putNextEntry(e);
            zip.write(Files.readAllBytes(db.toPath()));
            zip.closeEntry();
        }
        System.out.println("built " + db + " and yjkgls.zip");
    }
}

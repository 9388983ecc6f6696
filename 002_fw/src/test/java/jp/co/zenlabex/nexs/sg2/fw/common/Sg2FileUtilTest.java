/*
 * Tests Sg2FileUtil and Sg2FileReader on a temporary file. A write followed by an append is read
 * back as raw bytes, as lines and as CSV. Two failure cases check that I/O errors reach the caller
 * as exceptions.
 */
package jp.co.zenlabex.nexs.sg2.fw.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Sg2FileUtilのテストです。
 */
public class Sg2FileUtilTest extends TestCase {

    public void testWriteAppendAndRead() throws Exception {
        File file = File.createTempFile("sg2", ".txt");
        file.deleteOnExit();
        String name = file.getPath();
        Sg2FileUtil.writeLines(name, new String[] {"あいう", "a,b"});
        Sg2FileUtil.appendLines(name, Arrays.asList("ｶﾅ"));
        // Every line, including the last, ends in CRLF, and the text is encoded as Windows-31J,
        // half-width katakana included.
        assertEquals("あいう\r\na,b\r\nｶﾅ\r\n", new String(Files.readAllBytes(file.toPath()), "Windows-31J"));
        assertEquals(Arrays.asList("あいう", "a,b", "ｶﾅ"), Arrays.asList(Sg2FileUtil.readLines(name)));
        // Row 1 is "a,b", so its second field is "b".
        assertEquals("b", Sg2FileUtil.readCsvLines(name)[1][1]);
        Sg2FileReader reader = new Sg2FileReader(name);
        for (int i = 0; i < 3; i++) {
            reader.readCsvLine();
        }
        // After the three lines, readCsvLine signals the end of the file with null.
        assertNull(reader.readCsvLine());
        reader.close();
    }

    public void testWriteFailureIsThrown() throws Exception {
        try {
            // On Linux, writes to /dev/full fail for lack of space, so the failure must surface as
            // an IOException.
            Sg2FileUtil.writeStringToFile("/dev/full", "a");
            fail();
        } catch (IOException e) {
            // 期待どおり
        }
    }

    public void testMissingFile() throws Exception {
        try {
            // The parent directory is missing as well, and the expected type is
            // FileNotFoundException, not just IOException.
            Sg2FileUtil.readLines(new File("no-such-dir", "missing.txt").getPath());
            fail();
        } catch (FileNotFoundException e) {
            // 期待どおり
        }
    }
}

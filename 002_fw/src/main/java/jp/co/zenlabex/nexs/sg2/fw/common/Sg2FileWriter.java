package jp.co.zenlabex.nexs.sg2.fw.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Writer of file.
 */
public class Sg2FileWriter {

    private static final String CHARACTER_SET = "Windows-31j";

    private static final String LINE_SEPARATOR = "\r\n";

    /**
     * Writes Windows-31j text with CRLF line ends. Writes are buffered and never flushed here, so
     * close must run or the end of the data is lost.
     */
    private BufferedWriter writer_;

    /**
     * This creates the instance.
     * 
     * @param fileName - File name.
     * @throws FileNotFoundException When there is no file.
     */
    public Sg2FileWriter(String fileName) throws FileNotFoundException {
        this(new File(fileName));
    }

    /**
     * This creates the instance.
     * 
     * @param file - File.
     * @throws FileNotFoundException When there is no file.
     */
    public Sg2FileWriter(File file) throws FileNotFoundException {
        // Without the append flag an existing file is truncated on open; a missing file is
        // created.
        this(new FileOutputStream(file));
    }

    /**
     * This creates the instance.
     * 
     * @param stream - Stream of file.
     */
    public Sg2FileWriter(FileOutputStream stream) {
        OutputStreamWriter outStreamWriter = null;
        try {
            outStreamWriter = new OutputStreamWriter(stream, CHARACTER_SET);
        } catch (UnsupportedEncodingException ueex) {
            //ありえない
        }
        writer_ = new BufferedWriter(outStreamWriter);
    }

    /**
     * This writes one character string.
     * 
     * @param str - String.
     * @throws IOException When an I/O error occurs.
     */
    public void write(String str) throws IOException {
        // Buffered only; nothing is guaranteed to be in the file until close.
        writer_.write(str);
    }

    /**
     * This writes sentence while adding line-feed code to one line.
     * 
     * @param str - String.
     * @throws IOException When an I/O error occurs.
     */
    public void writeLine(String str) throws IOException {
        // CRLF is used on every platform. A null str becomes the text "null".
        write(str + LINE_SEPARATOR);
    }

    /**
     * This writes array in during a line pass.
     * 
     * @param strs - String array.
     * @throws IOException When an I/O error occurs.
     */
    public void writeLines(String[] strs) throws IOException {
        for (String str : strs) {
            writeLine(str);
        }
    }

    /**
     * This writes list in during a line pass.
     * 
     * @param strs - String list.
     * @throws IOException When an I/O error occurs.
     */
    public void writeLines(List<String> strs) throws IOException {
        for (String str : strs) {
            writeLine(str);
        }
    }

    /**
     * This closes Writer.
     * 
     * @throws IOException When an I/O error occurs.
     */
    public void close() throws IOException {
        if (writer_ != null) {
            // Closing the BufferedWriter flushes pending text and closes the underlying stream.
            writer_.close();
        }
    }
}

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
 * Write which can carry out an addition to the specified file.
 */
public class Sg2AppendWriter {

    private static final String CHARACTER_SET = "Windows-31j";
    private static final String LINE_SEPARATOR = "\r\n";

    /**
     * Each call to append is flushed, so text already appended is in the file even if close is
     * never reached. Writes use Windows-31j with CRLF line ends.
     */
    private BufferedWriter appendWriter_;

    /**
     * This creates the instance.
     * 
     * @param fileName - File name.
     * @throws FileNotFoundException When there is no file.
     */
    public Sg2AppendWriter(String fileName) throws FileNotFoundException {
        this(new File(fileName));
    }

    /**
     * This creates the instance.
     * 
     * @param file - File.
     * @throws FileNotFoundException When there is no file.
     */
    public Sg2AppendWriter(File file) throws FileNotFoundException {
        // The true flag opens in append mode: existing content is kept and a missing file is
        // created.
        this(new FileOutputStream(file,true));
    }

    /**
     * This creates the instance.
     * 
     * @param stream - Stream of file.
     */
    public Sg2AppendWriter(FileOutputStream stream) {
        OutputStreamWriter outStreamWriter = null;
        try {
            outStreamWriter = new OutputStreamWriter(stream, CHARACTER_SET);
        } catch (UnsupportedEncodingException ueex) {
            //ありえない
        }
        appendWriter_ = new BufferedWriter(outStreamWriter);
    }

    /**
     * This adds one character string.
     * 
     * @param str - String.
     * @throws IOException When an I/O error occurs.
     */
    public void append(String str) throws IOException {
    	appendWriter_.write(str);
    	// Flushing on every call costs one flush per line written.
    	appendWriter_.flush();
    }

    /**
     * This adds sentence while adding line-feed code to one line.
     * 
     * @param str - String.
     * @throws IOException When an I/O error occurs.
     */
    public void appendLine(String str) throws IOException {
        // CRLF is used on every platform. A null str is written as the text "null".
        append(str + LINE_SEPARATOR);
    }

    /**
     * This adds array in during a line pass.
     * 
     * @param strs - String array.
     * @throws IOException When an I/O error occurs.
     */
    public void appendLines(String[] strs) throws IOException {
        // An empty array writes nothing, but the constructor has already created the file.
        for (String str : strs) {
            appendLine(str);
        }
    }

    /**
     * This adds list in during a line pass.
     * 
     * @param strs - String list.
     * @throws IOException When an I/O error occurs.
     */
    public void appendLines(List<String> strs) throws IOException {
        for (String str : strs) {
            appendLine(str);
        }
    }

    /**
     * This closes Writer.
     * 
     * @throws IOException When an I/O error occurs.
     */
    public void close() throws IOException {
        if (appendWriter_ != null) {
            appendWriter_.close();
        }
    }
}

package jp.co.zenlabex.nexs.sg2.fw.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reader of file.
 */
public class Sg2FileReader {
    
    /**
     * Same charset as Sg2FileWriter and Sg2AppendWriter, so files they write read back with the
     * same characters.
     */
    private static final String CHARACTER_SET = "Windows-31j";
    private static final String SEPARATOR = ",";
    
    private BufferedReader reader_;
    
    /**
     * This creates as instance.
     * 
     * @param fileName - File name.
     * @throws FileNotFoundException When there is not file to open.
     */
    public Sg2FileReader(String fileName) throws FileNotFoundException {
        this(new File(fileName));
    }
    
    /**
     * This creates as instance.
     * 
     * @param file - File object.
     * @throws FileNotFoundException When there is not file to open.
     */
    public Sg2FileReader(File file) throws FileNotFoundException {
        this(new FileInputStream(file));
    }
    
    /**
     * This creates as instance.
     * 
     * @param stream - Stream of file.
     */
    public Sg2FileReader(InputStream stream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(stream, CHARACTER_SET);
        } catch (UnsupportedEncodingException ueex) {
            //ありえない
        }
        reader_ = new BufferedReader(inputStreamReader);
    }
    
    /**
     * This reads text file as string by array.
     * 
     * @return String by array.
     * @throws IOException When an I/O error occurs.
     */
    public String[][] readCsvLines() throws IOException {
        // Reads to the end of the stream. Terminators \n, \r and \r\n are removed, and an empty
        // file yields an empty array.
        String line = reader_.readLine();
        List<String[]> list = new ArrayList<String[]>();
        while (line != null) {
            // String.split drops trailing empty fields and ignores quoting, so "a,,b,," gives
            // three elements. An empty line gives one empty element.
            String[] record = line.split(SEPARATOR);
            list.add(record);
            line = reader_.readLine();
        }
        return list.toArray(new String[][]{});
    }
    
    /**
     * This reads file while all lines are a character string.
     * 
     * @return All lines.
     * @throws IOException When an I/O error occurs.
     */
    public String[] readLines() throws IOException {
        String line = reader_.readLine();
        List<String> records = new ArrayList<String>();
        while (line != null) {
            records.add(line);
            line = reader_.readLine();
        }
        return records.toArray(new String[]{});
    }

    /**
     * This reads file to character string.
     * 
     * @return The file character string.
     * @throws IOException When an I/O error occurs.
     */
    public String readToString() throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] cbuf = new char[4096];
        // read may return fewer than 4096 chars, so only n chars are appended. -1 ends the loop.
        // Unlike readLines, line ends are kept as they are in the file.
        for (int n = reader_.read(cbuf); n >= 0; n = reader_.read(cbuf)) {
            sb.append(cbuf, 0, n);
        }
        return sb.toString();
    }
    
    /**
     * This reads one row from text file.
     * 
     * @return One row, or null once the end of the stream is reached.
     * @throws IOException When an I/O error occurs.
     */
    public String[] readCsvLine() throws IOException {
        String line = reader_.readLine();
        // Same splitting rules as readCsvLines.
        return line == null ? null : line.split(SEPARATOR);
    }
    
    /**
     * This Reads one line from the text file.
     * 
     * @return One line.
     * @throws IOException When an I/O error occurs.
     */
    public String readLine() throws IOException {
        // Returns null once the end of the stream is reached.
        return reader_.readLine();
    }
    
    /**
     * This closes Reader.
     * 
     * @throws IOException When an I/O error occurs.
     */
    public void close() throws IOException {
        if (reader_ != null) {
            reader_.close();
        }
    }
}

package jp.co.zenlabex.nexs.sg2.fw.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Class for file operation.
 */
public class Sg2FileUtil {
    
    /**
     * Only static helpers; the class cannot be instantiated.
     */
    private Sg2FileUtil() {
    }
    
    /**
     * This reads the text file and returns.
     * 
     * @param fileName - File name.
     * @return String.
     * @throws FileNotFoundException When there is not file to open.
     * @throws IOException When an I/O error occurs.
     */
    public static String readFileToString(String fileName)
                                                throws FileNotFoundException, IOException {
        // Opened outside the try: if opening fails there is nothing to close, and
        // FileNotFoundException propagates directly.
        Sg2FileReader reader = new Sg2FileReader(fileName);
        
        String ret = null;
        try {
            ret = reader.readToString();
        } finally {
            // Releases the file handle whether or not reading succeeded.
            closeQuietly(reader);
        }
        
        return ret;
    }
    
    /**
     * This reads the text file as string by array and returns.
     * 
     * @param fileName - File name.
     * @return String by array.
     * @throws FileNotFoundException When there is not file to open.
     * @throws IOException When an I/O error occurs.
     */
    public static String[][] readCsvLines(String fileName)
                                                throws FileNotFoundException, IOException {
        Sg2FileReader reader = new Sg2FileReader(fileName);
        
        // This empty array is never returned on failure, because an exception from readCsvLines
        // propagates after the finally block.
        String[][] strings = new String[][]{};
        try {
            strings = reader.readCsvLines();
        } finally {
            closeQuietly(reader);
        }
        
        return strings;
    }
    
    /**
     * This reads the text file and returns as string by array.
     * 
     * @param fileName - File name.
     * @return String by array.
     * @throws FileNotFoundException When there is not file to open.
     * @throws IOException When an I/O error occurs.
     */
    public static String[] readLines(String fileName)
                                                throws FileNotFoundException, IOException {
        Sg2FileReader reader = new Sg2FileReader(fileName);
        
        String[] strings = new String[]{};
        try {
            strings = reader.readLines();
        } finally {
            closeQuietly(reader);
        }
        return strings;
    }
    
    /**
     * This writes text file while all lines are a character string.
     * 
     * @param fileName - File name.
     * @param strs - String by array..
     * @throws FileNotFoundException When there is not file to open.
     * @throws IOException When an I/O error occurs.
     */
    public static void writeLines(String fileName, String[] strs)
                                                throws FileNotFoundException, IOException {
        // Sg2FileWriter truncates an existing file, so this replaces its whole content. Every line
        // ends with CRLF.
        Sg2FileWriter writer = new Sg2FileWriter(fileName);
        try {
            writer.writeLines(strs);
            // Sg2FileWriter does not flush on write, so the data reaches the file only on close,
            // and a failure there is thrown to the caller.
            writer.close();
        } finally {
            closeQuietly(writer);
        }
    }
    
   /**
     * This writes text file while all lines are a character string.
     * 
     * @param fileName - File name.
     * @param strs - String List.
     * @throws FileNotFoundException When there is not file to open.
     * @throws IOException When an I/O error occurs.
     */
    public static void writeLines(String fileName, List<String> strs)
                                                throws FileNotFoundException, IOException {
        Sg2FileWriter writer = new Sg2FileWriter(fileName);
        try {
            writer.writeLines(strs);
            // A failure to flush the buffered text on close is thrown to the caller.
            writer.close();
        } finally {
            closeQuietly(writer);
        }
    }
    
    /**
     * This writes character string in the text file.
     * 
     * @param fileName - File name.
     * @param str - String.
     * @throws FileNotFoundException When there is not file to open.
     * @throws IOException When an I/O error occurs.
     */
    public static void writeStringToFile(String fileName, String str)
                                                throws FileNotFoundException, IOException {
        // Replaces the file content with str exactly as given; no line separator is added.
        Sg2FileWriter writer = new Sg2FileWriter(fileName);
        try {
            writer.write(str);
            // A failure to flush the buffered text on close is thrown to the caller.
            writer.close();
        } finally {
            closeQuietly(writer);
        }
    }
    
    /**
     * This returns while ignoring the exception when the close method is executed.
     * 
     * @param writer - Writer.
     */
    private static void closeQuietly(Sg2FileWriter writer) {
        // A close failure is ignored so it cannot replace an exception already thrown from the try
        // block. Without one, the try block has closed the writer already.
        try {
            writer.close();
        } catch (IOException e) {
        }
    }
    
    /**
     * This returns while ignoring the exception when the close method is executed.
     * 
     * @param reader - Reader.
     */
    private static void closeQuietly(Sg2FileReader reader) {
        try {
            reader.close();
        } catch (IOException e) {
        }
    }
    
    /**
     * This returns the normalization path name.
     * 
     * @param filename - File name.
     * @return Canonical path name. If getCanonicalPath throws IOException,
     *          the result of getAbsolutePath is returned instead.
     */
    public static String getAbsolutePath(String filename) {
        File file = new File(filename);
        String returnFilename = null;
        
        try {
            // The canonical form resolves "." and ".." segments and symbolic links. If that fails,
            // the plain absolute path is returned, and it keeps such segments.
            returnFilename = file.getCanonicalPath();
        } catch (IOException e) {
            returnFilename = file.getAbsolutePath();
        }
        return returnFilename;
    }
    
    /**
     * This adds array in during a line pass.
     * 
     * @param fileName - File name.
     * @param strs - String array.
     * @throws IOException When an I/O error occurs.
     */
    public static void appendLines(String fileName, String[] strs)
                                                throws FileNotFoundException, IOException {
        // Appends to the end of the file, creating the file if absent. Each line is flushed as it
        // is written.
        Sg2AppendWriter writer = new Sg2AppendWriter(fileName);
        try {
            writer.appendLines(strs);
        } finally {
            closeQuietly(writer);
        }
    }
    
    /**
     * This adds list in during a line pass.
     * 
     * @param fileName - File name.
     * @param strs - String List.
     * @throws IOException When an I/O error occurs.
     */
    public static void appendLines(String fileName, List<String> strs)
                                                throws FileNotFoundException, IOException {
        Sg2AppendWriter writer = new Sg2AppendWriter(fileName);
        try {
            writer.appendLines(strs);
        } finally {
            closeQuietly(writer);
        }
    }
    
    /**
     * This appends character string to the text file.
     * 
     * @param fileName - File name.
     * @param str - String.
     * @throws FileNotFoundException When there is not file to open.
     * @throws IOException When an I/O error occurs.
     */
    public static void appendStringToFile(String fileName, String str)
                                                throws FileNotFoundException, IOException {
        Sg2AppendWriter writer = new Sg2AppendWriter(fileName);
        try {
            // No line separator is added; str is appended exactly as given.
            writer.append(str);
        } finally {
            closeQuietly(writer);
        }
    }
    
    /**
     * This returns while ignoring the exception when the close method is executed.
     * 
     * @param writer - Writer.
     */
    private static void closeQuietly(Sg2AppendWriter writer) {
        try {
            writer.close();
        } catch (IOException e) {
        }
    }
}

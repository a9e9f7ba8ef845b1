// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Opens text files in a given encoding.
 */
public class FileIO {

    public static BufferedReader openForRead(String filename, String encoding) throws IOException {
        return new BufferedReader(new InputStreamReader(new FileInputStream(filename), encoding));
    }

    /**
     * The file is created, or emptied when it exists.
     */
    public static BufferedWriter openForWrite(String filename, String encoding) throws IOException {
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), encoding));
    }
}

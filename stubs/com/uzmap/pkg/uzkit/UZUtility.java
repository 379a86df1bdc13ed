// Stand-in for the APICloud app engine: file helpers.
package com.uzmap.pkg.uzkit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {

    // opens the file at a real path; IOException when there is none
    public static InputStream guessInputStream(String path) throws IOException {
        return new FileInputStream(path);
    }
}

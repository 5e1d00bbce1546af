package com.ixdatia.datasdk.utils;

import java.io.File;

/**
 * A file to upload and its share of the whole upload.
 */
public class FilePercent {
    public File mFile;
    public float mPercent;
}

/*
 * Packs a list of files into one zip archive at path; each file is stored at the archive root
 * under its base name and copied in 1024-byte chunks.
 */
package com.syvazo.basic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    public static final ZipUtils INSTANCE;

    /**
     * Any failure, checked or not, is rethrown unchanged through sneakyThrow, so an IOException
     * escapes without a throws clause. Two inputs with the same base name make putNextEntry throw
     * a duplicate-entry ZipException.
     */
    public static final void zipFiles(List<String> list, String path) {

        try (FileOutputStream fileOutputStream = new FileOutputStream(path);
             ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                String fileName = (String) iterator.next();
                File file = new File(fileName);
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    zipOutputStream.putNextEntry(new ZipEntry(file.getName()));

                    int read;
                    // read returns -1 at end of file, which ends the loop; each chunk read is
                    // written in the loop's update step.
                    for (byte[] buffer = new byte[1024]; (read = fileInputStream.read(buffer)) >= 0; zipOutputStream.write(buffer, 0, read)) {
                        ;
                    }

                    fileInputStream.close();
                }
            }

            zipOutputStream.close();
            fileOutputStream.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        INSTANCE = new ZipUtils();
    }
}

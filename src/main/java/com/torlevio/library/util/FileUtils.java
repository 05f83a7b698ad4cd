/*
 * Static file helpers: one reads a whole stream into a string in the given charset and always
 * closes it, the other creates a directory path when it is missing.
 */
package com.torlevio.library.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class FileUtils {

    /**
     * Any failure, including an unknown charset name, is printed and yields "" instead of an
     * exception.
     */
    public static String readToString(InputStream inputStream,String charset) {
        ByteArrayOutputStream outputStream=new ByteArrayOutputStream();

        try {
            byte[] buffer=new byte[1024];
            int len=0;
            while ((len=inputStream.read(buffer))!=-1){
                outputStream.write(buffer,0,len);
            }
            return new String(outputStream.toByteArray(),charset);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            ObjectUtils.closeQuietly(inputStream);
        }
        return "";
    }
    public static void createDir(String dir) {
        if(TextUtils.isEmpty(dir)){
            return;
        }
        File file = new File(dir);
        if (!file.exists()) {
            // Creates missing parent directories too; the boolean result is ignored.
            file.mkdirs();
        }
    }

}

/*
 * Holds a file together with the form field name it is uploaded under.
 */
package com.fenralia.http.request;

import java.io.File;

/**
 * 文件上传参数
 */
public class PaUploadFile {

    private File file;
    private String fileName;

    /**
     * fileName is the form field the file is sent under.
     */
    public PaUploadFile(String fileName, File file) {
        this.fileName = fileName;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns false for a null file as well as a missing one, so callers need only this one check.
     */
    public boolean isFileExists() {
        if (file == null) {
            return false;
        }
        return file.exists();
    }
}

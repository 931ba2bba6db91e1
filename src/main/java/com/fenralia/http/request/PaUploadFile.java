package com.fenralia.http.request;

import java.io.File;

/**
 * 文件上传参数
 */
public class PaUploadFile {

    private File file;
    private String fileName;

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * False both when no file is set and when the file is missing on disk.
     */
    public boolean isFileExists() {
        if (file == null) {
            return false;
        }
        return file.exists();
    }
}

// Stand-in for the any-door SDK's DownLoadEntity: one download, its address and target file (no real SDK here).
package com.pingan.anydoor.library.http.easyretrofit.download.db;

public class DownLoadEntity {
    public String url;
    public String saveName;
}

// Stand-in for the Gotye chat SDK's media (icon, image, voice): a local file path and its state (no real SDK here).
package com.gotye.api;

import java.io.Serializable;

public class GotyeMedia implements Serializable {

    public enum Status {
        MEDIA_STATUS_DOWNLOADING,
        MEDIA_STATUS_DOWNLOADED
    }

    private String path;
    private String pathEx;
    private int duration;
    private Status status = Status.MEDIA_STATUS_DOWNLOADED;

    public GotyeMedia() {
    }

    public GotyeMedia(String path) {
        this.path = path;
    }

    /**
     * pathEx is the full-size local file, path the one shown in the list.
     */
    GotyeMedia(String path, String pathEx) {
        this.path = path;
        this.pathEx = pathEx;
    }

    public String getPath() {
        return path;
    }

    public String getPathEx() {
        return pathEx;
    }

    public int getDuration() {
        return duration;
    }

    public Status getStatus() {
        return status;
    }
}

// Stand-in for the unserved quexin media picker library: one picked file.
package com.quexin.pickmedialib.model;

public class MediaModel {
    private final String path;

    public MediaModel(String path) { this.path = path; }
    public String getPath() { return path; }
    /** File name with extension. */
    public String getName() { return new java.io.File(path).getName(); }
}

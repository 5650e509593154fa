/*
 * Holds a genre's id and display name; only the name can be read back.
 */
package com.example.downloader.model;

public class GenreHomeRantiFeb {

    private String id;
    private String genName;

    public GenreHomeRantiFeb(String id, String genName) {
        this.id = id;
        this.genName = genName;
    }

    public String getGenName() {
        return genName;
    }
}

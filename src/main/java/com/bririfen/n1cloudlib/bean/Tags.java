package com.bririfen.n1cloudlib.bean;

import java.io.Serializable;

/**
 * Tags of a subtitle; title is the name shown.
 */
public class Tags implements Serializable {
    private String language;
    private String title;

    public Tags(String language, String title) {
        this.language = language;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

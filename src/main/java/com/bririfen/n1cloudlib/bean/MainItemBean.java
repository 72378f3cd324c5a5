package com.bririfen.n1cloudlib.bean;

/**
 * One row of MainAdapter: a label and the icon Glide loads for it.
 */
public class MainItemBean {
    private String name;
    private int icon;

    public MainItemBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}

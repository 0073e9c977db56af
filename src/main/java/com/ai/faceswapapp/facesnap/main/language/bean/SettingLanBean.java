package com.ai.faceswapapp.facesnap.main.language.bean;

import java.io.Serializable;

/**
 * One language row: shown title, language key and country ("contry"), and selected (1) or not (0).
 * A Java bean because Kotlin callers use both bean.title and bean.setSelected(...).
 */
public class SettingLanBean implements Serializable {
    private String title;
    private String key;
    private String contry;
    private int selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContry() {
        return contry;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

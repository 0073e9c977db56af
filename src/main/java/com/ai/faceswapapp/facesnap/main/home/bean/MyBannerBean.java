/*
 * Holds the data of one banner page in six private fields, each with a plain getter and setter and
 * no checks or other logic between them.
 */
package com.ai.faceswapapp.facesnap.main.home.bean;

import java.io.Serializable;

/**
 * One banner page (home top banner, guide model pages). Passed to its fragment as a Serializable
 * argument. selected: 0 = not selected, 1 = selected.
 */
public class MyBannerBean implements Serializable {
    /**
     * local_index and drawable are boxed Integers, so an unset value reads back as null, and
     * assigning that null to an int throws a NullPointerException.
     */
    private Integer local_index;
    private String image;
    private Integer drawable;
    private String name;
    private String desc;
    /**
     * A primitive int, so unlike the boxed fields it reads 0 when never set.
     */
    private int selected = 0;

    public Integer getLocal_index() { return local_index; }
    public void setLocal_index(Integer local_index) { this.local_index = local_index; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public Integer getDrawable() { return drawable; }
    public void setDrawable(Integer drawable) { this.drawable = drawable; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
}

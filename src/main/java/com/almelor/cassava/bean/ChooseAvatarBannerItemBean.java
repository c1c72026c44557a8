/*
 * Plain data holder for one avatar banner entry, made only of fields and their accessors. Its
 * component and placeholder lists use nested types declared in ChooseYourAvatarApi, so changes to
 * those types reach this bean too. None of the getters replaces null, so unset fields come back as
 * null or 0.
 */
package com.almelor.cassava.bean;

import com.almelor.cassava.net.request.api.ChooseYourAvatarApi;

import java.util.List;

public class ChooseAvatarBannerItemBean  {

    /**
     * Starts false and changes only through setRandom.
     */
    private boolean random = false;
    /**
     * base_url and image_ext are kept as separate strings; this class never joins them.
     */
    private String base_url;
    private String image_ext;
    private int id;
    private String name;
    private String component_types;
    /**
     * The element types are nested classes of ChooseYourAvatarApi.Bean.Categories, so this bean
     * shares that API's component and placeholder shapes instead of declaring its own.
     */
    private List<ChooseYourAvatarApi.Bean.Categories.Components> components;
    private List<ChooseYourAvatarApi.Bean.Categories.Placeholders> placeholders;
    private String preview_url;

    /**
     * icon_url, storyName and story have no defaults, so each stays null until its setter is
     * called.
     */
    private String icon_url;
    private String storyName;
    private String story;

    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getImage_ext() {
        return image_ext;
    }

    public void setImage_ext(String image_ext) {
        this.image_ext = image_ext;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComponent_types() {
        return component_types;
    }

    public void setComponent_types(String component_types) {
        this.component_types = component_types;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<ChooseYourAvatarApi.Bean.Categories.Components> getComponents() {
        return components;
    }

    public void setComponents(List<ChooseYourAvatarApi.Bean.Categories.Components> components) {
        this.components = components;
    }

    public List<ChooseYourAvatarApi.Bean.Categories.Placeholders> getPlaceholders() {
        return placeholders;
    }

    public void setPlaceholders(List<ChooseYourAvatarApi.Bean.Categories.Placeholders> placeholders) {
        this.placeholders = placeholders;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }
}

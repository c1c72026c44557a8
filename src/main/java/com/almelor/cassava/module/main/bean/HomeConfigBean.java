/*
 * Groups the home configuration into a center block and three entry lists for the left, right and
 * bottom areas.
 */
package com.almelor.cassava.module.main.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeConfigBean {
    /****
     * "center": 中间部分
     * "left": 左边
     * "right": 右边
     * "bottom": 底部
     */
    private CenterDTO center;
    private List<MainItemDTO> left;
    private List<MainItemDTO> right;
    private List<MainItemDTO> bottom;

    public CenterDTO getCenter() {
        return center;
    }

    public void setCenter(CenterDTO center) {
        this.center = center;
    }

    /**
     * A null list comes back as a new empty list on every call, and items added to it are not
     * kept. getCenter, unlike these getters, can return null.
     */
    public List<MainItemDTO> getLeft() {
        return left==null?new ArrayList<>():left;
    }

    public void setLeft(List<MainItemDTO> left) {
        this.left = left;
    }

    public List<MainItemDTO> getRight() {
        return right==null?new ArrayList<>():right;
    }

    public void setRight(List<MainItemDTO> right) {
        this.right = right;
    }

    public List<MainItemDTO> getBottom() {
        return bottom==null?new ArrayList<>():bottom;
    }

    public void setBottom(List<MainItemDTO> bottom) {
        this.bottom = bottom;
    }
}

package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.util.Map;

/**
 * Asks whether the chosen components (type -> image id) still make a free avatar in the category.
 */
public final class CheckAvatarIsExistApi implements IRequestApi {

    private int category_id;
    private Map<String, AvatarItemBean> components;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public Map<String, AvatarItemBean> getComponents() {
        return components;
    }

    public void setComponents(Map<String, AvatarItemBean> components) {
        this.components = components;
    }

    @Override
    public String getApi() {
        return "avatars/check";
    }

    /**
     * One component choice; serialised as {"image_id": n}. Also used by BuildAvatarApi and
     * BuildAndMintAvatarApi.
     */
    public static final class AvatarItemBean {
        private int image_id;

        public int getImage_id() {
            return image_id;
        }

        public void setImage_id(int image_id) {
            this.image_id = image_id;
        }
    }

    public static final class CheckAvatarResultBean {
        private boolean available;

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }
    }
}

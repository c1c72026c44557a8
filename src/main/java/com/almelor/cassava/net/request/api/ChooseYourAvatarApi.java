/*
 * Describes the avatars/meta call, which takes no fields, and the nested Bean that the response
 * maps onto: a base URL, an image extension and a list of categories, each with its component
 * types and placeholders. The request class only supplies the path through getApi; all the data
 * lives in the nested classes, which are plain getter and setter pairs with no derived values. The
 * lists start as null, so a caller checks categories, components and placeholders before iterating
 * over them.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.util.List;

/**
 * The avatar categories and their components. Image URLs are built by the callers from base_url,
 * the category name and image_ext.
 */
public final class ChooseYourAvatarApi implements IRequestApi {

    @Override
    public String getApi() {
        return "avatars/meta";
    }

    /**
     * Top-level response; base_url and image_ext are held once here and are shared by every entry
     * in categories, because Categories has neither field.
     */
    public static final class Bean {
        private String base_url;
        private String image_ext;
        private List<Categories> categories;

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

        public List<Categories> getCategories() {
            return categories;
        }

        public void setCategories(List<Categories> categories) {
            this.categories = categories;
        }

        /**
         * One avatar category; name and display_name are separate fields, so the name used to
         * build image paths can differ from the text shown.
         */
        public static final class Categories {
            private int id;
            private String name;
            private String display_name;
            private String display_story;
            /**
             * A single String, while components is a list of typed entries; nothing here parses it
             * or keeps the two in step.
             */
            private String component_types;
            /**
             * Each entry gives one type and its image count, so a type with count 3 offers image
             * ids 1, 2 and 3.
             */
            private List<Components> components;
            /**
             * These entries carry only a type string, with no count and no image id.
             */
            private List<Placeholders> placeholders;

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

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getDisplay_story() {
                return display_story;
            }

            public void setDisplay_story(String display_story) {
                this.display_story = display_story;
            }

            public String getComponent_types() {
                return component_types;
            }

            public void setComponent_types(String component_types) {
                this.component_types = component_types;
            }

            public List<Components> getComponents() {
                return components;
            }

            public void setComponents(List<Components> components) {
                this.components = components;
            }

            public List<Placeholders> getPlaceholders() {
                return placeholders;
            }

            public void setPlaceholders(List<Placeholders> placeholders) {
                this.placeholders = placeholders;
            }

            /**
             * A component type and how many images it has (ids 1..count).
             */
            public static final class Components {
                private String type;
                private int count;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }

            /**
             * Holds only a type name; unlike Components it has no count, so it names a type
             * without listing any images for it.
             */
            public static final class Placeholders {
                private String type;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}

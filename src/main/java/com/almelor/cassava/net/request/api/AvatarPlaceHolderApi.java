/*
 * Describes the parameterless "account/avatar/placeholder" request and nests a Bean tree that Gson
 * can fill from JSON. It is shaped like AvatarDefaultApi.Bean, with an Avatar, a Category, eight
 * Components slots of two-int ComponentBeans, and Equipments strings. The types are distinct
 * classes, though, so an instance of one can't be assigned to or cast as the other. Every class is
 * a final holder with no logic; values come only from parsing or from setters.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;
import com.google.gson.annotations.SerializedName;

public final class AvatarPlaceHolderApi implements IRequestApi {

    /**
     * The class has no fields, so every instance returns this same path and sends no parameters.
     */
    @Override
    public String getApi() {
        return "account/avatar/placeholder";
    }



    /**
     * The object fields avatar and equipments stay null when their JSON keys are missing, so
     * readers must check them before going deeper.
     */
    public static final class Bean {

        private Avatar avatar;
        private Equipments equipments;
        /**
         * base_url and image_ext are stored as given; no code here combines them with image_url or
         * with each other.
         */
        private String base_url;
        private String image_ext;

        public Avatar getAvatar() {
            return avatar;
        }

        public void setAvatar(Avatar avatar) {
            this.avatar = avatar;
        }

        public Equipments getEquipments() {
            return equipments;
        }

        public void setEquipments(Equipments equipments) {
            this.equipments = equipments;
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




        /**
         * Equipments stores each slot as a plain string, unlike Components, which stores a
         * ComponentBean with an id and an image_id.
         */
        public static final class Equipments {

            private String clothing;
            private String eye;

            public String getClothing() {
                return clothing;
            }

            public void setClothing(String clothing) {
                this.clothing = clothing;
            }

            public String getEye() {
                return eye;
            }

            public void setEye(String eye) {
                this.eye = eye;
            }
        }

        /**
         * Primitive fields fall back to 0 or false when the JSON omits them, so an absent id reads
         * as 0 and an absent image_ready reads as false.
         */
        public static final class Avatar {

            /**
             * id and account_id are long, while the Category and ComponentBean ids are int, so
             * only these two can hold values past Integer.MAX_VALUE.
             */
            private long id;
            private String uid;
            private long account_id;
            private Category category;
            /**
             * image_ready is independent of image_url; the class doesn't keep the two consistent.
             */
            private boolean image_ready;
            private Components components;
            private String image_url;
            private String name;
            /**
             * The JSON key "default" can't be a Java field name, since it is a reserved word, so
             * the annotation binds it to isDefault. Dropping the annotation would leave isDefault
             * false after every parse.
             */
            @SerializedName("default")
            private boolean isDefault;

            /**
             * isDefault and setDefault give a bean-style pair for a boolean property named
             * default.
             */
            public boolean isDefault() {
                return isDefault;
            }

            public void setDefault(boolean aDefault) {
                isDefault = aDefault;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public long getAccount_id() {
                return account_id;
            }

            public void setAccount_id(long account_id) {
                this.account_id = account_id;
            }

            public Category getCategory() {
                return category;
            }

            public void setCategory(Category category) {
                this.category = category;
            }

            public boolean isImage_ready() {
                return image_ready;
            }

            public void setImage_ready(boolean image_ready) {
                this.image_ready = image_ready;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            public Components getComponents() {
                return components;
            }

            public void setComponents(Components components) {
                this.components = components;
            }

            /**
             * All fields default to 0 or null; display_name and display_story are plain strings
             * with no length or content check.
             */
            public static final class Category {

                private int id;
                private String name;
                private String display_name;
                private String display_story;
                /**
                 * component_types arrives as a single string, and nothing here splits it into
                 * separate types.
                 */
                private String component_types;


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

            }

            /**
             * The slots are eight named fields with no collection behind them, so each must be
             * read by its own getter. A slot missing from the JSON is null.
             */
            public static final class Components {

                private ComponentBean background;
                private ComponentBean face;
                private ComponentBean forehead;
                private ComponentBean eyes;
                private ComponentBean mask;
                private ComponentBean chin;
                private ComponentBean clothing;
                private ComponentBean ear;

                public ComponentBean getBackground() {
                    return background;
                }

                public void setBackground(ComponentBean background) {
                    this.background = background;
                }

                public ComponentBean getFace() {
                    return face;
                }

                public void setFace(ComponentBean face) {
                    this.face = face;
                }

                public ComponentBean getForehead() {
                    return forehead;
                }

                public void setForehead(ComponentBean forehead) {
                    this.forehead = forehead;
                }

                public ComponentBean getEyes() {
                    return eyes;
                }

                public void setEyes(ComponentBean eyes) {
                    this.eyes = eyes;
                }

                public ComponentBean getMask() {
                    return mask;
                }

                public void setMask(ComponentBean mask) {
                    this.mask = mask;
                }

                public ComponentBean getChin() {
                    return chin;
                }

                public void setChin(ComponentBean chin) {
                    this.chin = chin;
                }

                public ComponentBean getClothing() {
                    return clothing;
                }

                public void setClothing(ComponentBean clothing) {
                    this.clothing = clothing;
                }

                public ComponentBean getEar() {
                    return ear;
                }

                public void setEar(ComponentBean ear) {
                    this.ear = ear;
                }

                /**
                 * id and image_id are ints that read 0 when the JSON omits them.
                 */
                public static final class ComponentBean {

                    private int id;
                    private int image_id;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getImage_id() {
                        return image_id;
                    }

                    public void setImage_id(int image_id) {
                        this.image_id = image_id;
                    }
                }
            }
        }
    }
}

package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.io.Serializable;

/**
 * Buys one box of the catalog entry id for cb_price credits; the result holds the bought box,
 * whose id OpenMysteryBoxApi takes.
 */
public final class BuyMysteryBoxApi implements IRequestApi {

    private int id;
    private int cb_price;

    public BuyMysteryBoxApi(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCb_price() {
        return cb_price;
    }

    public void setCb_price(int cb_price) {
        this.cb_price = cb_price;
    }

    @Override
    public String getApi() {
        return "mystery_boxes/buy";
    }

    public static final class BuyMysteryBoxResultBean implements Serializable {
        private MysteryBox mystery_box;

        public MysteryBox getMystery_box() {
            return mystery_box;
        }

        public void setMystery_box(MysteryBox mystery_box) {
            this.mystery_box = mystery_box;
        }
    }

    /**
     * The bought box as it sits in the backpack.
     */
    public static final class MysteryBox implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

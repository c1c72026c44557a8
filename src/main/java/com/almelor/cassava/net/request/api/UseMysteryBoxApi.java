/*
 * Describes a request to equipments/equip that uses public fields in place of accessors: an
 * account equipment id, and an equip status that starts as equipped. The nested
 * UseMysteryBoxResultBean is a Serializable holder with long fields for the equipment id and
 * AccountID, plus a status string.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.io.Serializable;

public final class UseMysteryBoxApi implements IRequestApi {
    /**
     * Defaults to 0, and callers assign it directly because the field is public.
     */
    public int account_equipment_id;
    /**
     * Left untouched, every request asks for the equipped state, so callers must assign the other
     * value to take an item off.
     */
    public String equip_status = "equipped";// 穿着状态  equipped, unequipped

    @Override
    public String getApi() {
        return "equipments/equip";
    }

    /**
     * Holds account_equipment_id as a long, while the request holds it as an int, and keeps the
     * capitalised name AccountID as written. Its equip_status getter returns null when the status
     * is unset; it does not turn null into an empty string.
     */
    public static final class UseMysteryBoxResultBean implements Serializable {
        /**
         * account_equipment_id : 121
         * AccountID : 62
         * equip_status : equipped
         */

        private long account_equipment_id;
        private long AccountID;
        private String equip_status;

        public long getAccount_equipment_id() {
            return account_equipment_id;
        }

        public void setAccount_equipment_id(long account_equipment_id) {
            this.account_equipment_id = account_equipment_id;
        }

        public long getAccountID() {
            return AccountID;
        }

        public void setAccountID(long AccountID) {
            this.AccountID = AccountID;
        }

        public String getEquip_status() {
            return equip_status;
        }

        public void setEquip_status(String equip_status) {
            this.equip_status = equip_status;
        }
    }
}

/*
 * Parcelable description of a transfer: addresses, asset and network labels, amount strings, an
 * optional nested notification, a sharing flag and a list of network ids. It is sent between
 * components by writing fields to a Parcel in a fixed sequence and rebuilding it through CREATOR,
 * which calls the protected Parcel constructor. Every String getter turns null into "", and the
 * list getter turns null into a new empty list, so callers can skip those null checks.
 * getNotification is the exception and can return null.
 */
package com.almelor.cassava.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TransactionInfoBean implements Parcelable {
    private String address_network_image_url;
    private String address_network;
    private String asset_image_url;
    private String asset_symbol;
    private String address;
    private String dest_name;
    private String min_transfer_amount;
    private String available_balance;
    private String tips;
    private NotificationDTO notification;
    private boolean require_sharing;
    private String share_text;
    private String share_text_placeholder;
    private String intent_url;
    private List<Integer> transfer_networks;

    /**
     * Each read takes the next value in the Parcel, so a new field must be added at the same
     * position here and in writeToParcel, or every later field will get the wrong value.
     */
    protected TransactionInfoBean(Parcel in) {
        address_network_image_url = in.readString();
        address_network = in.readString();
        asset_image_url = in.readString();
        asset_symbol = in.readString();
        address = in.readString();
        dest_name = in.readString();
        min_transfer_amount = in.readString();
        available_balance = in.readString();
        tips = in.readString();
        // The NotificationDTO class loader lets the nested type be resolved when it is read back.
        // A notification that was written as null comes back as null.
        notification = in.readParcelable(NotificationDTO.class.getClassLoader());
        // The boolean travels as a byte: any nonzero byte reads as true, and writeToParcel only
        // writes 1 or 0.
        require_sharing = in.readByte() != 0;
        share_text = in.readString();
        share_text_placeholder = in.readString();
        intent_url = in.readString();
        // Reads back the list written by writeList, using the Integer class loader for its
        // elements.
        transfer_networks = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Null-to-empty rule used by the other String getters too: after
     * setAddress_network_image_url(null), this getter returns "", not null.
     */
    public String getAddress_network_image_url() {
        return address_network_image_url == null ? "" : address_network_image_url;
    }

    public void setAddress_network_image_url(String address_network_image_url) {
        this.address_network_image_url = address_network_image_url;
    }

    public String getAddress_network() {
        return address_network == null ? "" : address_network;
    }

    public void setAddress_network(String address_network) {
        this.address_network = address_network;
    }

    public String getAsset_image_url() {
        return asset_image_url == null ? "" : asset_image_url;
    }

    public void setAsset_image_url(String asset_image_url) {
        this.asset_image_url = asset_image_url;
    }

    public String getAsset_symbol() {
        return asset_symbol == null ? "" : asset_symbol;
    }

    public void setAsset_symbol(String asset_symbol) {
        this.asset_symbol = asset_symbol;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDest_name() {
        return dest_name == null ? "" : dest_name;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public String getMin_transfer_amount() {
        return min_transfer_amount == null ? "" : min_transfer_amount;
    }

    public void setMin_transfer_amount(String min_transfer_amount) {
        this.min_transfer_amount = min_transfer_amount;
    }

    public String getAvailable_balance() {
        return available_balance == null ? "" : available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * This getter has no fallback and returns null when no notification was set or parcelled.
     */
    public NotificationDTO getNotification() {
        return notification;
    }

    public void setNotification(NotificationDTO notification) {
        this.notification = notification;
    }

    public boolean isRequire_sharing() {
        return require_sharing;
    }

    public void setRequire_sharing(boolean require_sharing) {
        this.require_sharing = require_sharing;
    }

    public String getShare_text() {
        return share_text == null ? "" : share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_text_placeholder() {
        return share_text_placeholder == null ? "" : share_text_placeholder;
    }

    public void setShare_text_placeholder(String share_text_placeholder) {
        this.share_text_placeholder = share_text_placeholder;
    }

    public String getIntent_url() {
        return intent_url == null ? "" : intent_url;
    }

    public void setIntent_url(String intent_url) {
        this.intent_url = intent_url;
    }

    /**
     * When the field is null, this returns a fresh ArrayList that is not stored, so
     * getTransfer_networks().add(3) is lost and the next call is empty again. When the field is
     * set, it returns the stored list, and changes to it persist.
     */
    public List<Integer> getTransfer_networks() {
        return transfer_networks == null ? new ArrayList<Integer>() : transfer_networks;
    }

    public void setTransfer_networks(List<Integer> transfer_networks) {
        this.transfer_networks = transfer_networks;
    }

    /**
     * Android unmarshals a Parcelable by looking up this public static CREATOR field.
     * createFromParcel hands off to the protected constructor, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<TransactionInfoBean> CREATOR = new Creator<TransactionInfoBean>() {
        @Override
        public TransactionInfoBean createFromParcel(Parcel in) {
            return new TransactionInfoBean(in);
        }

        @Override
        public TransactionInfoBean[] newArray(int size) {
            return new TransactionInfoBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Same order as the Parcel constructor reads the fields
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_network_image_url);
        dest.writeString(address_network);
        dest.writeString(asset_image_url);
        dest.writeString(asset_symbol);
        dest.writeString(address);
        dest.writeString(dest_name);
        dest.writeString(min_transfer_amount);
        dest.writeString(available_balance);
        dest.writeString(tips);
        // The flags are passed down to NotificationDTO.writeToParcel. A null notification is
        // written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(notification, flags);
        // Encodes true as 1 and false as 0, matching the nonzero test on read.
        dest.writeByte((byte) (require_sharing ? 1 : 0));
        dest.writeString(share_text);
        dest.writeString(share_text_placeholder);
        dest.writeString(intent_url);
        // A null list is written as a null marker and reads back as null, which
        // getTransfer_networks then turns into an empty list.
        dest.writeList(transfer_networks);
    }


    /**
     * A nested Parcelable with three strings. Its getters return null as-is, unlike the outer
     * class's String getters.
     */
    public static class NotificationDTO implements Parcelable {
        private String content;
        private String jump_text;
        private String jump_url;

        /**
         * Reads content, jump_text and jump_url in the same sequence writeToParcel writes them, so
         * a reorder in one place must be repeated in the other.
         */
        protected NotificationDTO(Parcel in) {
            content = in.readString();
            jump_text = in.readString();
            jump_url = in.readString();
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getJump_text() {
            return jump_text;
        }

        public void setJump_text(String jump_text) {
            this.jump_text = jump_text;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        /**
         * readParcelable in the outer constructor finds this field by name and uses it to rebuild
         * the notification.
         */
        public static final Creator<NotificationDTO> CREATOR = new Creator<NotificationDTO>() {
            @Override
            public NotificationDTO createFromParcel(Parcel in) {
                return new NotificationDTO(in);
            }

            @Override
            public NotificationDTO[] newArray(int size) {
                return new NotificationDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each string is written in the same position the Parcel constructor reads it from.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(jump_text);
            dest.writeString(jump_url);
        }
    }
}

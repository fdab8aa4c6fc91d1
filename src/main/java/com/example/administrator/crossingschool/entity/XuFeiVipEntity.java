/*
 * Carries a response whose payload is a Parcelable bean of six strings. The strings are member
 * name, show name, user name, mobile, credit and a completion count. The bean can then be passed
 * between Android components.
 */
package com.example.administrator.crossingschool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class XuFeiVipEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    /**
     * The only constructor reads from a Parcel. No other constructor is declared, so new instances
     * come only from CREATOR or from reflection-based filling.
     */
    public static class EntityBean implements Parcelable {
        private String memeberName;
        private String showName;
        private String userName;
        private String mobile;
        private String credit;
        private String completeNumber;

        public String getMemeberName() { return memeberName; }
        public String getShowName() { return showName; }
        public String getUserName() { return userName; }
        public String getMobile() { return mobile; }
        public String getCredit() { return credit; }
        public String getCompleteNumber() { return completeNumber; }

        /**
         * Reads the six strings back in the same order that writeToParcel writes them. If the
         * order is changed or a field is added in only one of the two methods, values shift into
         * the wrong fields.
         */
        protected EntityBean(Parcel in) {
            memeberName = in.readString();
            showName = in.readString();
            userName = in.readString();
            mobile = in.readString();
            credit = in.readString();
            completeNumber = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in this exact order: memeberName, showName, userName, mobile, credit,
            // completeNumber. The Parcel constructor depends on that order.
            dest.writeString(memeberName);
            dest.writeString(showName);
            dest.writeString(userName);
            dest.writeString(mobile);
            dest.writeString(credit);
            dest.writeString(completeNumber);
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * Parcelable requires a static CREATOR field to rebuild the bean. createFromParcel hands
         * the Parcel to the protected constructor, and newArray allocates a typed array of the
         * given size.
         */
        public static final Creator<EntityBean> CREATOR = new Creator<EntityBean>() {
            @Override
            public EntityBean createFromParcel(Parcel in) { return new EntityBean(in); }

            @Override
            public EntityBean[] newArray(int size) { return new EntityBean[size]; }
        };
    }
}

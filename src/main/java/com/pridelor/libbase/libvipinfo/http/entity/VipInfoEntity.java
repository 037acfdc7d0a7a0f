/*
 * Carries the VIP flags and display texts between the server response, MMKV storage and the rest
 * of the app as a Parcelable.
 */
package com.pridelor.libbase.libvipinfo.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * vip信息 实体
 */

public class VipInfoEntity implements Parcelable {

    /**
     * 是否是Vip 状态
     */
    public boolean isVip;

    /**
     * VIP 标题，
     */
    public String title;

    /**
     * VIP 描述, 广告语
     */
    public String slogan;


    /**
     * 会员状态
     *
     * isVip ==  member
     *
     */
    public boolean member;


    public VipInfoEntity() {
    }


    /**
     * Reads fields in the exact order writeToParcel writes them: isVip, title, slogan, member.
     * Adding a field means changing both in step, or stored data reads back shifted.
     */
    protected VipInfoEntity(Parcel in) {
        isVip = in.readByte() != 0;
        title = in.readString();
        slogan = in.readString();
        member = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(title);
        dest.writeString(slogan);
        dest.writeByte((byte) (member ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipInfoEntity> CREATOR = new Creator<VipInfoEntity>() {
        @Override
        public VipInfoEntity createFromParcel(Parcel in) {
            return new VipInfoEntity(in);
        }

        @Override
        public VipInfoEntity[] newArray(int size) {
            return new VipInfoEntity[size];
        }
    };

    @Override
    public String toString() {
        return "VipInfoEntity{" +
                "isVip=" + isVip +
                ", title='" + title + '\'' +
                ", slogan='" + slogan + '\'' +
                ", member=" + member +
                '}';
    }

}

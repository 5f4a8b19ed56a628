/*
 * Lets Android send a user's name, id and connection flag between components as a Parcel. The
 * Parcel constructor must read fields in the same order that writeToParcel writes them, so change
 * the two together.
 */
package com.selnedex.common.business.message.bean

import android.os.Parcel
import android.os.Parcelable

data class ConversionUserBean(var userName: String, var isConnect: Boolean,var userId: String):
Parcelable{
  constructor(parcel: Parcel) : this(
    parcel.readString().toString(),
    parcel.readByte() != 0.toByte(),
    parcel.readString().toString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(userName)
    parcel.writeByte(if (isConnect) 1 else 0)
    parcel.writeString(userId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ConversionUserBean> {
    override fun createFromParcel(parcel: Parcel): ConversionUserBean {
      return ConversionUserBean(parcel)
    }

    override fun newArray(size: Int): Array<ConversionUserBean?> {
      return arrayOfNulls(size)
    }
  }
}

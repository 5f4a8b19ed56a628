/*
 * Holds a paged list of events, and lets each Event, with its EmergencyFile list, be written to
 * and rebuilt from an Android Parcel. Event.writeToParcel writes its fields in a fixed order and
 * ends with the file list, handing each file to EmergencyFile.writeToParcel. The Parcel
 * constructors read the fields back in that same order. The paging wrapper itself is not
 * Parcelable.
 */
package com.selnedex.common.network.rsp

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class EventRsp {


    var pageNo = 0
    var pageSize = 0
    var total = 0
    var list: ArrayList<Event> = ArrayList()

    class Event() :Parcelable {

        // The companion is named CREATOR because Android rebuilds parcelled objects through a
        // static field of that name; both methods delegate to the Parcel constructor.
        companion object CREATOR : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                return Event(parcel)
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }

        var id: String = ""
        var creator: String = ""
        var emergencyName: String = ""
        var emergencyAddr: String = ""
        var emergencyTime: String = ""
        var emergencyInfo: String = ""
        // A value of -1 marks a type or level that was never set, and both values are written to
        // the parcel as ints.
        var emergencyType = -1
        var emergencyLevel = -1
        var longitude: String = ""
        var latitude: String = ""
        var emergencyFiles = arrayListOf<EmergencyFile>()
        var userName: String = ""


        class EmergencyFile():Parcelable {

            companion object CREATOR : Parcelable.Creator<EmergencyFile> {
                override fun createFromParcel(parcel: Parcel): EmergencyFile {
                    return EmergencyFile(parcel)
                }

                override fun newArray(size: Int): Array<EmergencyFile?> {
                    return arrayOfNulls(size)
                }
            }

            var id: String = ""
            var emergencyId: String = ""
            var fileType: String = ""
            var indexCode: String = ""
            var fileName: String = ""

            /**
             * This constructor reads five strings in the order writeToParcel writes them; toString
             * turns a null read into the text "null" rather than failing.
             */
            constructor(parcel: Parcel) : this() {
                id = parcel.readString().toString()
                emergencyId = parcel.readString().toString()
                fileType = parcel.readString().toString()
                indexCode = parcel.readString().toString()
                fileName = parcel.readString().toString()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(emergencyId)
                parcel.writeString(fileType)
                parcel.writeString(indexCode)
                parcel.writeString(fileName)
            }

            override fun describeContents(): Int {
                return 0
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        // Order matters here: userName comes before the typed file list, and the Parcel
        // constructor must read in exactly this order, or every later field reads the wrong bytes.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(creator)
            parcel.writeString(emergencyName)
            parcel.writeString(emergencyAddr)
            parcel.writeString(emergencyTime)
            parcel.writeString(emergencyInfo)
            parcel.writeInt(emergencyType)
            parcel.writeInt(emergencyLevel)
            parcel.writeString(longitude)
            parcel.writeString(latitude)
            parcel.writeString(userName)
            parcel.writeTypedList(emergencyFiles)
        }

        // This constructor mirrors writeToParcel step by step; createTypedArrayList rebuilds each
        // file through EmergencyFile.CREATOR, and the !! throws if that read yields null.
        constructor(parcel: Parcel) : this() {
            id = parcel.readString().toString()
            creator = parcel.readString().toString()
            emergencyName = parcel.readString().toString()
            emergencyAddr = parcel.readString().toString()
            emergencyTime = parcel.readString().toString()
            emergencyInfo = parcel.readString().toString()
            emergencyType = parcel.readInt()
            emergencyLevel = parcel.readInt()
            longitude = parcel.readString().toString()
            latitude = parcel.readString().toString()
            userName = parcel.readString().toString()
            emergencyFiles = parcel.createTypedArrayList(EmergencyFile.CREATOR)!!

        }

    }
}

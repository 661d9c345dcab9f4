/*
 * Carries a push message's fields between components as a Parcelable. The parcel constructor reads
 * the six fields in exactly the order writeToParcel writes them, so the two must change together.
 * CREATOR rebuilds instances from such a parcel, and toString lists every field for logging.
 */
package com.meldatro.apps.simplewordbook.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A push message's data payload, bound by name from its (all text) values; other keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NotificationData() : Parcelable {
    var title: String? = null
    var message: String? = null
    var timeStamp: String? = null
    /**
     * Stays 0 when the data has no priority.
     */
    var priority: Int = 0
    var photoUrl: String? = null
    var from: String? = null

    private constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        message = parcel.readString()
        timeStamp = parcel.readString()
        priority = parcel.readInt()
        photoUrl = parcel.readString()
        from = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(timeStamp)
        dest.writeInt(priority)
        dest.writeString(photoUrl)
        dest.writeString(from)
    }

    override fun describeContents() = 0

    override fun toString() =
        "NotificationData(title=$title, message=$message, timeStamp=$timeStamp, priority=$priority, photoUrl=$photoUrl, from=$from)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel) = NotificationData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<NotificationData>(size)
        }
    }
}

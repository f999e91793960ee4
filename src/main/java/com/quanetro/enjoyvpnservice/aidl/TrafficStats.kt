package com.quanetro.enjoyvpnservice.aidl

import android.os.Parcel
import android.os.Parcelable

/**
 * Bytes the tunnel has moved since it started: txTotal out of the device, rxTotal into it.
 */
data class TrafficStats(var txTotal: Long = 0L, var rxTotal: Long = 0L) : Parcelable {
    /**
     * Writes tx then rx; createFromParcel reads them back in the same order, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(txTotal)
        parcel.writeLong(rxTotal)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrafficStats> {
            override fun createFromParcel(parcel: Parcel) = TrafficStats(parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<TrafficStats>(size)
        }
    }
}

/*
 * Parcelable value holder for comment-related ids and a comment total, all as nullable strings.
 * The parcel constructor reads fields in the order writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor, so both sides must change together when a field is added or
 * moved. equals and hashCode cover all four fields, so two instances match only when every field
 * matches, with two nulls counting as equal.
 */
package com.syvazo.baduanjin.player.comment

import android.os.Parcel
import android.os.Parcelable

class GrassCommentUI : Parcelable {

    val uid: String?
    val gid: String?
    var commentTotal: String?
    var pointCid: String?

    constructor(uid: String?, gid: String?, commentTotal: String?, pointCid: String?) {
        this.uid = uid
        this.gid = gid
        this.commentTotal = commentTotal
        this.pointCid = pointCid
    }

    /**
     * The read order must mirror writeToParcel exactly: uid, gid, commentTotal, pointCid. A
     * mismatch would silently swap values between fields.
     */
    constructor(parcel: Parcel) {
        uid = parcel.readString()
        gid = parcel.readString()
        commentTotal = parcel.readString()
        pointCid = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(gid)
        parcel.writeString(commentTotal)
        parcel.writeString(pointCid)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrassCommentUI) return false

        if (uid != other.uid) return false
        if (gid != other.gid) return false
        if (commentTotal != other.commentTotal) return false
        if (pointCid != other.pointCid) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0. Each step multiplies by 31 before adding the next field, which
        // keeps the result consistent with equals.
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (gid?.hashCode() ?: 0)
        result = 31 * result + (commentTotal?.hashCode() ?: 0)
        result = 31 * result + (pointCid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GrassCommentUI(uid=$uid, gid=$gid, comment_total=$commentTotal, point_cid=$pointCid)"
    }

    companion object CREATOR : Parcelable.Creator<GrassCommentUI> {

        override fun createFromParcel(parcel: Parcel): GrassCommentUI {
            return GrassCommentUI(parcel)
        }

        override fun newArray(size: Int): Array<GrassCommentUI?> {
            return arrayOfNulls(size)
        }
    }
}

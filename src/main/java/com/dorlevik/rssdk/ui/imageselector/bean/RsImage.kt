/*
 * Parcelable record for one image or video entry in a picker, carrying location, metadata and the
 * camera-tile and selection flags. writeToParcel and CREATOR.createFromParcel must keep exactly
 * the same field order and types, so a change to one needs the same change to the other.
 */
package com.dorlevik.rssdk.ui.imageselector.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 图片实体类
 */
class RsImage : Parcelable {

    /**
     * 图片的路径
     */
    var path: String? = null
    /**
     * 图片的名称
     */
    var name: String? = null
    /**
     * 图片的类型
     */
    var mimeType: String = ""
    /**
     * 图片修改时间
     */
    var time: Long = 0
    /**
     * uri地址
     */
    var uri: Uri? = null
    /**
     * 图片宽
     */
    var width: Int = 0
    /**
     * 图片高
     */
    var height: Int = 0
    /**
     * 图片大小
     */
    var size: Int = 0
    /**
     * 视频时长
     */
    var duration: Long = 0
    /**
     * 是否为拍照按钮
     */
    var isCamera = false
    /**
     * 是否选中
     */
    var isSelected = false


    /**
     * Sets only the four identifying fields; the rest keep their defaults (zero, false, empty mime
     * type) until assigned.
     */
    constructor(uri: Uri?, path: String?, name: String?, time: Long) {
        this.path = path
        this.name = name
        this.time = time
        this.uri = uri
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(name)
        dest.writeLong(time)
        dest.writeParcelable(uri, flags)
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(if (isSelected) 1.toByte() else 0.toByte())
        dest.writeByte(if (isCamera) 1.toByte() else 0.toByte())
        dest.writeString(mimeType)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(size)
        dest.writeLong(duration)
    }

    override fun toString(): String {
        return "RsImage(path=$path, name=$name, mimeType='$mimeType', time=$time, uri=$uri, width=$width, height=$height, size=$size, duration=$duration, isCamera=$isCamera, selected=$isSelected)"
    }

    companion object CREATOR : Parcelable.Creator<RsImage> {
        override fun createFromParcel(source: Parcel): RsImage {
            // Named arguments are still evaluated in the order written, so path, name, time and
            // uri are read in the same order they were written.
            return RsImage(
                    path = source.readString(),
                    name = source.readString(),
                    time = source.readLong(),
                    uri = source.readParcelable(Uri::class.java.classLoader),
            ).apply {
                isSelected = source.readByte() != 0.toByte()
                isCamera = source.readByte() != 0.toByte()
                // A null string read back becomes an empty mime type, so the field stays non-null.
                mimeType = source.readString() ?: ""
                width = source.readInt()
                height = source.readInt()
                size = source.readInt()
                duration = source.readLong()
            }
        }

        override fun newArray(size: Int): Array<RsImage?> {
            return arrayOfNulls(size)
        }
    }
}

package bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 选中的文件（图片、视频等）
 */
class FileItem(
    var uri: Uri?,
    var path: String?,
    var fileName: String?,
    var modifiedTime: Long
) : Parcelable {
    var mimeType: String = ""
    var width: Int = 0
    var height: Int = 0
    var fileSize: Long = 0
    var isSelected = false
    var isFromCamera = false
    var duration: Long = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(path)
        dest.writeString(fileName)
        dest.writeLong(modifiedTime)
        dest.writeString(mimeType)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(fileSize)
        dest.writeByte(if (isSelected) 1 else 0)
        dest.writeByte(if (isFromCamera) 1 else 0)
        dest.writeLong(duration)
    }

    override fun toString(): String {
        return "FileItem(path=$path, fileName=$fileName, uri=$uri, mimeType='$mimeType', selected=$isSelected)"
    }

    companion object CREATOR : Parcelable.Creator<FileItem> {
        override fun createFromParcel(source: Parcel): FileItem {
            return FileItem(
                source.readParcelable(Uri::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readLong()
            ).apply {
                mimeType = source.readString() ?: ""
                width = source.readInt()
                height = source.readInt()
                fileSize = source.readLong()
                isSelected = source.readByte() != 0.toByte()
                isFromCamera = source.readByte() != 0.toByte()
                duration = source.readLong()
            }
        }

        override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)
    }
}

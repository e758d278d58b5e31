/*
 * Collects device facts at call time from a Context: each storage volume's path and description,
 * whether the package name equals one fixed name, whether the active network is Wi‑Fi or cellular,
 * and the 24-hour clock setting. It also exposes two fixed arrays of integer codes. The functions
 * share no state and can be called in any order.
 */
package app.device

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.format.DateFormat
import storage.StorageVolumeInfo
import java.io.File
import java.lang.reflect.Field

object ColorPalette {

@JvmField
val extendedCodes: Array<Int> = arrayOf(2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008, 2009, 2010, 2011, 2012, 2013, 2014, 2015, 2016, 2017, 2018, 3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010, 3011, 3012, 3013, 3014, 3015)

/**
 * Holds 1–18 followed by 101–119 in ascending order.
 */
@JvmField
val basicCodes: Array<Int> = arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119)

@TargetApi(Build.VERSION_CODES.N)
@Synchronized
fun getStorageVolumes(context: Context): ArrayList<StorageVolumeInfo> {

    val storageManager = context.getSystemService(StorageManager::class.java)
    val result = ArrayList<StorageVolumeInfo>()
    for (volume in storageManager!!.storageVolumes) {
        var volumePath: File
        try {
            // The volume's path is only reachable through the hidden mPath field
            val mPathField: Field = StorageVolume::class.java.getDeclaredField("mPath")
            mPathField.isAccessible = true
            // Any failure to find or read the field aborts the whole listing with a
            // RuntimeException rather than skipping that volume.
            volumePath = mPathField[volume] as File
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // Each entry pairs the volume's absolute path with its user-visible description, in the
        // order the system lists the volumes.
        result.add(StorageVolumeInfo(volumePath.path, volume.getDescription(context)))
    }
    return result
}

/**
 * Declared nullable, but the comparison always yields true or false.
 */
@JvmStatic
fun isFreeWidgetApp(context: Context): Boolean? = "com.zenrevia.digitalclock.widget.free" == context.packageName

@JvmStatic
fun isNetworkAvailable(context: Context): Boolean {
    val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A missing active network or missing capabilities both make the result false, so the check
    // never throws on disconnect.
    val network = connManager.activeNetwork ?: return false
    val caps = connManager.getNetworkCapabilities(network) ?: return false
    return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

fun is24HourFormat(context: Context): Boolean {
    return DateFormat.is24HourFormat(context)
}

/**
 * The colours offered for a clock part, as ARGB ints.
 */
@JvmField
val colors: Array<Int> = arrayOf(
    0xFFFFFFFF.toInt(), 0xFF000000.toInt(), 0xFFFFC107.toInt(), 0xFFE91E63.toInt(), 0xFFF44336.toInt(), 0xFF9C27B0.toInt(),
    0xFF3F51B5.toInt(), 0xFF2196F3.toInt(), 0xFF00BCD4.toInt(), 0xFF009688.toInt(), 0xFF4CAF50.toInt(), 0xFFCDDC39.toInt(),
    0xFFFF9800.toInt(), 0xFF795548.toInt(), 0xFF9E9E9E.toInt(), 0xFF607D8B.toInt()
)
}

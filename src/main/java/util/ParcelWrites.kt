package util

import android.os.Parcel

/** Writes two ints in order, e.g. a presence marker and then the value; a reader reads them in the same order. */
fun Parcel.writeIntPair(first: Int, second: Int) {
    writeInt(first)
    writeInt(second)
}

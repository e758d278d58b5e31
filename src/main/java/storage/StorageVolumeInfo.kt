package storage

/** A storage volume's absolute path and its user-visible description. */
data class StorageVolumeInfo(val path: String, val description: String)

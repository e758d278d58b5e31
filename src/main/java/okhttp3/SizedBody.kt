/*
 * A SourceBody that returns the content type, length and source given at construction, unchanged
 * on every call.
 */
package okhttp3

import okio.Buffer
import okio.BufferedSource

internal class SizedBody(
  private val type: MediaType?,
  private val size: Long,
  private val bodySource: Buffer,
) : SourceBody() {
  override fun contentType(): MediaType? {
    return type
  }

  override fun contentLength(): Long {
    return size
  }

  override fun source(): BufferedSource {
    return bodySource
  }
}

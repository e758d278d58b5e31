/*
 * A SourceBody that returns the content type, length and source given at construction, unchanged
 * on every call.
 */
package v5

internal class SizedBody(
  private val type: ContentType?,
  private val size: Long,
  private val bodySource: h6.e_2,
) : SourceBody() {
  override fun contentType(): ContentType? {
    return type
  }

  override fun contentLength(): Long {
    return size
  }

  override fun source(): h6.h_2 {
    return bodySource
  }
}

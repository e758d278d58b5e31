/*
 * An abstract body that exposes a content type, a length and a source, and shares charset lookup
 * and closing among its subclasses. charset() takes the content type's charset parameter and falls
 * back to UTF-8. BodyReader turns the source into characters lazily, on the first read.
 */
package okhttp3

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.internal.closeQuietly
import okhttp3.internal.readBomAsCharset
import okio.BufferedSource

abstract class SourceBody : Closeable {
  abstract fun contentType(): MediaType?

  abstract fun contentLength(): Long

  abstract fun source(): BufferedSource

  /**
   * Returns UTF-8 when there is no content type, no charset parameter, or a name that cannot be
   * resolved.
   */
  fun charset(): Charset {
    val contentType = contentType()
    if (contentType != null) {
      var charset: Charset = Charsets.UTF_8
      // The parameter's name matches ignoring case: with "text/plain; Charset=UTF-16" it is UTF-16.
      val charsetName: String? = contentType.parameter("charset")
      if (charsetName != null) {
        try {
          // forName's illegal-name and unsupported-charset errors both extend
          // IllegalArgumentException, so the catch below covers them.
          charset = Charset.forName(charsetName)
        } catch (e: IllegalArgumentException) {
          // An unknown charset name keeps the UTF-8 default.
        }
      }
      return charset
    }
    return Charsets.UTF_8
  }

  override fun close() {
    source().closeQuietly()
  }

  companion object

  internal class BodyReader(private val source: BufferedSource, private val charset: Charset) : Reader() {
    private var closed: Boolean = false
    /**
     * Built on the first read, not in the constructor.
     */
    private var delegate: InputStreamReader? = null

    @Throws(IOException::class)
    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
      // Reading after close always fails, even if no read ever happened.
      if (closed) throw IOException("Stream closed")

      var delegate = this.delegate
      if (delegate == null) {
        delegate = InputStreamReader(
          source.inputStream(), source.readBomAsCharset(
            charset
          )
        )
        this.delegate = delegate
      }
      return delegate.read(cbuf, off, len)
    }

    @Throws(IOException::class)
    override fun close() {
      closed = true

      val delegate: Reader? = this.delegate
      // Once a read has created the delegate, only the delegate is closed; the source is closed
      // directly only when no read ever happened.
      delegate?.close() ?: source.close()
    }
  }
}

/*
 * An abstract body that exposes a content type, a length and a source, and shares charset lookup
 * and closing among its subclasses. charset() takes the content type's charset parameter and falls
 * back to UTF-8. BodyReader turns the source into characters lazily, on the first read.
 */
package v5

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

abstract class SourceBody : Closeable {
  abstract fun contentType(): ContentType?

  abstract fun contentLength(): Long

  abstract fun source(): h6.h_2

  /**
   * Returns UTF-8 when there is no content type, no charset parameter, or a name that cannot be
   * resolved.
   */
  fun charset(): Charset {
    val contentType = contentType()
    if (contentType != null) {
      var charset: Charset = Charsets.UTF_8
      // Parameters are stored as alternating names and values.
      val parameters = contentType.parameterNamesAndValues
      var charsetName: String? = null
      // With the parameters [format, x, Charset, UTF-16], index 0 does not match, index 2 matches
      // ignoring case, and charsetName becomes UTF-16.
      for (index in parameters.indices step 2) {
        if (parameters[index].equals("charset", ignoreCase = true)) {
          charsetName = parameters[index + 1]
          break
        }
      }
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
    w5.c_2.b(source())
  }

  companion object

  internal class BodyReader(private val source: h6.h_2, private val charset: Charset) : Reader() {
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
          source.I(), w5.c_2.p(
            source, charset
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

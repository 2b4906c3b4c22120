package app.textio

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

class TimedTextReader(@JvmField val input: InputStream) {

  /** Time allowed for reading in milliseconds, or -1 to read to the end of the stream. */
  @JvmField var timeoutMillis: Int = -1
  /** Maximum number of lines returned, or -1 for all of them. */
  @JvmField var lineLimit: Int = -1
  @JvmField var lineFilter: ((String) -> Boolean)? = null

  constructor(file: File) : this(file.inputStream())

  fun readText(): String {
    val rawText = if (timeoutMillis == -1) {
      input.bufferedReader(Charsets.UTF_8).use { it.readText() }
    } else {
      // Any timeout other than -1 that is zero or negative yields an empty string, though the
      // stream is still closed.
      val endTime = System.currentTimeMillis() + timeoutMillis
      input.use { stream ->
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(BUFFER_SIZE)
        var endOfStream = false
        while (true) {
          var bytesRead = 0
          while (System.currentTimeMillis() < endTime && bytesRead < BUFFER_SIZE) {
            // Asking only for the available bytes keeps read from blocking past endTime. When none
            // are available it returns 0, and the loop polls again until the deadline.
            val read = stream.read(buffer, bytesRead, minOf(stream.available(), buffer.size - bytesRead))
            if (read == -1) {
              endOfStream = true
              break
            }
            bytesRead += read
          }
          // Stop once nothing more arrived and the stream ended or the time ran out.
          if (bytesRead == 0 && (endOfStream || System.currentTimeMillis() >= endTime)) break
          output.write(buffer, 0, bytesRead)
        }
        output.toString(Charsets.UTF_8.name())
      }
    }

    // The filter runs before the limit, so lineLimit counts only kept lines. Either option rejoins
    // lines with "\n", which drops any "\r".
    lineFilter?.let { predicate ->
      var lines = LINE_BREAK.split(rawText).filter(predicate)
      if (lineLimit != -1) lines = lines.take(lineLimit)
      return lines.joinToString(separator = "\n")
    }

    if (lineLimit != -1) {
      val lines = LINE_BREAK.split(rawText).take(lineLimit)
      return lines.joinToString(separator = "\n")
    }

    return rawText
  }

  companion object {
    @JvmField val LINE_BREAK = Regex("\\r?\\n")
    private const val BUFFER_SIZE = 8192
  }
}

/*
 * Output uses DataOutputStream's big-endian layout: a long duration and an int count, then per cue
 * modified-UTF-8 text, three floats and the alignment string.
 */
package app.webview

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import text.SubtitleCue

// Writes a cue list's duration, then each cue's text and settings.
object CueSerializer {
    fun serialize(durationUs: Long, cues: List<SubtitleCue>): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).run {
            writeLong(durationUs)
            writeInt(cues.size)
            for (cue in cues) {
                // writeUTF throws an exception when the encoded text exceeds 65535 bytes, ending
                // the whole serialization.
                writeUTF(cue.text.toString())
                writeFloat(cue.line)
                writeFloat(cue.position)
                writeFloat(cue.size)
                writeUTF(cue.align)
            }
        }
        return bytes.toByteArray()
    }
}

/*
 * Value holder pairing a screenshot string with a list of URLs, compared by content rather than
 * identity.
 */
package app.survey

class SupportModel(
    screenshot: String,
    urls: ArrayList<*>,
) {

    val urls: List<*> = urls
    val screenshot: String = screenshot

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SupportModel) {
            return false
        }
        // Lists compare element by element, so equal URLs in the same order match.
        if (urls != other.urls) {
            return false
        }
        if (screenshot != other.screenshot) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = screenshot.hashCode() + urls.hashCode() * 31

    override fun toString(): String = "SupportModel(urls=$urls, screenshot=$screenshot)"
}

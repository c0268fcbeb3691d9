/*
 * Reads an RSS feed with a pull parser and turns each item element into an RSSBlog. Text events
 * are remembered in currentText and copied into the current blog when a title, link, pubDate,
 * thumbnail or slug end tag closes inside an item; the item's end tag adds the blog to the list.
 */
package app.repository2

import com.welsavo.models.pojo.RSSBlog
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class RssBlogParser {
    private var currentBlog: RSSBlog? = null
    private var currentText: String? = null
    /**
     * Kept across calls, so parsing twice on one instance returns both feeds' items in one list.
     */
    private val blogs = ArrayList<RSSBlog>()

    fun parse(inputStream: InputStream): List<RSSBlog> {
        try {
            val factory = XmlPullParserFactory.newInstance()
            // With namespaces on, name is the local name, so a prefixed thumbnail tag still
            // matches.
            factory.isNamespaceAware = true
            val parser = factory.newPullParser()

            parser.setInput(inputStream, null)

            // Tags outside an item, such as the channel's own title, are skipped while this is
            // false.
            var isItem = false
            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                val name = parser.name

                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        if (name.equals("item", ignoreCase = true)) {
                            isItem = true
                            currentBlog = RSSBlog()
                        }
                    }

                    // Whitespace between tags is also a TEXT event, so the text used is the one
                    // just before each end tag; for <title>News</title> the title becomes News.
                    XmlPullParser.TEXT -> currentText = parser.text

                    XmlPullParser.END_TAG -> {
                        if (name.equals("item", ignoreCase = true)) {
                            currentBlog?.let { blogs.add(it) }
                            isItem = false
                        } else if (isItem && name.equals("title", ignoreCase = true)) {
                            currentBlog!!.title = currentText.toString()
                        } else if (isItem && name.equals("link", ignoreCase = true)) {
                            currentBlog!!.link = currentText.toString()
                        } else if (isItem && name.equals("pubDate", ignoreCase = true)) {
                            currentBlog!!.pubDate = currentText.toString()
                        } else if (isItem && name.equals("thumbnail", ignoreCase = true)) {
                            currentBlog!!.thumbnail = currentText.toString()
                        } else if (isItem && name.equals("slug", ignoreCase = true)) {
                            currentBlog!!.slug = currentText.toString()
                        }
                    }
                }

                eventType = parser.next()
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // After a parse or read error this still returns the items completed before it.
        return blogs
    }
}

package serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The one Gson that the chat SDK copy serializes its JSON with. */
object GsonHolder {
    val gson: Gson = GsonBuilder().create()
}

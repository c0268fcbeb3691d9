package logging2

/** The campaign SDK's config as the config API sent it (JSON text). */
class ConfigResponse(val responseString: String)

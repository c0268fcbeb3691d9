package results

import logging2.ConfigResponse

/** The config API's answer: whether it succeeded, and the config it sent. */
class ConfigResult @JvmOverloads constructor(val isSuccess: Boolean, val response: ConfigResponse? = null)

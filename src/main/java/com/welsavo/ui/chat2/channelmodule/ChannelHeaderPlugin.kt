package com.welsavo.ui.chat2.channelmodule

import app.ui.sections.HeaderModule

/**
 * The header plugin that ChannelHeaderFragment gives its header module.
 */
class ChannelHeaderPlugin : HeaderModule.HeaderPlugin()

/*
 * Stand-in for the chat UI kit's channel cover (com.sendbird.uikit, not served), bound by the
 * channel cover bindings in app/binding2: a plain frame (they call none of its members).
 */
package com.sendbird.uikit.internal.ui.channels

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ChannelCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/*
 * Stand-in for the chat UI kit's reaction views (com.sendbird.uikit, not served) that the view
 * bindings in app/binding2 bind: plain frames (the bindings call none of their members).
 */
package com.sendbird.uikit.internal.ui.reactions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class EmojiReactionListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class EmojiReactionUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

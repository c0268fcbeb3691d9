/*
 * Stand-in for the chat UI kit's message input field (com.sendbird.uikit, not served), bound by
 * app/binding2/MessageInputBinding: a plain edit text (the binding calls none of its members).
 */
package com.sendbird.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MentionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)

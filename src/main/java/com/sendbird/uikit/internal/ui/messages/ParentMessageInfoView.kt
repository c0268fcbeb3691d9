/*
 * Shows the parent message of a thread: sender nickname, profile image, sent time, read receipt,
 * reply count and one content area. The init block reads styled attributes from the theme, falls
 * back to library defaults, applies text appearances and tinted icons, and sets up messageParams
 * with styles chosen by dark or light mode. bind is the entry point: it fills the header rows,
 * then picks bindUserMessage, bindFileMessage or bindImageMessage by message type. Each of those
 * three toggles the text view, file icon and image layout so that exactly one of them is visible.
 * Callers attach the overflow action through setOnMoreButtonClickListener.
 */
package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import databinding.ParentMessageInfoBinding
import res.ColorRes
import res.IconRes
import app.res.PopupResources
import res.StringRes
import res.StyleableRes
import res.ThemeUtils
import res.ViewRes
import channel.GroupChannel
import com.sendbird.uikit.model.a_2
import androidx.core.content.ContextCompat
import base.BaseMessageInfoView
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import params.MessageListParams
import utils.DrawableHelper
import utils.MessageFeatures
import utils.MessageViewHelper
import styling.TextStyler
import java.util.Locale

/**
 * A parent message info view of message layout.
 */
@Suppress("LeakingThis")
internal class ParentMessageInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = ViewRes.parentMessageInfoStyle
) : BaseMessageInfoView(context, attrs, defStyle) {
    /**
     * Assigned inside the init try block before any styling, and the layout getter returns its
     * root.
     */
    override val binding: ParentMessageInfoBinding
    /**
     * Set up in init with the message text style and the mode-dependent config styles, then passed
     * to the file-name and text-message helpers so their text is styled to match this view.
     */
    val messageParams = a_2()

    init {
        // defStyle is the default style attribute, so a theme can restyle every instance; the
        // array is recycled in the finally block.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, StyleableRes.ParentMessageInfoView, defStyle, 0)
        try {
            // Inflating with attachToParent true adds the binding root as a child of this view.
            binding = ParentMessageInfoBinding.inflate(LayoutInflater.from(getContext()), this@ParentMessageInfoView, true)

            // Each lookup returns its fallback resource when neither the attributes nor the theme
            // style set the attribute.
            val nicknameStyle = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_nicknameAppearance, PopupResources.nicknameDefault)
            val sentAtTextStyle = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_sentAtAppearance, PopupResources.sentAtDefault)
            val messageTextStyle = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_messageAppearance, PopupResources.messageTextDefault)
            val moreButtonSrc = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_moreIcon, IconRes.iconMore)
            val moreButtonTintColor = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_moreIconTint, ColorRes.accentLight)
            val fileIconSrc = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_fileIcon, IconRes.iconFile)
            val fileIconTintColor = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_fileIconTint, ColorRes.fileIconTintDefault)
            // The file name falls back to the same default appearance as message text.
            val fileNameTextStyle = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_fileNameAppearance, PopupResources.messageTextDefault)
            val replyTextStyle = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_replyCountAppearance, PopupResources.replyCountDefault)
            val backgroundResId = typedArray.getResourceId(StyleableRes.ParentMessageInfoView_background, ColorRes.parentMessageBackground)

            TextStyler.applyTextAppearance(binding.tvNickname, context, nicknameStyle)
            TextStyler.applyTextAppearance(binding.tvSentAt, context, sentAtTextStyle)
            TextStyler.applyTextAppearance(binding.tvTextMessage, context, messageTextStyle)
            binding.ivParentMessageMore.setImageDrawable(
                DrawableHelper.createTintedDrawable(
                    context,
                    moreButtonSrc,
                    moreButtonTintColor
                )
            )
            binding.ivParentFileIcon.background = DrawableHelper.createTintedDrawable(
                context,
                fileIconSrc,
                fileIconTintColor
            )
            TextStyler.applyTextAppearance(binding.tvFileName, context, fileNameTextStyle)
            TextStyler.applyTextAppearance(binding.tvReplyCount, context, replyTextStyle)

            binding.parentReadReceiptView.setMaxSpanSize(6)
            binding.layoutLeftContent.setBackgroundResource(backgroundResId)
            binding.layoutRightContent.setBackgroundResource(backgroundResId)

            // All styles here are fixed once, at construction.
            messageParams.e().s(context, messageTextStyle)
            messageParams.n().s(context, messageTextStyle)
            // ThemeUtils.isDarkMode() is read only here, so switching modes later does not restyle
            // an existing view.
            messageParams.b().s(
                context,
                if (ThemeUtils.isDarkMode()) {
                    PopupResources.configTextDark
                } else {
                    PopupResources.configTextLight
                }
            )
            messageParams.k().s(
                context,
                if (ThemeUtils.isDarkMode()) {
                    PopupResources.configTextDark
                } else {
                    PopupResources.configTextLight
                }
            )
            messageParams.c().s(
                context,
                if (ThemeUtils.isDarkMode()) {
                    PopupResources.configSecondaryDark
                } else {
                    PopupResources.configSecondaryLight
                }
            )
            messageParams.l().s(
                context,
                if (ThemeUtils.isDarkMode()) {
                    PopupResources.configSecondaryDark
                } else {
                    PopupResources.configSecondaryLight
                }
            )
            // Link colour uses the accent for the current mode, the same light accent that tints
            // the more button by default.
            binding.tvTextMessage.setLinkTextColor(
                if (ThemeUtils.isDarkMode()) {
                    ContextCompat.getColor(context, ColorRes.accentDark)
                } else {
                    ContextCompat.getColor(context, ColorRes.accentLight)
                }
            )
        } finally {
            // Runs even if inflation or styling throws, so the TypedArray is always released.
            typedArray.recycle()
        }
    }

    /**
     * Hides the text and image area and shows the generic file icon, then binds the file name and
     * the file thumbnail.
     */
    fun bindFileMessage(fileMessage: FileMessage) = binding.run {
        tvTextMessage.visibility = GONE
        ivParentFileIcon.visibility = VISIBLE
        layoutParentImage.visibility = GONE
        MessageViewHelper.bindFileName(tvFileName, fileMessage, messageParams)
        MessageViewHelper.bindFileThumbnail(ivParentFileThumbnail, fileMessage)
    }

    /**
     * Shows the image layout in place of the text and file icon; the second helper receives the
     * small overlay icon view, not the main image.
     */
    fun bindImageMessage(imageFileMessage: FileMessage) = binding.run {
        tvTextMessage.visibility = GONE
        ivParentFileIcon.visibility = GONE
        layoutParentImage.visibility = VISIBLE
        MessageViewHelper.bindImageThumbnail(ivParentImage, imageFileMessage)
        MessageViewHelper.bindImageContent(ivThumbnailIcon, imageFileMessage)
    }

    fun bind(channel: GroupChannel, message: BaseMessage, params: MessageListParams) {
        MessageViewHelper.bindNickname(binding.tvNickname, message, null, false)
        MessageViewHelper.bindProfile(binding.ivProfile, message)
        MessageViewHelper.bindSentAt(binding.tvSentAt, message, null)

        // The read receipt is hidden unless threads are enabled, but its read state is bound
        // either way.
        binding.parentReadReceiptView.visibility = if (MessageFeatures.isThreadEnabled) VISIBLE else GONE
        MessageViewHelper.bindReadState(binding.parentReadReceiptView, channel)

        // For example, 1 reply selects the single-reply format and 5 selects the plural format
        // filled with 5. With 0 the row is hidden and tvReplyCount keeps its old text.
        val replyCount = message.threadInfo.replyCount
        val hasReply = replyCount > 0
        binding.layoutParentReplyCount.visibility = if (hasReply) VISIBLE else GONE
        if (hasReply) {
            val replyCountStringFormat = if (replyCount == 1) {
                context.getString(StringRes.sb_text_number_of_reply_single)
            } else {
                context.getString(StringRes.sb_text_number_of_replies)
            }
            binding.tvReplyCount.text = String.format(replyCountStringFormat, replyCount)
        }
        // A message that is neither a user nor a file message changes no content visibility, so a
        // reused view keeps the previous message's content layout.
        if (message is UserMessage) {
            bindUserMessage(message)
        } else if (message is FileMessage) {
            // The MIME type is lowercased first. image/jpeg takes the thumbnail path and image/svg
            // the file path. Any video type also uses the thumbnail path, and every other type,
            // such as application/pdf, uses the file path.
            val mimeType = message.mimeType.lowercase(Locale.getDefault())
            if (mimeType.contains("image")) {
                if (mimeType.endsWith("svg")) {
                    bindFileMessage(message)
                } else {
                    bindImageMessage(message)
                }
            } else if (mimeType.contains("video")) {
                bindImageMessage(message)
            } else {
                bindFileMessage(message)
            }
        }
    }

    /**
     * Shows only the text view and binds the message text with messageParams.
     */
    fun bindUserMessage(userMessage: UserMessage) = binding.run {
        tvTextMessage.visibility = VISIBLE
        ivParentFileIcon.visibility = GONE
        layoutParentImage.visibility = GONE
        MessageViewHelper.bindTextMessage(tvTextMessage, userMessage, messageParams, null)
    }

    override val layout: View
        get() = binding.root

    /**
     * Replaces any listener set earlier on the more button.
     */
    fun setOnMoreButtonClickListener(onMoreButtonClickListener: View.OnClickListener) {
        binding.ivParentMessageMore.setOnClickListener(onMoreButtonClickListener)
    }
}

package app.res;

import com.welsavo.R;

// The chat UI kit's layouts that its bindings (app/binding2) inflate, under the names the bindings use.
public final class g_2 {
    public static final int s = R.layout.sb_view_image_text_row;
    public static final int t = R.layout.sb_view_themeable_recycler_view;
    public static final int u = R.layout.sb_view_emoji_reaction_user;
    public static final int v = R.layout.sb_view_channel_cover;
    public static final int B = R.layout.sb_view_message_input;
    public static final int C = R.layout.sb_view_message_item;
    public static final int T = R.layout.sb_view_open_channel_file_message;
    public static final int U = R.layout.sb_view_my_message_item;
    public static final int V = R.layout.sb_view_open_channel_video_file_message;
    public static final int W = R.layout.sb_view_my_message_round_corner;
    public static final int c0 = R.layout.sb_view_open_channel_user_message;
    public static final int d0 = R.layout.sb_view_ogtag_message;
    public static final int t0 = R.layout.sb_view_channel_settings_row;
    public static final int u0 = R.layout.sb_view_button_text_row;
    public static final int v0 = R.layout.sb_view_progress_overlay;
    public static final int w0 = R.layout.sb_view_image_text_constraint;
    public static final int x0 = R.layout.sb_view_suggested_mention_preview;
    public static final int C0 = R.layout.sb_view_channel_cover_item;
    public static final int D0 = R.layout.sb_view_user_preview;
}

/*
 * Builds a vertical media screen from three section models: an optional header from mediaSection,
 * then a content frame where tertiarySection is stacked over secondarySection. The models are
 * created once in the constructor and reused by each createView call, and each section inflates
 * under its own theme resolved from the config theme. Back presses go to the selection callback
 * when one is set, otherwise to PopupNavigator.
 */
package app.ui.sections;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.view.ContextThemeWrapper;

import popup.PopupNavigator;

import components.OverlaySectionModel;
import components.MediaSectionModel;
import components.SecondaryMediaModel;

import res.ThemeAttrs;
import res.ThemeSettings;

public class MediaSectionView extends SectionViewBase {

    /**
     * Supplies the theme resource id and header flag that createView reads, after any restore from
     * saved state.
     */
    public final MediaSectionConfig config;
    public MediaSectionModel mediaSection;
    public SecondaryMediaModel secondarySection;
    public OverlaySectionModel tertiarySection;

    /**
     * May stay null; setCallback can replace it at any time, and both back handlers read it on
     * each press.
     */
    public callbacks.Selectable callback;

    public MediaSectionView(Context context) {
        this(context, new MediaSectionConfig(context));
    }

    public MediaSectionView(Context context, MediaSectionConfig config) {
        this.config = config;
        mediaSection = new MediaSectionModel();
        secondarySection = new SecondaryMediaModel();
        tertiarySection = new OverlaySectionModel();
    }

    public static class MediaSectionConfig extends SectionViewConfigBase {
        public MediaSectionConfig(Context context) {
            this(context, ThemeSettings.getTheme());
        }

        public MediaSectionConfig(Context context, ThemeSettings.Theme theme) {
            super(context, theme, ThemeAttrs.mediaSectionStyle);
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Restoring first lets the saved state affect the theme id and header flag read below.
        if (savedInstanceState != null) {
            config.restore(context, savedInstanceState);
        }

        // Header, content and overlay themes are all resolved from this wrapper, so each layers
        // over the config theme.
        Context wrappedContext = new ContextThemeWrapper(context, config.getThemeResId());

        // The root and content frame use the plain context, so only the section views carry the
        // wrapped themes.
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOrientation(LinearLayout.VERTICAL);

        TypedValue tv = new TypedValue();

        // With the header hidden, mediaSection builds no view and the content frame becomes the
        // root's first child.
        if (config.isHeaderVisible()) {
            wrappedContext.getTheme().resolveAttribute(ThemeAttrs.mediaHeaderTheme, tv, true);
            ContextThemeWrapper sectionContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
            // The cloned inflater carries the header theme, so layouts the model inflates through
            // it pick that theme up.
            LayoutInflater sectionInflater = inflater.cloneInContext(sectionContext);
            // homeSection is only a local alias; the same mediaSection instance builds the header.
            MediaSectionModel homeSection = mediaSection;
            view.addView(homeSection.createView(sectionContext, sectionInflater, view, savedInstanceState));
        }

        // FrameLayout children overlap, so the tertiary view added last draws over the secondary
        // one; as a MATCH_PARENT child the frame fills the height left below the header.
        FrameLayout contentViewWrapper = new FrameLayout(context);
        contentViewWrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(contentViewWrapper);

            wrappedContext.getTheme().resolveAttribute(ThemeAttrs.contentTheme, tv, true);
            ContextThemeWrapper contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
            LayoutInflater contentViewInflater = inflater.cloneInContext(contentContext);
            contentViewWrapper.addView(secondarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));

                    // The shared TypedValue, context and inflater are all replaced with the
                    // overlay theme before the tertiary section is built.
                    wrappedContext.getTheme().resolveAttribute(ThemeAttrs.overlayTheme, tv, true);
                    contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
                    contentViewInflater = inflater.cloneInContext(contentContext);
                    contentViewWrapper.addView(tertiarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));

        return view;
    }

    public MediaSectionModel getMediaSection() {
        return mediaSection;
    }

    public callbacks.Selectable getCallback() {
        return callback;
    }

    public SecondaryMediaModel getSecondarySection() {
        return secondarySection;
    }

    public OverlaySectionModel getTertiarySection() {
        return tertiarySection;
    }

    public void setCallback(callbacks.Selectable callback) {
        this.callback = callback;
    }

    /**
     * Any set callback takes the press, and clearSelection runs even with nothing selected; the
     * popup closes only when no callback is set.
     */
    public void handleBack() {
        if (callback != null) {
            callback.clearSelection();
            return;
        }

        PopupNavigator.close();
    }

    /**
     * Returns true on both paths, so the caller always treats the press as handled; with no
     * selection it navigates back rather than closing.
     */
    public boolean handleBackWithContext(Context context) {
        if (callback != null && callback.hasSelection()) {
           callback.clearSelection();
           return true;
        } else {
            PopupNavigator.navigateBack(context);
            return true;
        }
    }

}

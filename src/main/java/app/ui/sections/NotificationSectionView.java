/*
 * Builds a notification screen: an optional titled header from notificationSection, then a content
 * frame where tertiarySection is stacked over the text section. The header title is read from a
 * string resource in the constructor, so that context must resolve resources. The models are
 * created once and reused by each createView call, each inflating under its own theme resolved
 * from the config theme.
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

import components.OverlaySectionModel;
import components.NotificationTextModel;
import components.NotificationSectionModel;

import app.res.StringRes;
import res.ThemeAttrs;
import res.ThemeSettings;

public class NotificationSectionView extends SectionViewBase {

    /**
     * Supplies the theme resource id and header flag that createView reads, after any restore from
     * saved state.
     */
    public final NotificationSectionConfig config;
    public NotificationSectionModel notificationSection;
    public NotificationTextModel secondarySection;
    public OverlaySectionModel tertiarySection;

    public NotificationSectionView(Context context) {
        this(context, new NotificationSectionConfig(context));
    }

    public NotificationSectionView(Context context, NotificationSectionConfig config) {
        this.config = config;
        notificationSection = new NotificationSectionModel();
        // The title is fixed here, before any view is built; createView does not set it again.
        notificationSection.getOptions().setTitle(context.getString(StringRes.notificationTitle));
        secondarySection = new NotificationTextModel();
        tertiarySection = new OverlaySectionModel();
    }

    public static class NotificationSectionConfig extends SectionViewConfigBase {
        public NotificationSectionConfig(Context context) {
            this(context, ThemeSettings.getTheme());
        }

        public NotificationSectionConfig(Context context, ThemeSettings.Theme theme) {
            super(context, theme, ThemeAttrs.notificationSectionStyle);
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Restoring first lets the saved state affect the theme id and header flag read below.
        if (savedInstanceState != null) {
            config.restore(context, savedInstanceState);
        }

        // Header, content and overlay themes are resolved from this wrapper, so each layers over
        // the config theme.
        Context wrappedContext = new ContextThemeWrapper(context, config.getThemeResId());

        // The root and content frame use the plain context, so only the section views carry the
        // wrapped themes.
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOrientation(LinearLayout.VERTICAL);

        TypedValue tv = new TypedValue();

        // With the header hidden, the titled header is never built and the content frame becomes
        // the root's first child.
        if (config.isHeaderVisible()) {
            wrappedContext.getTheme().resolveAttribute(ThemeAttrs.headerTheme, tv, true);
            ContextThemeWrapper sectionContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
            // The cloned inflater carries the header theme, so layouts the model inflates through
            // it pick that theme up.
            LayoutInflater sectionInflater = inflater.cloneInContext(sectionContext);
            view.addView(notificationSection.createView(sectionContext, sectionInflater, view, savedInstanceState));
        }

        // FrameLayout children overlap, so the tertiary view added last draws over the text view;
        // as a MATCH_PARENT child the frame fills the height left below the header.
        FrameLayout contentViewWrapper = new FrameLayout(context);
        contentViewWrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(contentViewWrapper);

        // The same TypedValue is reused for each lookup; only its resourceId is read afterwards.
        wrappedContext.getTheme().resolveAttribute(ThemeAttrs.contentTheme, tv, true);
        ContextThemeWrapper contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
        LayoutInflater contentViewInflater = inflater.cloneInContext(contentContext);
        contentViewWrapper.addView(secondarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));

        // Context and inflater are replaced with the overlay theme before the tertiary section is
        // built, so it does not inherit the content theme.
        wrappedContext.getTheme().resolveAttribute(ThemeAttrs.overlayTheme, tv, true);
        contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
        contentViewInflater = inflater.cloneInContext(contentContext);
        contentViewWrapper.addView(tertiarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));

        return view;
    }

    public NotificationSectionModel getNotificationSection() {
        return notificationSection;
    }

    public NotificationTextModel getSecondarySection() {
        return secondarySection;
    }

    public OverlaySectionModel getTertiarySection() {
        return tertiarySection;
    }

}

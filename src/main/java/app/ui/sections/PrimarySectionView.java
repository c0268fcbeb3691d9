/*
 * Builds the primary screen: a root whose background follows the dark or light setting, an
 * optional header from primarySection, and a scroll area where secondarySection and
 * tertiarySection sit one under the other. The models are created once in the constructor and
 * reused by each createView call, and each section inflates under its own theme resolved from the
 * config theme. Back presses clear a selection through the callback when set, otherwise go to
 * PopupNavigator.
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
import android.widget.ScrollView;
import androidx.appcompat.view.ContextThemeWrapper;

import popup.PopupNavigator;

import components.PrimarySectionModel;
import components.SecondarySectionModel;
import components.TertiarySectionModel;

import res.Backgrounds;
import res.ThemeAttrs;
import res.ThemeSettings;

public class PrimarySectionView extends SectionViewBase{

    /**
     * Supplies the theme resource id and header flag that createView reads, after any restore from
     * saved state.
     */
    public final PrimarySectionConfig config;
    public PrimarySectionModel primarySection;
    public SecondarySectionModel secondarySection;
    public TertiarySectionModel tertiarySection;

    /**
     * May stay null; setCallback can replace it at any time, and both back handlers read it on
     * each press.
     */
    public callbacks.Selectable callback;

    public PrimarySectionView(Context context) {
        this(context, new PrimarySectionConfig(context));
    }

    public PrimarySectionView(Context context, PrimarySectionConfig config) {
        this.config = config;
        primarySection = new PrimarySectionModel();
        secondarySection = new SecondarySectionModel();
        tertiarySection = new TertiarySectionModel();
    }

    public static class PrimarySectionConfig extends SectionViewConfigBase {
        public PrimarySectionConfig(Context context) {
            this(context, ThemeSettings.getTheme());
        }

        public PrimarySectionConfig(Context context, ThemeSettings.Theme theme) {
            super(context, theme, ThemeAttrs.primarySectionStyle);
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Restoring first lets the saved state affect the theme id and header flag read below.
        if (savedInstanceState != null) {
            config.restore(context, savedInstanceState);
        }

        // Header, secondary and tertiary themes are all resolved from this wrapper, so each layers
        // over the config theme.
        Context wrappedContext = new ContextThemeWrapper(context, config.getThemeResId());

        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOrientation(LinearLayout.VERTICAL);
        // The background comes from ThemeSettings.isDark() when the view is built, not from the
        // config theme, so a later change needs a new createView.
        view.setBackgroundResource(ThemeSettings.isDark() ? Backgrounds.dark : Backgrounds.light);

        TypedValue tv = new TypedValue();

        // With the header hidden, primarySection builds no view and the scroll view becomes the
        // root's first child.
        if (config.isHeaderVisible()) {
            wrappedContext.getTheme().resolveAttribute(ThemeAttrs.headerTheme, tv, true);
            ContextThemeWrapper sectionContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
            // The cloned inflater carries the header theme, so layouts the model inflates through
            // it pick that theme up.
            LayoutInflater sectionInflater = inflater.cloneInContext(sectionContext);
            view.addView(primarySection.createView(sectionContext, sectionInflater, view, savedInstanceState));
        }
                // The scroll view follows the header in the vertical root; as a MATCH_PARENT child
                // it takes the remaining height and scrolls when the sections are taller.
                ScrollView scrollView = new ScrollView(context);
                scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Stretch the content to fill the viewport
                scrollView.setFillViewport(true);
                        // ScrollView holds a single direct child, so both sections go into this
                        // wrapper; its WRAP_CONTENT height lets it grow past the viewport and
                        // scroll.
                        LinearLayout contentViewWrapper = new LinearLayout(context);
                        contentViewWrapper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        contentViewWrapper.setOrientation(LinearLayout.VERTICAL);
                        // The same TypedValue is reused for each theme lookup; only its resourceId
                        // is read afterwards.
                        wrappedContext.getTheme().resolveAttribute(ThemeAttrs.secondaryContentTheme, tv, true);
                        ContextThemeWrapper contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
                        LayoutInflater contentViewInflater = inflater.cloneInContext(contentContext);
                        contentViewWrapper.addView(secondarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));
                        // Context and inflater switch to the tertiary theme before building, so
                        // the tertiary section does not inflate under the secondary theme; it is
                        // placed below the secondary view, not over it.
                        wrappedContext.getTheme().resolveAttribute(ThemeAttrs.tertiaryContentTheme, tv, true);
                        contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
                        contentViewInflater = inflater.cloneInContext(contentContext);
                        contentViewWrapper.addView(tertiarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));
                scrollView.addView(contentViewWrapper);
        view.addView(scrollView);

        return view;
    }

    public PrimarySectionModel getPrimarySection() {
        return primarySection;
    }

    public SecondarySectionModel getSecondarySection() {
        return secondarySection;
    }

    public TertiarySectionModel getTertiarySection() {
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

/*
 * Builds a vertical account screen from three section models: an optional header from
 * accountSection, then a content frame where tertiarySection is stacked over secondarySection. The
 * models are created once in the constructor and reused by each createView call, and each inflates
 * under its own theme layered on the config theme. Back presses go to the selection callback when
 * one is set, otherwise to PopupNavigator.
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
import components.AccountSectionModel;

import res.ThemeAttrs;
import res.ThemeSettings;

public class AccountSectionView extends SectionViewBase {

    public final AccountSectionConfig config;
    public MediaSectionModel accountSection;
    public AccountSectionModel secondarySection;
    public OverlaySectionModel tertiarySection;

    /**
     * May be null; it is a public field, and both back handlers read it on every press.
     */
    public callbacks.Selectable callback;

    public AccountSectionView(Context context) {
        this(context, new AccountSectionConfig(context));
    }

    public AccountSectionView(Context context, AccountSectionConfig config) {
        this.config = config;
        accountSection = new MediaSectionModel();
        // Header options are disabled before createView ever builds the header from this model.
        accountSection.getOptions().setEnabled(false);
        secondarySection = new AccountSectionModel();
        tertiarySection = new OverlaySectionModel();
    }

    public static class AccountSectionConfig extends SectionViewConfigBase {
        public AccountSectionConfig(Context context) {
            this(context, ThemeSettings.getTheme());
        }

        public AccountSectionConfig(Context context, ThemeSettings.Theme theme) {
            super(context, theme, ThemeAttrs.accountSectionStyle);
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Restoring first lets the saved state affect the theme id and header flag read below.
        if (savedInstanceState != null) {
            config.restore(context, savedInstanceState);
        }

        // All section themes below are resolved from this wrapper, so each layers its own theme
        // over the config theme.
        Context wrappedContext = new ContextThemeWrapper(context, config.getThemeResId());

        // The root and content frame use the plain context, so only the section views carry the
        // wrapped themes.
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOrientation(LinearLayout.VERTICAL);

        TypedValue tv = new TypedValue();

        // With the header hidden, accountSection builds no view and the content frame becomes the
        // root's first child.
        if (config.isHeaderVisible()) {
            wrappedContext.getTheme().resolveAttribute(ThemeAttrs.mediaHeaderTheme, tv, true);
            ContextThemeWrapper sectionContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
            LayoutInflater sectionInflater = inflater.cloneInContext(sectionContext);
            view.addView(accountSection.createView(sectionContext, sectionInflater, view, savedInstanceState));
        }

        // FrameLayout children overlap, so the tertiary view added last draws over the secondary
        // one; as a MATCH_PARENT child the frame takes the height left under the header.
        FrameLayout contentViewWrapper = new FrameLayout(context);
        contentViewWrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(contentViewWrapper);

            wrappedContext.getTheme().resolveAttribute(ThemeAttrs.contentTheme, tv, true);
            ContextThemeWrapper contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
            LayoutInflater contentViewInflater = inflater.cloneInContext(contentContext);
            contentViewWrapper.addView(secondarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));

                    // contentContext and the inflater are replaced with the overlay theme before
                    // the tertiary section is built.
                    wrappedContext.getTheme().resolveAttribute(ThemeAttrs.overlayTheme, tv, true);
                    contentContext = new ContextThemeWrapper(wrappedContext, tv.resourceId);
                    contentViewInflater = inflater.cloneInContext(contentContext);
                    contentViewWrapper.addView(tertiarySection.createView(contentContext, contentViewInflater, contentViewWrapper, savedInstanceState));

        return view;
    }

    public MediaSectionModel getAccountSection() {
        return accountSection;
    }

    public AccountSectionModel getSecondarySection() {
        return secondarySection;
    }

    public OverlaySectionModel getTertiarySection() {
        return tertiarySection;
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

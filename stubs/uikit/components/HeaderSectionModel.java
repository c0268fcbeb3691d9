/*
 * Stand-in for the UI kit's header component (not served): a section screen's header, a title line
 * whose options (title, enabled) the screen sets before the view is built.
 */
package components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HeaderSectionModel extends SectionModel {

    public static class Options {
        private CharSequence title;
        private boolean enabled = true;

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final Options options = new Options();

    public Options getOptions() {
        return options;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTextSize(20f);
        view.setPadding(32, 32, 32, 16);
        if (options.title != null) view.setText(options.title);
        view.setEnabled(options.enabled);
        return view;
    }
}

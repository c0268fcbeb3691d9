/*
 * Stand-in for the UI kit's component base (not served): one part of a section screen, built as a
 * plain view in the context and inflater its screen gives it.
 */
package components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SectionModel {

    public View createView(Context context, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
